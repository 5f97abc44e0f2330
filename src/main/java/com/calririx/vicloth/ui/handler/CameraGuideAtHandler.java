/*
 * Click callbacks for the camera guide screen; CameraGuideActivity implements all three.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface CameraGuideAtHandler {
    void  camera(View view);
    void  album(View view);
     void  startFace(View view);
}
