package com.calririx.vicloth.component;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the live activities (ViclothBaseActivity adds and removes itself); the top is the
 * current screen.
 */
public class ViclothAppManager {

    private static final ViclothAppManager INSTANCE = new ViclothAppManager();

    private final Stack<Activity> mActivities = new Stack<>();

    private ViclothAppManager() {
    }

    public static ViclothAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.push(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    // Finishes the current activity.
    public synchronized void killTopActivity() {
        if (!mActivities.isEmpty()) {
            mActivities.pop().finish();
        }
    }

    public synchronized void killAllActivity() {
        while (!mActivities.isEmpty()) {
            mActivities.pop().finish();
        }
    }

    // Closes every screen; the process itself is left to the system.
    public void AppExit(Context context) {
        killAllActivity();
    }
}
