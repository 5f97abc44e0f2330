package com.calririx.vicloth.ui.handler;

import android.view.View;

/**
 * Shop home callbacks for doScan and customer service.
 */
public interface ShopHomeFtHandler {
    void doScan(View view);
    void doCustomerService(View view);
}
