/*
 * Declares one confirm callback; LoginAtHandler extends it together with Registerable.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface Confirmable {
    void doConfirm(View view);
}
