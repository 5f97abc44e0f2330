/*
 * Declares one callback for a click on an indicator view.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface HomePageAtHandler {
    void  onIndicatorClick(View view);
}
