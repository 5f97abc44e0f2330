// Stand-in for the app's native face-landmark library (libViFaceDetect, JNI); native code can't
// run here. load copies its model file, vi_face_template_68.txt (68 landmarks "x y", as fractions
// of a face box), from the assets into dir and reads it. detect takes the box of the pixels that
// differ from the image's top-left (background) colour as the face: an image of one flat colour
// has no face; otherwise the template is scaled into that box and yaw follows the box's offset
// from the image centre.
package com.calririx.vicloth.facedetect;

import android.content.res.AssetManager;
import android.util.Log;

import org.opencv.core.Mat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Scanner;

public class ViFaceDetect {
    private static final String MODEL = "vi_face_template_68.txt";
    private static final int POINTS = 68;
    /** Angle reported when no face is found (callers drop |yaw| above 100). */
    private static final float NO_FACE = 180f;
    /** Yaw of a box centred on the image's left or right edge. */
    private static final float EDGE_YAW = 90f;
    /** Largest channel difference still counted as background (camera noise, JPEG). */
    private static final int TOLERANCE = 24;

    private static volatile float[] sTemplate;

    public static synchronized boolean load(AssetManager assets, String dir) {
        File model = new File(dir, MODEL);
        try (InputStream in = assets.open(MODEL); OutputStream out = new FileOutputStream(model)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("ViFaceDetect", "model not copied", e);
            return false;
        }
        float[] template = new float[POINTS * 2];
        try (Scanner scanner = new Scanner(model).useLocale(Locale.ROOT)) {
            for (int i = 0; i < POINTS; i++) {
                template[i] = scanner.nextFloat();
                template[i + POINTS] = scanner.nextFloat();
            }
        } catch (IOException | RuntimeException e) {
            Log.e("ViFaceDetect", "model not read", e);
            return false;
        }
        sTemplate = template;
        return true;
    }

    /**
     * Fills points with 68 landmarks (x at [i], y at [i + 68]) and returns {pitch, yaw, roll} in
     * degrees; yaw is NO_FACE when there is no face (or no model loaded), and positive when the face
     * lies right of the centre. live (the library's camera-tracking mode) changes nothing here: every
     * image is looked at alone.
     */
    public static float[] detect(Mat img, int[] points, boolean live) {
        float[] template = sTemplate;
        int width = img.width();
        int height = img.height();
        int[] pixels = new int[width * height];
        img.get(0, 0, pixels);
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (differs(pixels[y * width + x], pixels[0])) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (template == null || maxX < 0) {
            return new float[]{0f, NO_FACE, 0f};
        }
        for (int i = 0; i < POINTS; i++) {
            points[i] = minX + Math.round(template[i] * (maxX - minX));
            points[i + POINTS] = minY + Math.round(template[i + POINTS] * (maxY - minY));
        }
        float offset = ((minX + maxX) / 2f - (width - 1) / 2f) / (width / 2f);
        return new float[]{0f, offset * EDGE_YAW, 0f};
    }

    private static boolean differs(int a, int b) {
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > TOLERANCE) {
                return true;
            }
        }
        return false;
    }
}
