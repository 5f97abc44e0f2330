/*
 * Lets the user choose a gender before the camera guide. Tapping female or male clears the
 * animation from the other view, plays the shared AnimationSet on the chosen one, records the
 * gender and sets the bound Show flag (true for female, false for male). next saves the current
 * gender to BasicInfoPreference and starts CameraGuideActivity. Pressing Back runs the default
 * handling and then asks ViclothAppManager to exit the app.
 */
package com.calririx.vicloth.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityCreateRoleGuideBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.ui.handler.CreateRoleAtHandler;
import com.calririx.vicloth.ui.model.Show;
import com.calririx.vicloth.view.HighLight;

public class CreateRoleGuideActivity extends ViclothBaseActivity implements CreateRoleAtHandler {

    ActivityCreateRoleGuideBinding mBinding;
    private Context mContext;

    public static Intent newIntent(){
        return new Intent(GlobalContext.getInstance(), CreateRoleGuideActivity.class);
    }

    HighLight highLight;

    AnimationSet mAnimationSet;
    String gender;
    private Show show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_role_guide);
        show = new Show();
        // Starts true to match the default female choice made at the end of onCreate.
        show.show.set(true);
        mBinding.setHandler(this);
        mBinding.setModel(show);
        mContext = this;
        // With fillAfter, each view keeps the animation's end state after it plays, so the chosen
        // option stays visibly marked.
        mAnimationSet = new AnimationSet(true);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.nor_to_large);
        mAnimationSet.addAnimation(animation);
        mAnimationSet.setFillAfter(true);
        // Attached to the female view so the screen opens with female marked, matching the default
        // gender set below.
        mBinding.female.setAnimation(mAnimationSet);
        gender = "female";
    }

    private void jump2CameraGuideActivity(){
        // Gender is only saved when next is tapped, so switching between female and male stores
        // nothing by itself.
        BasicInfoPreference.getInstance(mContext).setGender(gender);
        startActivity(CameraGuideActivity.newIntent());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, then asks the app manager to exit the whole app.
        ViclothAppManager.getInstance().AppExit(mContext);
    }

    @Override
    public void female(View view) {
        mBinding.male.clearAnimation();
        mBinding.female.startAnimation(mAnimationSet);
        gender = "female";
        show.show.set(true);
    }

    @Override
    public void male(View view) {
        mBinding.female.clearAnimation();
        mBinding.male.startAnimation(mAnimationSet);
        gender = "male";
        show.show.set(false);
    }

    @Override
    public void next(View view) {
        jump2CameraGuideActivity();
    }
}
