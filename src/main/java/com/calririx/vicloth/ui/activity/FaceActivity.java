package com.calririx.vicloth.ui.activity;

import android.content.Intent;

import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.ViclothBaseActivity;

/**
 * The 3D face screen named by MyBodyFragment.face3D (which nothing binds).
 */
public class FaceActivity extends ViclothBaseActivity {

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), FaceActivity.class);
    }
}
