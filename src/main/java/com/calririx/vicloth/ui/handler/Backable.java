/*
 * Declares a single back callback taking the tapped View; many handler interfaces here extend it.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface Backable {
    void doBack(View view);
}
