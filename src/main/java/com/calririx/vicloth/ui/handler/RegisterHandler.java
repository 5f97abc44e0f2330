/*
 * Merges the register and back callbacks and adds one doChecked callback.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface RegisterHandler extends Registerable, Backable {
    void doChecked(View view);
}
