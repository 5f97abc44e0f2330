/*
 * Robolectric tests of PumkinActivity's personal page. The first test checks that the header shows
 * the stored user name and avatar. It also checks that the body and settings rows add fragments
 * tagged "body" and "setting" inside R.id.root, and that back pops them before finishing the
 * activity. The second test checks that the login text starts LoginActivity. After each click the
 * main looper is idled, so fragment transactions have committed before they are looked up.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.fragment.MyBodyFragment;
import com.calririx.vicloth.ui.fragment.SettingFragment;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.ui.login.Views;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PumkinActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePersonalPageShowsTheUserAndOpensBodyAndSettingsInItsRoot() throws Exception {
        // TestServer.start returns the server's base URL, so the avatar points at an image the
        // test server serves.
        String avatar = TestServer.start() + "/Clothshop/img/logo_101.png";
        // The stored user is cleared first, then given a name and an avatar before the activity is
        // built, so the page reads these values when it is created.
        UserInfoPreferrence.getInstance(app).clearInstance();
        UserInfoPreferrence.getInstance(app).setUsername("13800138000");
        UserInfoPreferrence.getInstance(app).setAvatar(avatar);

        PumkinActivity pumkin = Robolectric.buildActivity(PumkinActivity.class, PumkinActivity.newIntent()).setup().get();
        // Idling lets posted work run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = pumkin.findViewById(R.id.root);
        // The page is root's first child and the header is the page's first child. Inside the
        // header, child 0 is the avatar view and child 1 is the name.
        ViewGroup page = (ViewGroup) root.getChildAt(0);
        ViewGroup head = (ViewGroup) page.getChildAt(0);
        assertEquals("13800138000", ((TextView) head.getChildAt(1)).getText().toString());
        // The drawee controller's toString names its URI. The trailing comma stops a longer URI
        // that starts the same way from matching.
        assertTrue(((SimpleDraweeView) head.getChildAt(0)).getController().toString().contains("uri=" + avatar + ","));

        row(page, "我的身材").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment body = pumkin.getSupportFragmentManager().findFragmentByTag("body");
        assertTrue(body instanceof MyBodyFragment);
        // The fragment's view hangs directly under root, so the fragment was added into root
        // itself.
        assertEquals(root, body.getView().getParent());

        pumkin.onBackPressed(); // the back key (the page binds no doBack)
        shadowOf(Looper.getMainLooper()).idle();
        row(page, "设置").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment setting = pumkin.getSupportFragmentManager().findFragmentByTag("setting");
        assertTrue(setting instanceof SettingFragment);
        assertEquals(root, setting.getView().getParent());
        // Back followed by opening settings has removed the body fragment.
        assertFalse(body.isAdded());

        // The first back pops the settings fragment and keeps the activity open.
        pumkin.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pumkin.isFinishing());
        // The second back finishes the activity. isFinishing is already true without idling the
        // looper.
        pumkin.onBackPressed();
        assertTrue(pumkin.isFinishing());
    }

    /**
     * Views.byText finds the label. Its parent is the row that takes the click.
     */
    private static View row(View page, String text) {
        return (View) Views.byText(page, text).getParent();
    }

    @Test
    public void theLoginButtonOpensTheLoginScreen() {
        PumkinActivity pumkin = Robolectric.buildActivity(PumkinActivity.class, PumkinActivity.newIntent()).setup().get();
        // The shadow application records started intents, and getNextStartedActivity takes the
        // oldest one.
        Views.byText(pumkin.findViewById(R.id.root), "登录").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
