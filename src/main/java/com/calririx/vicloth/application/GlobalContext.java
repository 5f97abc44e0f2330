package com.calririx.vicloth.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

/**
 * The app's Application: holds the instance for code without a Context at hand, and starts
 * Fresco before any layout with a Drawee view is inflated.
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
    }
}
