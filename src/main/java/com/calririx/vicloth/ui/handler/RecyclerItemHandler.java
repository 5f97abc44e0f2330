package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface RecyclerItemHandler {
    /**
     * Spelled onCilck; implementers and bindings must use this exact name.
     */
    void onCilck(View view);
}
