/*
 * Callback that receives one camera frame as raw bytes.
 */
package com.calririx.vicloth.ui.camera;

public interface CameraFrame {
    void onCameraFrame(byte[] data);
}
