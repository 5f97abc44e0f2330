/*
 * Combines the confirm and register callbacks with two further login callbacks.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface LoginAtHandler extends Confirmable, Registerable {
    void loginByWechat(View view);

    void loginByQQ(View view);
}
