package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.ActivityShopHomeBinding;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.calririx.vicloth.ShopScreens.find;
import static com.calririx.vicloth.ShopScreens.next;
import static com.calririx.vicloth.ShopScreens.started;
import static com.calririx.vicloth.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PumpkinFragmentTest {

    /** Opens the shop home on its person tab and returns that tab's page, once bound. */
    static View personTab() throws InterruptedException {
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, ShopHomeActivity.newIntent()).setup().get();
        ActivityShopHomeBinding tabs = DataBindingUtil.findBinding(home.findViewById(R.id.view_pager));
        tabs.person.performClick();
        ShopScreens.idle(200);
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PumpkinFragment).findFirst().get().getView();
    }

    /** The clickable row holding the text. */
    static View row(View page, String text) throws InterruptedException {
        return (View) text(page, text).getParent();
    }

    @Test
    public void aGuestIsAskedToLogInAndAUserSeesTheirProfileBodyAndSettings() throws Exception {
        Application app = ShopScreens.reset();
        View guest = personTab();
        text(guest, "登录").performClick();
        assertEquals(LoginActivity.class.getName(), started(next(app)));
        row(guest, "我的身材").performClick();
        assertEquals(app.getString(R.string.requset_login), ShadowToast.getTextOfLatestToast());

        ShopScreens.readyUser(app, "female");
        UserInfoPreferrence.getInstance(app).setNickname("小维");
        UserInfoPreferrence.getInstance(app).setAvatar(TestServer.start() + "/Clothshop/img/logo_101.png");
        View user = personTab();
        assertTrue(text(user, "小维").isShown());
        SimpleDraweeView avatar = (SimpleDraweeView) find(user, v -> v instanceof SimpleDraweeView).get(0);
        assertTrue(avatar.getController().toString().contains("/Clothshop/img/logo_101.png"));
        row(user, "我的身材").performClick();
        assertEquals(HumanDataActivity.class.getName(), started(next(app)));
        row(user, "设置").performClick();
        assertTrue(text(user, "清除缓存").isShown());
    }
}
