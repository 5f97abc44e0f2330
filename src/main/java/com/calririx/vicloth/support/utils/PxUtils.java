/*
 * Converts between dp and pixels using the display density.
 */
package com.calririx.vicloth.support.utils;

import android.content.Context;

public class PxUtils {

    public static int Dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds the result: at density 2.0, 10.3dp gives 20.6 + 0.5,
        // so 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2Dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
