/*
 * Adds five click callbacks to the inherited back callback, each receiving the tapped View, with
 * no required order.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface ViclothDetailAtHandler extends Backable {
    void doTryOnClick(View view);

    void doMotionClick(View view);

    void doCollect(View view);

    void doHairClick(View view);

    void doClick(View view);
}
