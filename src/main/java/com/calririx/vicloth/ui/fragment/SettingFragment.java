/*
 * A settings screen whose layout buttons reach this fragment's SettingFtHandler methods through
 * data binding: they clear the Fresco image cache, check the server for a newer app version, log
 * out, open the detection guide, or go back. The version check runs a Retrofit request tied to the
 * fragment's lifecycle. It compares the reply with the installed package info, then shows either a
 * screen-width update dialog or a toast. Logout clears the stored user data and restarts the app's
 * launch activity. onResume and onPause bracket an analytics page session named "settingPage".
 */
package com.calririx.vicloth.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.FragmentSettingBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.activity.DetectGuideActivity;
import com.calririx.vicloth.ui.dialog.VersionDialog;
import com.calririx.vicloth.ui.handler.SettingFtHandler;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

public class SettingFragment extends RxFragment implements SettingFtHandler {
    /**
     * Set in onCreateView. The handler points at this fragment, so the layout's click attributes
     * call the methods below.
     */
    private FragmentSettingBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        // Without this call the layout's click bindings would have no target object.
        mBinding.setHandler(this);
        return mBinding.getRoot();
    }

    @Override
    public void clearCache(View v) {
        // Fresco's clearCaches empties both its memory and disk caches, so images are fetched
        // again when next shown.
        Fresco.getImagePipeline().clearCaches();
        Toast.makeText(v.getContext(), "清理完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateVersion(View v) {
        checkVersion();
    }

    private void checkVersion() {
        // bindUntilEvent(DESTROY) disposes the subscription when the fragment is destroyed, so
        // neither callback runs after that.
        RetrofitSingleton.getJsonInstance().checkVersion()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(versionAPI -> {
                    String versionCode = versionAPI.getVersionCode();
                    String versionName = versionAPI.getVersionName();
                    // A reply missing either field ends the check with nothing shown to the user.
                    if (TextUtils.isEmpty(versionCode) || TextUtils.isEmpty(versionName)) {
                    } else {
                        PackageManager manager = getContext().getPackageManager();
                        PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);

                        String version = info.versionName;
                        int code = info.versionCode;
                        // An update is offered only when the server code is higher and the names
                        // differ. Installed 5/"1.4" with server "6"/"1.5" shows the dialog, but
                        // server "6"/"1.4" shows the toast. A non-numeric code throws here and
                        // reaches the error consumer, which shows the network error toast.
                        if (code < Integer.parseInt(versionCode) && !version.equals(versionName)) {
                            showUpdateDialog(versionName);
                        } else {
                            Toast.makeText(getContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                },throwable -> {
                    NetWorkErrorManager.managerError(throwable, getContext());
                });
    }

    private void showUpdateDialog(String versionName){
        VersionDialog versionDialog = new VersionDialog(getContext(), versionName);
        versionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        versionDialog.setCancelable(true);
        Window window = versionDialog.getWindow();
        // The decor padding is zeroed so that the window background's insets do not shrink the
        // width set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas covered by system bars.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The dialog is the screen width minus the pixel value PxUtils returns for 30 dp. For
        // example, on a 1080 px screen where that value is 90, lp.width is 990.
        lp.width = (metrics.widthPixels - PxUtils.Dp2Px(getContext(), 30));
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        versionDialog.show();
    }

    @Override
    public void currentVersion(View v) {

    }

    @Override
    public void logout(View v) {
        UserInfoPreferrence userInfoPrf = UserInfoPreferrence.getInstance(GlobalContext.getInstance());
        userInfoPrf.logOut();
        // The restart target is the app's own launch activity, found through the package manager.
        Intent i = getContext().getPackageManager()
                .getLaunchIntentForPackage(getContext().getPackageName());
        // With CLEAR_TOP, if the launch activity is already in the task, the activities above it
        // are finished and it receives this intent.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both preference singletons get clearInstance after logOut and before the restart, so the
        // next screens call getInstance afresh.
        userInfoPrf.clearInstance();
        BasicInfoPreference.getInstance(getContext()).clearInstance();
        startActivity(i);
    }

    @Override
    public void detectGuide(View v) {
        startActivity(DetectGuideActivity.newIntent());
    }

    @Override
    public void doBack(View v) {
        // popBackStack only reverses a transaction that was added to the fragment back stack.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; the page name must match in both calls.
        MobclickAgent.onPageStart("settingPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("settingPage");
    }
}
