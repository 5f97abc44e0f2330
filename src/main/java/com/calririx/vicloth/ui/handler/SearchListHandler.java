/*
 * Declares one click callback for a list entry, taking the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface SearchListHandler {
    void onClick(View view);
}
