/*
 * Hosts the shop's main screen: a view pager over three fragments (shop home, sort and
 * PumpkinFragment) switched by tapping indicator views. onCreate starts a version check, fills the
 * fragment list in initData before initView hands it to the pager adapter, and starts a thread
 * that loads face-detection data into Global.sLoad. onClick keeps mLastIndicator pointing at the
 * highlighted indicator, so the previous one can be dimmed on the next tap.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityShopHomeBinding;
import com.calririx.vicloth.domain.VersionAPI;
import com.calririx.vicloth.facedetect.ViFaceDetect;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.UUIDGenerator;
import com.calririx.vicloth.support.utils.Global;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.dialog.VersionDialog;
import com.calririx.vicloth.ui.fragment.PumpkinFragment;
import com.calririx.vicloth.ui.fragment.shop.ShopHomeFragment;
import com.calririx.vicloth.ui.fragment.shop.SortFragment;
import com.calririx.vicloth.ui.handler.Clickable;
import com.calririx.vicloth.view.ChangeColorIconWithTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopHomeActivity extends ViclothBaseActivity implements Clickable, ViewPager.OnPageChangeListener {

    private ChangeColorIconWithTextView mLastIndicator = null;


    ActivityShopHomeBinding mBinding;

    private int mPos;

    private Context mContext;

    private List<Fragment> mFragments = new ArrayList<>();

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), ShopHomeActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shop_home);
        mBinding.setHandler(this);
        mContext = this;
        checkVersion();
        // initData must run before initView, because the adapter is given this list and reports
        // its size as the page count.
        initData();
        initView();

        // Face-detection loading runs off the main thread. Global.sLoad is assigned only after
        // ViFaceDetect.load returns.
        Thread t = new Thread() {
            public void run() {
                super.run();
                // getDir creates the "cascade" directory in the app's private storage if it does
                // not exist yet.
                File cascadeDir = getDir("cascade", MODE_PRIVATE);
                String path = cascadeDir.getAbsolutePath();
                Global.sLoad = ViFaceDetect.load(mContext.getAssets(), path);
            }
        };
        t.start();
    }

    /**
     * For a user who is not logged in, reuses the saved temporary uuid or generates and stores a
     * new one, so repeated calls sign the same id into the analytics profile.
     */
    private void checkLogin() {
        UserInfoPreferrence preference = UserInfoPreferrence.getInstance(mContext);
        if (!preference.getLoginInfo()) { //未登录
            String uuid = preference.getTempUuid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUIDGenerator.getUUID();
                preference.setTempUuid(uuid);
            }
            MobclickAgent.onProfileSignIn("phone", uuid);
        }
    }

    private void checkVersion() {
        RetrofitSingleton.getJsonInstance().checkVersion()
                .subscribe((VersionAPI versionAPI) -> {
                    String versionCode = versionAPI.getVersionCode();
                    String versionName = versionAPI.getVersionName();
                    // Both fields must be non-empty, or no comparison is made.
                    if (!TextUtils.isEmpty(versionCode) && !TextUtils.isEmpty(versionName)) {
                        PackageManager pm = getPackageManager();
                        PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                        String currentVersionName = pi.versionName;
                        int currentVersionCode = pi.versionCode;
                        // The dialog appears only when the server's code is higher and its name
                        // differs. Installed code 5 and name "1.4" against server values "6" and
                        // "1.5" shows it, while "6" and "1.4" does not. A non-numeric code makes
                        // parseInt throw, and RxJava's lambda subscriber passes that to the error
                        // consumer.
                        if (currentVersionCode < Integer.parseInt(versionCode)) {
                            if (!currentVersionName.equals(versionName)) {
                                showUpdateDialog(versionName);
                            }
                        }
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void showUpdateDialog(String versionName) {
        VersionDialog versionDialog = new VersionDialog(mContext, versionName);
        versionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        versionDialog.setCancelable(true);
        Window window = versionDialog.getWindow();
        // The window attributes are changed after show(). The width is set to the real display
        // width, which includes system bar areas, minus the pixel value PxUtils gives for 30dp.
        versionDialog.show();

        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(dm);
        lp.width = dm.widthPixels - PxUtils.Dp2Px(mContext, 30);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }


    private void initView() {
        mPos = 0;
        // The first indicator starts highlighted, matching page 0 in mPos.
        mLastIndicator = mBinding.index;
        mLastIndicator.setIconAlpha(1.0f);
        mBinding.viewPager.setNoScroll(true);
        mBinding.viewPager.addOnPageChangeListener(this);
        mBinding.viewPager.setAdapter(new MyPageViewAdapter(getSupportFragmentManager(), mFragments));
    }


    private void initData() {
        mFragments.add(new ShopHomeFragment());
        mFragments.add(new SortFragment());
        mFragments.add(new PumpkinFragment());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Each indicator's tag must hold an Integer page index. The previous indicator is dimmed
     * before the tapped one is lit, so tapping the current indicator again leaves it lit.
     */
    @Override
    public void onClick(View v) {
        mPos = (int) v.getTag();
        mLastIndicator.setIconAlpha(0);
        mLastIndicator = (ChangeColorIconWithTextView) v;
        mLastIndicator.setIconAlpha(1.0f);
        mBinding.viewPager.setCurrentItem(mPos);

    }


    /**
     * Returns the prebuilt fragments from the shared list instead of creating new ones, so
     * getCount and getItem follow that list.
     */
    class MyPageViewAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public MyPageViewAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
