/*
 * Declares one click callback that receives the View that was tapped.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface Clickable {
    void onClick(View view);
}
