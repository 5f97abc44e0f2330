/*
 * Adds five click callbacks to the inherited back callback, each receiving the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface DressAtHandler extends Backable {
    void hair(View view);
    void doCollect(View view);
    void doShare(View view);
    void doShopping(View view);
    void loginBrand(View view);
}
