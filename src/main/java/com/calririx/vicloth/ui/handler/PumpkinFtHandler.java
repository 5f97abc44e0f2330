/*
 * Adds four click callbacks to the inherited back callback, each receiving the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface PumpkinFtHandler extends Backable {
    void login(View view);

    void myBody(View view);

    void myCustomerService(View view);

    void doSetting(View view);
}
