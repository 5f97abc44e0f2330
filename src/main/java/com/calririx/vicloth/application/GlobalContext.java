package com.calririx.vicloth.application;

import android.app.Application;

import com.calririx.vicloth.facedetect.ViFaceDetect;
import com.calririx.vicloth.support.utils.Global;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

/**
 * The app's Application: holds the instance for code without a Context at hand, starts Fresco
 * before any layout with a Drawee view is inflated, and loads the face detector into Global.sLoad
 * as the shop home does, for the face scan of an app started at another entry (MainActivity,
 * DetectGuideActivity).
 */
public class GlobalContext extends Application {

    private static GlobalContext sInstance;

    public static GlobalContext getInstance() {
        return sInstance;
    }

    // Parent of the HTTP cache of RetrofitSingleton.
    public static File getAppCacheDir() {
        return sInstance.getCacheDir();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Fresco.initialize(this);
        new Thread(() -> Global.sLoad = ViFaceDetect.load(getAssets(), getDir("cascade", MODE_PRIVATE).getAbsolutePath())).start();
    }
}
