/*
 * Receives the motion the user picked, as a string.
 */
package com.calririx.vicloth.ui.dialog.callback;

public interface IMontionChooseCallback {

    void onMotionSelected(String motion);
}
