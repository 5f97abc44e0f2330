/*
 * Two click callbacks, search and home, without the inherited back callback.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface ViclothAtHandler {
    void search(View view);
    void home(View view);
}
