/*
 * Returns one ColorDrawable per distinct color string, built with Color.parseColor on first
 * request and reused afterwards; synchronizing getDrawable guards the shared static map.
 */
package com.calririx.vicloth.ui.cache;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.HashMap;
import java.util.Map;

public class ColorDrawableCache {


    private static Map<String, ColorDrawable> cacheMap = new HashMap<>();

    public static synchronized ColorDrawable getDrawable(String colorStr) {
        ColorDrawable drawable = cacheMap.get(colorStr);
        if (drawable == null) {
            drawable = new ColorDrawable(Color.parseColor(colorStr));
            cacheMap.put(colorStr, drawable);
        }
        return drawable;
    }
}
