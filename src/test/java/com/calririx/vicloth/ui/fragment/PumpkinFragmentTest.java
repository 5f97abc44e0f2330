/*
 * Tests PumpkinFragment as the person tab of the shop home. A guest's "登录" opens login, and the
 * body row gives the login-required toast. A ready user sees their nickname and avatar, reaches
 * the body data screen, and opens settings in place. The rows "我的收藏" and "我的资料" open pages inside
 * the tab, and "返回" leaves them. personTab builds a new shop home each time, so a change to the
 * user's state must be followed by a fresh personTab call.
 */
package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.ActivityShopHomeBinding;
import com.calririx.vicloth.domain.LoginAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.ui.login.Views;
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
        // Lets the tab switch and the fragment binding settle before the fragment is looked up.
        ShopScreens.idle(200);
        // get() throws if no PumpkinFragment is attached, which fails the test.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PumpkinFragment).findFirst().get().getView();
    }

    /** The clickable row holding the text. */
    static View row(View page, String text) throws InterruptedException {
        // The row is the text's parent, and that parent takes the click.
        return (View) text(page, text).getParent();
    }

    @Test
    public void aGuestIsAskedToLogInAndAUserSeesTheirProfileBodyAndSettings() throws Exception {
        Application app = ShopScreens.reset();
        View guest = personTab();
        text(guest, "登录").performClick();
        assertEquals(LoginActivity.class.getName(), started(next(app)));
        row(guest, "我的身材").performClick();
        // A guest gets the login-required toast instead of a new screen.
        assertEquals(app.getString(R.string.requset_login), ShadowToast.getTextOfLatestToast());

        // The user state set from here on needs the fresh personTab below, because the earlier
        // page was built for a guest.
        ShopScreens.readyUser(app, "female");
        UserInfoPreferrence.getInstance(app).setNickname("小维");
        // The avatar is placed under the test server's base, and its path is then checked in the
        // controller.
        UserInfoPreferrence.getInstance(app).setAvatar(TestServer.start() + "/Clothshop/img/logo_101.png");
        View user = personTab();
        assertTrue(text(user, "小维").isShown());
        SimpleDraweeView avatar = (SimpleDraweeView) find(user, v -> v instanceof SimpleDraweeView).get(0);
        assertTrue(avatar.getController().toString().contains("/Clothshop/img/logo_101.png"));
        row(user, "我的身材").performClick();
        assertEquals(HumanDataActivity.class.getName(), started(next(app)));
        row(user, "设置").performClick();
        // Settings opens within the same page, so its "清除缓存" becomes visible there.
        assertTrue(text(user, "清除缓存").isShown());
    }

    @Test
    public void theTabOpensMyCollectedLooksAndMyInfoAndTheirBackReturns() throws Exception {
        Application app = ShopScreens.reset();
        LoginAPI user = Views.newUser(app);
        // One look is collected under the new user's id, so the list must reach exactly 1 item.
        BasicInfoPreference.getInstance(app).setPhone(user.getAccount());
        TestServer.await(RetrofitSingleton.getJsonInstance().collect("add", "10081", String.valueOf(user.getId())));
        View page = personTab();

        row(page, "我的收藏").performClick();
        ShopScreens.idle(100);
        // The search covers the whole tab page, and the first view with this id is taken as the
        // looks list.
        RecyclerView looks = (RecyclerView) find(page, v -> v.getId() == R.id.recycler).get(0);
        TestServer.idleUntil(() -> looks.getAdapter().getItemCount() == 1);
        assertEquals(1, looks.getAdapter().getItemCount());
        back(page);

        row(page, "我的资料").performClick();
        // The info page shows the account that was stored as the phone.
        assertTrue(text(page, user.getAccount()).isShown());
        back(page);
    }

    /** Taps the shown page's 返回: the tab's own page is left. */
    private static void back(View page) throws InterruptedException {
        text(page, "返回").performClick();
        ShopScreens.idle(100);
        // With no "返回" text left, the tab's own page shows again.
        assertTrue(find(page, v -> v instanceof TextView && "返回".equals(((TextView) v).getText().toString())).isEmpty());
    }
}
