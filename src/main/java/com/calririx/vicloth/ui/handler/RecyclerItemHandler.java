/*
 * Declares one click callback for an item, taking the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface RecyclerItemHandler {
    void onClick(View view);
}
