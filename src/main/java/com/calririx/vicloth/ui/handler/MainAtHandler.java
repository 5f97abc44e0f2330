/*
 * Nine independent click callbacks, each receiving the tapped View; the interface imposes no call
 * order and holds no shared state.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface MainAtHandler {
    void pumpkin(View view);

    void scan(View view);

    void cloth(View view);

    void printer(View view);

    void link(View view);

    void collect(View view);

    void hair(View view);

    void share(View view);

    void magic(View view);
}
