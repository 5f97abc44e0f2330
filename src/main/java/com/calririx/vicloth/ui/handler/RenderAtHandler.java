/*
 * Adds four click callbacks to the inherited back callback, each receiving the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface RenderAtHandler extends Backable {
    void doHairClick(View view);

    void doShare(View view);

    void doShopping(View view);

    void do3DPrinter(View view);
}
