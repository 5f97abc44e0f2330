/*
 * Adds four click callbacks to the inherited back callback, each receiving the tapped View.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface MyBodyFtHandler extends Backable {
    void faceDetect(View view);

    void face3D(View view);

    void body(View view);

    void hair(View view);
}
