/*
 * Profile screen that binds a Pumpkin model filled from stored user info, with a zero score and
 * try-on shown. It opens sub-pages as fragments inside the binding's root container. Every
 * sub-page goes through turnToFragment keyed by a tag, whether started from the handler methods or
 * from the two click listeners set in initData. Login opens LoginActivity and back finishes the
 * screen.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.FragmentPumpkinBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.fragment.MyBodyFragment;
import com.calririx.vicloth.ui.fragment.MyCollectedFragment;
import com.calririx.vicloth.ui.fragment.MyInfoFragment;
import com.calririx.vicloth.ui.fragment.SettingFragment;
import com.calririx.vicloth.ui.handler.PumpkinFtHandler;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.ui.model.Pumpkin;

public class PumkinActivity extends ViclothBaseActivity implements PumpkinFtHandler{
    private FragmentPumpkinBinding mBinding;
    private FragmentManager fragmentManager;
    private UserInfoPreferrence userInfoPre;
    private BasicInfoPreference basicInfoPre;
    private String mScoreFormat;
    private Pumpkin mPumpkinModel;
    CoordinatorLayout root;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), PumkinActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.fragment_pumpkin);
        initData();
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        mScoreFormat = getString(R.string.score_format);
        mPumpkinModel = new Pumpkin();

        mPumpkinModel.showTryOn.set(true);

        userInfoPre = UserInfoPreferrence.getInstance(this);
        basicInfoPre = BasicInfoPreference.getInstance(this);

        // The score text is the score_format resource filled with "0"; nickname and avatar come
        // from stored user info.
        mPumpkinModel.score.set(String.format(mScoreFormat, "0"));
        mPumpkinModel.nickeName.set(userInfoPre.getUsername());
        mPumpkinModel.portrait.set(userInfoPre.getAvatar());
        mBinding.setHandler(this);
        mBinding.setModel(mPumpkinModel);
        // These two views get listeners directly rather than through the handler, but still open
        // through turnToFragment.
        findViewById(R.id.my_collected).setOnClickListener(v -> turnToFragment(fragmentManager, MyCollectedFragment.class, "collected", null));
        findViewById(R.id.my_info).setOnClickListener(v -> turnToFragment(fragmentManager, MyInfoFragment.class, "info", null));
    }

    /**
     * Reuses the fragment registered under tag, or creates one by reflection with an empty Bundle
     * so later putAll has a target. An already added fragment is left alone, so tapping "info"
     * twice opens it once. Otherwise non-empty args are merged into its arguments. It then
     * replaces the root container's content with fade animations, tagged only when new, and goes
     * on the back stack under tag so back returns to the previous page.
     */
    public void turnToFragment(FragmentManager fm, Class<? extends Fragment> fragmentClass, String tag,
                               Bundle args) {
        Fragment fragment = fm.findFragmentByTag(tag);
        boolean isFragmentExist = true;
        if(fragment == null) {
            isFragmentExist = false;
            try {
                fragment = fragmentClass.newInstance();
                fragment.setArguments(new Bundle());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if(!fragment.isAdded()) {
            if(args != null && !args.isEmpty()){
                fragment.getArguments().putAll(args);
            }

            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                    android.R.anim.fade_out);
            if(isFragmentExist) {
                ft.replace(mBinding.root.getId(), fragment);
            } else {
                ft.replace(mBinding.root.getId(), fragment, tag);
            }
            ft.addToBackStack(tag);
            // This lets the commit proceed after state is saved, at the cost that the change may
            // be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }


    @Override
    public void myBody(View v) {
            turnToFragment(fragmentManager, MyBodyFragment.class, "body", null);
    }

    @Override
    public void myCustomerService(View v) {

    }

    @Override
    public void doSetting(View v) {
        turnToFragment(fragmentManager, SettingFragment.class, "setting", null);
    }

    @Override
    public void login(View v) {
        startActivity(LoginActivity.newIntent());
    }

    @Override
    public void doBack(View v) {
        finish();
    }
}
