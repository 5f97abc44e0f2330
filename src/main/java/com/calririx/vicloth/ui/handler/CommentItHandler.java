package com.calririx.vicloth.ui.handler;

import android.view.View;

/**
 * Per-item comment callbacks; the two format methods return display strings.
 */
public interface CommentItHandler {
    void doRepaly(View view);
    String repalyContentFormat(String name, String repaly);
    String commnetTimeFormat(String time);
}
