package com.calririx.vicloth.support.utils;

/**
 * Flags shared between screens and threads.
 */
public class Global {

    // the face detector has loaded its model files (set by ShopHomeActivity)
    public static volatile boolean sLoad;
    // a refresh request for MainActivity (cleared in its onResume)
    public static volatile boolean sRefresh;
}
