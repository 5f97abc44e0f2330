package com.calririx.vicloth.ui.handler;

import android.view.View;

/**
 * Adds five click callbacks to the inherited back callback, each receiving the tapped View, with
 * no required order.
 */
public interface SettingFtHandler extends Backable {
    void detectGuide(View view);

    void currentVersion(View view);

    void updateVersion(View view);

    void clearCache(View view);

    void logout(View view);
}
