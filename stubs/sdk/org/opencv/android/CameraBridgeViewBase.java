// Stand-in for OpenCV's org.opencv.android.CameraBridgeViewBase (with its JavaCameraView camera
// part). The camera (android.hardware.Camera, index mCameraIndex) runs while the view is enabled
// and its surface exists. It draws its own preview on the surface; each preview frame (NV21) is
// turned into an RGBA Mat and handed to the listener's onCameraFrame. The Mat the listener returns
// is not drawn.
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.opencv.core.Mat;

import java.io.IOException;

public class CameraBridgeViewBase extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface CvCameraViewFrame {
        Mat rgba();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    protected int mCameraIndex = 0;
    private CvCameraViewListener2 mListener;
    private Camera mCamera;
    private boolean mEnabled;
    private boolean mSurfaceExist;
    private int mFrameWidth;
    private int mFrameHeight;
    private int[] mPixels;
    private final Mat mRgba = new Mat();
    private final CvCameraViewFrame mFrame = () -> mRgba;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    public void enableView() {
        mEnabled = true;
        checkCurrentState();
    }

    public void disableView() {
        mEnabled = false;
        checkCurrentState();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceExist = true;
        checkCurrentState();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceExist = false;
        checkCurrentState();
    }

    private void checkCurrentState() {
        boolean run = mEnabled && mSurfaceExist;
        if (run && mCamera == null) {
            startCamera();
        } else if (!run && mCamera != null) {
            stopCamera();
        }
    }

    private void startCamera() {
        // A camera that cannot be opened throws out of here, whereas OpenCV's view catches that
        // and shows an alert dialog.
        mCamera = Camera.open(mCameraIndex);
        // The camera's current preview size is used as is; OpenCV's JavaCameraView picks the
        // largest supported size that fits the view.
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        mFrameWidth = size.width;
        mFrameHeight = size.height;
        mPixels = new int[mFrameWidth * mFrameHeight];
        mRgba.create(mFrameHeight, mFrameWidth);
        try {
            mCamera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            Log.e("CameraBridge", "no preview display", e);
        }
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
        if (mListener != null) {
            mListener.onCameraViewStarted(mFrameWidth, mFrameHeight);
        }
    }

    private void stopCamera() {
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        if (mListener != null) {
            mListener.onCameraViewStopped();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mListener == null) {
            return;
        }
        nv21ToArgb(data);
        mRgba.put(0, 0, mPixels);
        // This runs on the thread that opened the camera, usually the UI thread, whereas OpenCV's
        // view calls onCameraFrame from its own worker thread.
        mListener.onCameraFrame(mFrame);
    }

    // NV21: a full-size Y plane, then V/U pairs for each 2x2 block (BT.601 video range).
    private void nv21ToArgb(byte[] data) {
        int w = mFrameWidth;
        int h = mFrameHeight;
        for (int j = 0; j < h; j++) {
            int uv = w * h + (j >> 1) * w;
            for (int i = 0; i < w; i++) {
                float y = 1.164f * Math.max((data[j * w + i] & 0xff) - 16, 0);
                int v = (data[uv + (i & ~1)] & 0xff) - 128;
                int u = (data[uv + (i & ~1) + 1] & 0xff) - 128;
                int r = clamp(y + 1.596f * v);
                int g = clamp(y - 0.813f * v - 0.391f * u);
                int b = clamp(y + 2.018f * u);
                mPixels[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
    }

    private static int clamp(float value) {
        return Math.min(255, Math.max(0, Math.round(value)));
    }
}
