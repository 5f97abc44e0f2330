package com.calririx.vicloth.support.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Blurred snapshots of views: the view's drawing cache (which callers turn off afterwards) is
 * scaled down by scale and box-blurred with the given radius, horizontally then vertically.
 */
public class BlurUtils {

    // Sets a blurred snapshot of src as the background of target.
    public static void blur(View src, View target, int radius, float scale) {
        target.setBackground(new BitmapDrawable(target.getResources(), blur(src, radius, scale)));
    }

    public static Bitmap blur(View src, int radius, float scale) {
        src.setDrawingCacheEnabled(true);
        Bitmap cache = src.getDrawingCache();
        int w = Math.max(1, Math.round(cache.getWidth() * scale));
        int h = Math.max(1, Math.round(cache.getHeight() * scale));
        int[] px = new int[w * h];
        Bitmap.createScaledBitmap(cache, w, h, true).getPixels(px, 0, w, 0, 0, w, h);
        boxPass(px, w, h, radius, 1, w);
        boxPass(px, h, w, radius, w, 1);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * One box-blur pass over lines of n pixels: pixel i of line l sits at l * lineStep + i * step.
     * Each channel becomes the mean of the pixels within radius on that line (clamped at the ends).
     */
    private static void boxPass(int[] px, int n, int lines, int radius, int step, int lineStep) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < n; i++) {
                line[i] = px[l * lineStep + i * step];
            }
            for (int i = 0; i < n; i++) {
                int from = Math.max(0, i - radius), to = Math.min(n - 1, i + radius), count = to - from + 1;
                int[] sum = new int[4];
                for (int k = from; k <= to; k++) {
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (line[k] >>> (c * 8)) & 0xff;
                    }
                }
                int out = 0;
                for (int c = 0; c < 4; c++) {
                    out |= (sum[c] / count) << (c * 8);
                }
                px[l * lineStep + i * step] = out;
            }
        }
    }
}
