// Stand-in for OpenCV's org.opencv.android.Utils: copies pixels between a Bitmap and a Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        mat.create(height, width);
        mat.put(0, 0, pixels);
    }

    /** bmp must have the Mat's size. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int width = mat.width();
        int height = mat.height();
        int[] pixels = new int[width * height];
        mat.get(0, 0, pixels);
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
