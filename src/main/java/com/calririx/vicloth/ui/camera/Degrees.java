package com.calririx.vicloth.ui.camera;

import android.app.Activity;
import android.view.Surface;

/**
 * Angle helpers for the camera, all in degrees (0, 90, 180, 270).
 */
public class Degrees {

    /** The screen's rotation from its natural orientation. */
    public static int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Clockwise rotation that turns the camera's image upright on this display, before any
     * mirroring; for a front camera the preview needs it mirrored.
     */
    public static int getDisplayOrientation(int sensorOrientation, int displayOrientation, boolean front) {
        if (front) {
            return (sensorOrientation + displayOrientation) % 360;
        }
        return (sensorOrientation - displayOrientation + 360) % 360;
    }

    public static boolean isPortrait(int displayOrientation) {
        return displayOrientation == 0 || displayOrientation == 180;
    }

    /** The same angle seen in a mirror. */
    public static int mirror(int orientation) {
        return (360 - orientation) % 360;
    }
}
