package com.calririx.vicloth.view;

import android.content.Context;

/**
 * Floating window meant to show camera frames over other screens. The face screen only creates
 * it, so it keeps its context and nothing more.
 */
public class FloatingCameraWindow {

    private final Context mContext;

    public FloatingCameraWindow(Context context) {
        mContext = context;
    }
}
