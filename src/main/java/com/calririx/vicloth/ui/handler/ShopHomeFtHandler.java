package com.calririx.vicloth.ui.handler;

import android.view.View;

/**
 * Shop home callbacks for doScen and customer service.
 */
public interface ShopHomeFtHandler {
    void doScen(View view);
    void doCustomerService(View view);
}
