package com.calririx.vicloth.ui.activity;

import com.calririx.vicloth.component.ViclothBaseActivity;

/**
 * Base of CameraActivity.
 */
public class ViclothActivity extends ViclothBaseActivity {
}
