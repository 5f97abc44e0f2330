/*
 * Declares one item click callback that receives the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface ItemOnClickHandler {
    void doItemClick(View view);
}
