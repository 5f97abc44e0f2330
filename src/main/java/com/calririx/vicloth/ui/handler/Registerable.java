/*
 * Declares one register callback; LoginAtHandler and RegisterHandler both extend it.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface Registerable {
    void doRegister(View view);
}
