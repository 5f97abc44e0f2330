package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface HomePageItemHandler {
    void onClick(View view);
    /**
     * Builds a detail string from two counts that arrive as strings.
     */
    String getDatail(String likeCount, String cdnCount);
}
