/*
 * Walks the settings screen reached from the person tab, with a ready female user. Its one test
 * runs four steps in order: clear the cache, check for updates (current, then with the installed
 * version lowered), log out, and go back. Shared helpers from `ShopScreens` and
 * `PumpkinFragmentTest` find rows and texts and take started intents. Later steps rely on earlier
 * ones, since log out and back run on the same page view.
 */
package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.login.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;

import static com.calririx.vicloth.ShopScreens.find;
import static com.calririx.vicloth.ShopScreens.next;
import static com.calririx.vicloth.ShopScreens.started;
import static com.calririx.vicloth.ShopScreens.text;
import static com.calririx.vicloth.ui.fragment.PumpkinFragmentTest.personTab;
import static com.calririx.vicloth.ui.fragment.PumpkinFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void settingsClearTheCacheCheckTheVersionLogOutAndGoBack() throws Exception {
        // Returns the application with app state reset; `readyUser` then stores a logged-in female
        // user, so the person tab shows the signed-in rows.
        Application app = ShopScreens.reset();
        ShopScreens.readyUser(app, "female");
        View page = personTab();
        row(page, "设置").performClick();

        row(page, "清除缓存").performClick();
        // Clearing the cache reports its toast straight away, with no wait.
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        row(page, "检查更新").performClick();
        // The update check asks the test server, so the toast is awaited.
        TestServer.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // The package manager's own record of the installed app is edited, so the next check
        // compares against this lowered version.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Version code 0 puts the install below the server's release, so the second check offers
        // an update instead of the "latest" toast.
        installed.versionCode = 0;
        installed.versionName = "0.9";
        row(page, "检查更新").performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog's version line is the `new_version_hint` string formatted with the server's
        // version name, "1.0".
        assertEquals(app.getString(R.string.new_version_hint, "1.0"), ((TextView) update.findViewById(R.id.version)).getText().toString());
        // Dismissed so the dialog does not cover the rows tapped next.
        update.dismiss();

        text(page, "退出登录").performClick();
        Intent launcher = next(app);
        assertEquals(LaunchActivity.class.getName(), started(launcher));
        // `FLAG_ACTIVITY_CLEAR_TOP` is set on the launch intent, so the launch screen replaces the
        // activities above it.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Logging out also clears the stored login flag.
        assertFalse(UserInfoPreferrence.getInstance(app).getLoginInfo());

        text(page, "返回").performClick();
        // Going back removes the settings page asynchronously, so the test waits until no view
        // shows the "清除缓存" row text.
        TestServer.idleUntil(() -> find(page, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("清除缓存")).isEmpty());
        assertTrue(find(page, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("清除缓存")).isEmpty());
    }
}
