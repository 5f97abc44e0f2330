/*
 * Adds three click callbacks to the inherited back callback, each receiving the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface ViclothShowAtHandler extends Backable {
    void doShare(View view);

    void doTryOnClick(View view);

    void doCollect(View view);
}
