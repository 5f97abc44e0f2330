/*
 * Adds four click callbacks to the inherited back callback, each receiving the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface MyInfoFtHandler extends Backable {
    void nickName(View view);

    void phone(View view);

    void address(View view);

    void avatar(View view);
}
