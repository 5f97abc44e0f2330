/*
 * Shows the camera preview on this surface and reads QR codes from its frames. The camera opens
 * only once startCamera has been called and the surface exists, whichever comes second, and closes
 * when either ends. Each accepted frame is decoded on one background thread, and further frames
 * are dropped until its result has been posted back. A result reaches the listener only if the
 * camera is still open then, with its points scaled to this view.
 */
package com.calririx.vicloth.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera preview that reads QR codes: each preview frame is decoded off the main thread with
 * ZXing, and a found code goes to the listener on the main thread with its points in view
 * coordinates.
 */
public class QRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * The points are already in this view's coordinates, converted by toViewPoints.
     */
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    /**
     * A single thread, so mReader is only ever used by one decode at a time.
     */
    private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
    private final QRCodeReader mReader = new QRCodeReader();
    private OnQRCodeReadListener mListener;
    private Camera mCamera;
    private int mCameraId;
    /**
     * Zero or less starts no autofocus loop; a new value takes effect at the next openCamera.
     */
    private long mAutofocusInterval;
    private boolean mStarted;
    private boolean mSurfaceReady;
    /**
     * True from the moment a frame is accepted until its result is back on the main thread.
     */
    private boolean mDecoding;

    /**
     * Reposts itself after each focus, so it repeats until mCamera is null or releaseCamera
     * removes it.
     */
    private final Runnable mAutofocus = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                mCamera.autoFocus(null);
                postDelayed(this, mAutofocusInterval);
            }
        }
    };

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The camera follows the surface through the surfaceCreated and surfaceDestroyed callbacks
        // below.
        getHolder().addCallback(this);
    }

    public void setAutofocusInterval(long autofocusInterval) {
        mAutofocusInterval = autofocusInterval;
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        mListener = listener;
    }

    /** Uses the first back-facing camera. */
    public void setBackCamera() {
        // If no camera faces back, mCameraId keeps its earlier value, 0 by default.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mCameraId = i;
                return;
            }
        }
    }

    /** Scans from now on: the camera runs whenever the surface exists. */
    public void startCamera() {
        mStarted = true;
        // Called before the surface exists, this only sets the flag, and surfaceCreated opens the
        // camera later.
        if (mSurfaceReady) {
            openCamera();
        }
    }

    public void stopCamera() {
        mStarted = false;
        releaseCamera();
    }

    private void openCamera() {
        // startCamera and surfaceCreated can both reach here, so a second call must not open the
        // camera again.
        if (mCamera != null) return;
        mCamera = Camera.open(mCameraId);
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Portrait shows the frame turned by 90 degrees, which toViewPoints undoes for the points.
        mCamera.setDisplayOrientation(portrait ? 90 : 0);
        try {
            mCamera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
        if (mAutofocusInterval > 0) {
            postDelayed(mAutofocus, mAutofocusInterval);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            removeCallbacks(mAutofocus);
            // The frame callback is removed first, so no frame arrives for a camera being
            // released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Frames that come while a decode runs, or while no listener is set, are skipped.
        if (mDecoding || mListener == null) return;
        mDecoding = true;
        final Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width, height = size.height;
        mDecoder.execute(() -> {
            Result result = null;
            try {
                // The whole frame is the crop, unmirrored; only its luminance bytes are read.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // No code in this frame.
            } finally {
                // Clears the reader between frames, whether or not a code was found.
                mReader.reset();
            }
            final Result found = result;
            // Clears mDecoding on the main thread; a stopCamera in the meantime leaves mCamera
            // null and the result is dropped.
            post(() -> {
                mDecoding = false;
                if (found != null && mCamera != null) {
                    mListener.onQRCodeRead(found.getText(), toViewPoints(found.getResultPoints(), width, height));
                }
            });
        });
    }

    // Frame points to view points; in portrait the frame is shown turned by 90 degrees.
    private PointF[] toViewPoints(ResultPoint[] points, int frameWidth, int frameHeight) {
        // Example: a 640x480 frame, 1080x1440 view in portrait, point (320,120): x =
        // (480-120)*1080/480 = 810, y = 320*1440/640 = 720.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        PointF[] out = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            float x = points[i].getX(), y = points[i].getY();
            out[i] = portrait
                    ? new PointF((frameHeight - y) * getWidth() / frameHeight, x * getHeight() / frameWidth)
                    : new PointF(x * getWidth() / frameWidth, y * getHeight() / frameHeight);
        }
        return out;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mStarted) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // mStarted stays set, so the next surfaceCreated reopens the camera.
        mSurfaceReady = false;
        releaseCamera();
    }
}
