package com.calririx.vicloth.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Looper;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.view.MyOpencvCameraView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The front camera in front of a face: a bright box on a dark background, fed as NV21 preview
 * frames through Robolectric's camera shadow to the scan screen's camera view.
 */
final class FaceCamera {
    /** the camera shadow's preview size */
    static final int W = 640, H = 480;

    private final Camera mCamera;

    /** Shows the camera view's surface and waits until the scan screen has started the camera. */
    FaceCamera(FaceDetectorActivity activity) throws InterruptedException {
        MyOpencvCameraView view = activity.findViewById(R.id.face_detector_activity_java_surface_view);
        ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder().emitSurfaceChanged(0, W, H);
        TestServer.idleUntil(() -> ReflectionHelpers.getField(view, "mCamera") != null);
        mCamera = ReflectionHelpers.getField(view, "mCamera");
    }

    /** A face turned by about this yaw (degrees, as the detector reads it). */
    void look(float yaw) {
        int centre = Math.round(H / 2f - yaw / 90 * H / 2);
        show(centre - 40, centre + 40);
    }

    /**
     * A face over these preview rows; the front camera's frames are turned a quarter (orientation
     * 270), so they become the face's columns on the screen, mirrored.
     */
    void show(int top, int bottom) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                nv21[y * W + x] = (byte) (y >= top && y < bottom && x >= 200 && x < 440 ? 235 : 16);
            }
        }
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        // the scan screen looks at every second frame
        shadowOf(mCamera).invokePreviewCallback(nv21);
        shadowOf(mCamera).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's legacy graphics leave a bitmap made through a matrix blank; this one turns,
     * mirrors and scales the pixels as the matrix says (nearest pixel).
     */
    @Implements(Bitmap.class)
    public static class ShadowTurnedBitmap extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix m, boolean filter) {
            float[] v = new float[9];
            m.getValues(v);
            float[] xs = {0, width * v[0], height * v[1], width * v[0] + height * v[1]};
            float[] ys = {0, width * v[3], height * v[4], width * v[3] + height * v[4]};
            float left = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
            float top = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
            int w = Math.round(Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3])) - left);
            int h = Math.round(Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3])) - top);
            float det = v[0] * v[4] - v[1] * v[3];
            int[] in = new int[width * height];
            src.getPixels(in, 0, width, x, y, width, height);
            int[] out = new int[w * h];
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    float px = i + 0.5f + left, py = j + 0.5f + top;
                    int sx = Math.min(width - 1, Math.max(0, (int) Math.floor((v[4] * px - v[1] * py) / det)));
                    int sy = Math.min(height - 1, Math.max(0, (int) Math.floor((-v[3] * px + v[0] * py) / det)));
                    out[j * w + i] = in[sy * width + sx];
                }
            }
            Bitmap dst = Bitmap.createBitmap(w, h, src.getConfig());
            dst.setPixels(out, 0, w, 0, 0, w, h);
            return dst;
        }
    }
}
