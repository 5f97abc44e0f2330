/*
 * Adds three click callbacks to the inherited back callback, each receiving the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface PrinterAtHandler extends Backable {
    void motion(View view);

    void hair(View view);

    void printer(View view);
}
