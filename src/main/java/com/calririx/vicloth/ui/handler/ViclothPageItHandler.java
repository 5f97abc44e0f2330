/*
 * Declares one click callback for a page item, taking the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface ViclothPageItHandler {
    void onClick(View view);
}
