// Stand-in for OpenCV's org.opencv.android.LoaderCallbackInterface: hears whether OpenCV loaded.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;

    void onManagerConnected(int status);
}
