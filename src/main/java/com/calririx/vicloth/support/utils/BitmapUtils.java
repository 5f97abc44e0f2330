package com.calririx.vicloth.support.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving bitmaps and composing the share picture.
 */
public class BitmapUtils {

    /**
     * Writes bmp to path (folders created), as PNG when the name ends in ".png" and as JPEG
     * otherwise. A failed write is only printed.
     */
    public static void saveBitmap(Bitmap bmp, String path) {
        try {
            write(bmp, path, path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Writes bmp to path as a JPEG of the given quality.
    public static void compressAndGenImage(Bitmap bmp, String path, int quality) throws IOException {
        write(bmp, path, Bitmap.CompressFormat.JPEG, quality);
    }

    private static void write(Bitmap bmp, String path, Bitmap.CompressFormat format, int quality) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(format, quality, out);
        }
    }

    /**
     * Draws fg over bg (which must be mutable), scaled to fit inside bg and centred. Returns bg.
     */
    public static Bitmap overlay(Bitmap bg, Bitmap fg) {
        float scale = Math.min((float) bg.getWidth() / fg.getWidth(), (float) bg.getHeight() / fg.getHeight());
        int w = (int) (fg.getWidth() * scale);
        int h = (int) (fg.getHeight() * scale);
        int left = (bg.getWidth() - w) / 2;
        int top = (bg.getHeight() - h) / 2;
        new Canvas(bg).drawBitmap(fg, null, new Rect(left, top, left + w, top + h), null);
        return bg;
    }

    /**
     * Returns a copy of src with mark drawn in its bottom right corner, padRight and padBottom
     * pixels in from the edges.
     */
    public static Bitmap createWatermarkRightBottom(Bitmap src, Bitmap mark, int padRight, int padBottom) {
        Bitmap dst = src.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(dst).drawBitmap(mark, dst.getWidth() - mark.getWidth() - padRight,
                dst.getHeight() - mark.getHeight() - padBottom, null);
        return dst;
    }
}
