/*
 * Tests the pages that rows of PumkinActivity's personal page open. "我的收藏" lists the collected
 * looks for the stored uuid and shows its tips only when the list is empty. "我的资料" shows the
 * nickname, the phone and the avatar after a phone login. setUp starts the test server, clears
 * both preference stores and marks the user logged in. open builds a fresh activity and stores it
 * in pumkin, which back reads to check that the personal page shows again, so back only works
 * after open.
 */
package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.FragmentMyCollectedBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.PumkinActivity;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.ui.login.Views;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectedFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fetched again after clearInstance, so it refers to the cleared store.
     */
    private UserInfoPreferrence prefs;
    /**
     * Set by open and read by back.
     */
    private PumkinActivity pumkin;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        prefs = UserInfoPreferrence.getInstance(app);
        prefs.setLogin(true);
    }

    /** Opens the personal page, taps its row and returns the fragment the row opened in the page. */
    private Fragment open(String row, String tag) {
        pumkin = Robolectric.buildActivity(PumkinActivity.class, PumkinActivity.newIntent()).setup().get();
        ((View) Views.byText(pumkin.findViewById(R.id.root), row).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pumkin.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the fragment's 返回: the personal page shows again. */
    private void back(Fragment shown) {
        Views.byText(shown.getView(), "返回").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isAdded());
        assertTrue(Views.byText(pumkin.findViewById(R.id.root), "我的收藏").isShown());
    }

    @Test
    public void myCollectedLooksFillTheGridAndNoneShowsTheTips() throws Exception {
        prefs.setUuid("20001");
        // Two looks are collected for uuid 20001 before the page opens, so the grid must hold 2.
        TestServer.await(RetrofitSingleton.getJsonInstance().collect("add", "10081", "20001"));
        TestServer.await(RetrofitSingleton.getJsonInstance().collect("add", "20061", "20001"));
        Fragment collected = open("我的收藏", "collected");
        FragmentMyCollectedBinding b = DataBindingUtil.getBinding(collected.getView());
        TestServer.idleUntil(() -> b.recycler.getAdapter().getItemCount() > 0);
        // An extra idle lets the tips visibility follow the filled adapter before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, b.recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, tips(b).getVisibility());
        back(collected);

        // This uuid has nothing collected, and open builds a new activity, so the page loads
        // afresh.
        prefs.setUuid("20002");
        FragmentMyCollectedBinding none = DataBindingUtil.getBinding(open("我的收藏", "collected").getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, none.recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tips(none).getVisibility());
    }

    private static View tips(FragmentMyCollectedBinding b) {
        // The tips are the container holding the description view.
        return (View) b.getRoot().findViewById(R.id.description).getParent();
    }

    @Test
    public void myInfoShowsTheAvatarNicknameAndThePhoneOfAPhoneLogin() throws Exception {
        String phone = Views.newUser(app).getAccount();
        // After logging out, the test logs in again through the login form with the new user's
        // account and password "pw". The start of the next activity marks that the login finished.
        prefs.logOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
        View form = login.findViewById(android.R.id.content);
        ((EditText) Views.byText(form, "手机号")).setText(phone);
        ((EditText) Views.byText(form, "密码")).setText("pw");
        Views.byText(form, "登录").performClick();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Nickname and avatar are set after login, so they are the values the info page reads.
        prefs.setNickname("小维");
        prefs.setAvatar("http://127.0.0.1/Clothshop/img/avatar_10001.png");

        Fragment shown = open("我的资料", "info");
        View info = shown.getView();
        ArrayList<View> found = new ArrayList<>();
        info.findViewsWithText(found, "小维", View.FIND_VIEWS_WITH_TEXT);
        info.findViewsWithText(found, phone, View.FIND_VIEWS_WITH_TEXT);
        // The nickname and the phone each appear in exactly one view, giving 2 in total.
        assertEquals(2, found.size());
        SimpleDraweeView avatar = findDrawee(info);
        // The controller's toString includes the image URI, which identifies the avatar loaded.
        assertTrue(avatar.getController().toString().contains("avatar_10001.png"));
        back(shown);
    }

    private static SimpleDraweeView findDrawee(View v) {
        // Depth-first, in child order. Returns the first SimpleDraweeView found, or null if the
        // tree has none.
        if (v instanceof SimpleDraweeView) {
            return (SimpleDraweeView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                SimpleDraweeView d = findDrawee(((android.view.ViewGroup) v).getChildAt(i));
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }
}
