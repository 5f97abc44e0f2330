package com.calririx.vicloth.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import org.opencv.android.CameraBridgeViewBase;

/**
 * The face-scan camera view: the front camera when there is one, and the turns that make its
 * frames upright for the activity's current display rotation.
 */
public class MyOpencvCameraView extends CameraBridgeViewBase {
    private Activity mActivity;

    public MyOpencvCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCameraIndex = i;
                break;
            }
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /** Clockwise degrees the preview turns to show upright (as Camera.setDisplayOrientation takes). */
    public int getPreviewOrientation() {
        Camera.CameraInfo info = cameraInfo();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + displayDegrees()) % 360) % 360;
        }
        return (info.orientation - displayDegrees() + 360) % 360;
    }

    /** Clockwise degrees a frame turns to be upright (as Camera.Parameters.setRotation takes). */
    public int getJpegOrientation() {
        Camera.CameraInfo info = cameraInfo();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - displayDegrees() + 360) % 360;
        }
        return (info.orientation + displayDegrees()) % 360;
    }

    private Camera.CameraInfo cameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraIndex, info);
        return info;
    }

    private int displayDegrees() {
        return mActivity.getWindowManager().getDefaultDisplay().getRotation() * 90;
    }
}
