package com.calririx.vicloth.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.TaobaoIM;
import com.calririx.vicloth.databinding.FragmentPumpkinBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.handler.PumpkinFtHandler;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.ui.model.Pumpkin;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * User page. The Pumpkin model is built once in onCreate and bound to the layout, and child
 * screens such as settings are swapped into the binding's root view.
 */
public class PumpkinFragment extends RxFragment implements PumpkinFtHandler, ItemOnClickHandler {
    private String mScoreFormat;
    private Pumpkin mPumpkinModel;
    private FragmentPumpkinBinding mBinding;
    private FragmentManager fragmentManager;
    private UserInfoPreferrence userInfoPre;
    private BasicInfoPreference basicInfoPre;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView binds mPumpkinModel. Login state, name and avatar are read
        // only here, so they do not refresh on later resumes.
        initData();
    }

    private void initData() {
        fragmentManager = getChildFragmentManager();
        mScoreFormat = getString(R.string.score_format);
        mPumpkinModel = new Pumpkin();
        mPumpkinModel.showTryOn.set(true);
        userInfoPre = UserInfoPreferrence.getInstance(getContext());
        basicInfoPre = BasicInfoPreference.getInstance(getContext());
        mPumpkinModel.login.set(userInfoPre.getLoginInfo());
        // The score is shown formatted with "0" until something else sets it.
        mPumpkinModel.score.set(String.format(mScoreFormat, "0"));
        // Falls back to the username when the nickname is null or empty.
        mPumpkinModel.nickeName.set(!TextUtils.isEmpty(userInfoPre.getNickname()) ? userInfoPre.getNickname() : userInfoPre.getUsername());
        mPumpkinModel.portrait.set(userInfoPre.getAvatar());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pumpkin, container, false);
        mBinding.setHandler(this);
        mBinding.setModel(mPumpkinModel);
        mBinding.getRoot().findViewById(R.id.my_collected).setOnClickListener(v -> turnToFragment(getChildFragmentManager(), MyCollectedFragment.class, "collected", null));
        mBinding.getRoot().findViewById(R.id.my_info).setOnClickListener(v -> turnToFragment(getChildFragmentManager(), MyInfoFragment.class, "info", null));
        return mBinding.getRoot();
    }

    /**
     * Reuses the fragment registered under tag, or creates one with an empty Bundle so that
     * getArguments().putAll has a target. It does nothing while the fragment is already added, so
     * repeated taps do not stack copies.
     */
    public void turnToFragment(FragmentManager fm, Class<? extends Fragment> fragmentClass, String tag, Bundle args) {
        Fragment fragment = fm.findFragmentByTag(tag);
        boolean isFragmentExist = true;
        if (fragment == null) {
            isFragmentExist = false;
            try {
                fragment = fragmentClass.newInstance();
                fragment.setArguments(new Bundle());
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (!fragment.isAdded()) {
            // Args are merged only when non-null and non-empty, on top of any arguments the
            // fragment already holds.
            if (args != null && !args.isEmpty()) {
                fragment.getArguments().putAll(args);
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            // A found fragment already carries its tag. Only a new one is registered under tag so
            // that the next call can find it.
            if (isFragmentExist) {
                ft.replace(mBinding.root.getId(), fragment);
            }
            else {
                ft.replace(mBinding.root.getId(), fragment, tag);
            }
            // The back-stack entry is named by tag, so Back pops the child screen instead of
            // leaving this one.
            ft.addToBackStack(tag);
            // Allows committing after state is saved without throwing, at the cost that the
            // transaction may be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void myBody(View v) {
        if (checkLogin()) {
            getActivity().startActivity(HumanDataActivity.newIntent());
        }
    }

    @Override
    public void myCustomerService(View v) {
        EServiceContact  contact=new EServiceContact("vicloth",0);
        Intent intent=TaobaoIM.getInstance().getIMKit().getChattingActivityIntent(contact);
        startActivity(intent);
    }

    @Override
    public void doSetting(View v) {
        turnToFragment(getChildFragmentManager(), SettingFragment.class, "setting", null);
    }

    @Override
    public void login(View v) {
        getActivity().startActivity(LoginActivity.newIntent());
    }

    @Override
    public void doItemClick(View v) {

    }

    @Override
    public void doBack(View v) {
        getActivity().finish();
    }

    /**
     * Shows a toast when the user is not logged in. Returns the same login flag it checked.
     */
    public boolean checkLogin() {
        if (!mPumpkinModel.login.get()) {
            Toast.makeText(getActivity(), R.string.requset_login, Toast.LENGTH_SHORT).show();
        }
        return mPumpkinModel.login.get();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that analytics times each visible interval of this
        // page.
        MobclickAgent.onPageStart("userInformationPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("userInformationPage");
    }
}
