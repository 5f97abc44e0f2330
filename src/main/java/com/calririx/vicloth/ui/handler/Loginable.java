/*
 * Declares one login callback that receives the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface Loginable {
    void doLogin(View view);
}
