/*
 * Sends debug messages to Android's log under one shared tag.
 */
package com.calririx.vicloth.support.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "vicloth";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
