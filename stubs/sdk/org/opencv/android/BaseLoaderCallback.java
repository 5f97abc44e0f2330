// Stand-in for OpenCV's org.opencv.android.BaseLoaderCallback. The stand-in loader only reports
// SUCCESS; the default answer to any other status logs it and closes the activity, which can't
// work without OpenCV.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        Log.e("OpenCV", "OpenCV failed to load, status " + status);
        if (mAppContext instanceof Activity) {
            ((Activity) mAppContext).finish();
        }
    }
}
