package com.calririx.vicloth.component;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities: each one is kept in ViclothAppManager's stack while it lives, so
 * killTopActivity/killAllActivity can close it.
 */
public class ViclothBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViclothAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ViclothAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
