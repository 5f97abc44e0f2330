/*
 * Adds a single follow callback to the inherited back callback.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface UserPumpkinAtHandler extends Backable {
    void doFollow(View view);
}
