/*
 * Draws an already opened camera's live preview into a surface view that can be held to a chosen
 * aspect ratio. The holder callback binds the camera and starts the preview once the surface
 * exists. destroy() hands the camera back, after which the callbacks find no camera and do
 * nothing.
 */
package com.calririx.vicloth.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the preview of an opened camera; it starts when the surface is created. destroy() stops
 * the preview and releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private int mRatioWidth;
    private int mRatioHeight;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        // Registering the callback is what lets surfaceCreated start the preview once the surface
        // is ready.
        getHolder().addCallback(this);
    }

    /** Keeps the view at this width:height ratio, fitted inside the space it gets. */
    public void setAspectRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    public void destroy() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Clearing the field makes a second destroy() or a later surfaceCreated skip the
            // released camera.
            mCamera = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // With no ratio set (either side zero), the size measured by super stands.
        if (mRatioWidth > 0 && mRatioHeight > 0) {
            // Cross-multiplying compares the two ratios without division. For ratio 3:4 in
            // 1080x1920, 1080*4=4320 is less than 1920*3=5760, so the width stays and the height
            // becomes 1080*4/3=1440.
            if (width * mRatioHeight < height * mRatioWidth) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) return;
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
