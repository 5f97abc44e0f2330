/*
 * Exercises the shop home, whose fragment fills a banner, a hot row and a today row from the test
 * server. A tap on a brand or cloth either opens a screen or shows a toast, depending on the cloth
 * and the stored user. A cloth tap with no user set up goes to the first missing setup step. Each
 * test starts from `ShopScreens.reset()`, and `home()` builds the shop activity and waits until
 * the hot row has views.
 */
package com.calririx.vicloth.ui.fragment.shop;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.TaobaoIM;
import com.calririx.vicloth.databinding.FragmentShopHomeBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.HotAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.activity.QRCodeActivity;
import com.calririx.vicloth.ui.activity.shop.BrandActivity;
import com.calririx.vicloth.ui.activity.shop.Dress2Activity;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.ui.login.CreateRoleGuideActivity;
import com.calririx.vicloth.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.calririx.vicloth.ShopScreens.cloth;
import static com.calririx.vicloth.ShopScreens.find;
import static com.calririx.vicloth.ShopScreens.idle;
import static com.calririx.vicloth.ShopScreens.next;
import static com.calririx.vicloth.ShopScreens.readyUser;
import static com.calririx.vicloth.ShopScreens.started;
import static com.calririx.vicloth.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeFragmentTest {
    /**
     * The text of the try-on guide the home page shows over the today row.
     */
    private static final String GUIDE = "点击今日推荐的衣服，即可试穿";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = com.calririx.vicloth.ShopScreens.reset();
    }

    /** Opens the shop home and waits for the home page to fill it. */
    private FragmentShopHomeBinding home() throws InterruptedException {
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, ShopHomeActivity.newIntent()).setup().get();
        // The fragment binding is found through a view inside it, the today recycler.
        FragmentShopHomeBinding shop = DataBindingUtil.findBinding(home.findViewById(R.id.tody_recycler));
        // The hot row is loaded last among the rows the tests use, so its first child marks a
        // filled page.
        TestServer.idleUntil(() -> shop.hotRecycler.getChildCount() > 0);
        return shop;
    }

    @Test
    public void aBrandOrAClothTapOpensItsScreen() throws Exception {
        readyUser(app, "female");
        FragmentShopHomeBinding shop = home();

        ((ViewPager) shop.banner.getChildAt(0)).getChildAt(0).performClick();
        Intent brand = next(app);
        assertEquals(BrandActivity.class.getName(), started(brand));
        assertEquals("101", brand.getStringExtra("brandId"));
        // Hot-row brand heads carry a `HotAPI.Head` tag; the second head opens brand 102.
        find(shop.hotRecycler, v -> v.getTag() instanceof HotAPI.Head).get(1).performClick();
        assertEquals("102", next(app).getStringExtra("brandId"));

        cloth(shop.todyRecycler, "20001").performClick();
        Intent dress = next(app);
        assertEquals(Dress2Activity.class.getName(), started(dress));
        // The try-on screen receives the whole cloth as a parcelable, not only its id.
        assertEquals("20001", ((ClothAPI) dress.getParcelableExtra("cloth")).getClothId());
        cloth(shop.todyRecycler, "20005").performClick();
        // For the female user, 20005 gives the wrong-gender toast.
        assertEquals(app.getString(R.string.choose_correct_gender), ShadowToast.getTextOfLatestToast());
        cloth(shop.hotRecycler, "20004").performClick();
        // 20004 gives the cannot-try-on toast.
        assertEquals(app.getString(R.string.can_not_dress), ShadowToast.getTextOfLatestToast());
        // Neither toast tap started an activity; earlier starts were already taken by `next`.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void checkLoginSendsAMissingSetupStepToItsScreen() throws Exception {
        // No user is readied here, so every setup step is missing at first.
        FragmentShopHomeBinding shop = home();
        UserInfoPreferrence user = UserInfoPreferrence.getInstance(app);
        View cloth = cloth(shop.todyRecycler, "20001");

        // Each tap goes to the first unmet step, and the next line supplies it: login, then role
        // creation (gender), then the camera guide (face), then body data.
        cloth.performClick();
        assertEquals(LoginActivity.class.getName(), started(next(app)));
        user.setLogin(true);
        cloth.performClick();
        assertEquals(CreateRoleGuideActivity.class.getName(), started(next(app)));
        BasicInfoPreference.getInstance(app).setGender("female");
        cloth.performClick();
        assertEquals(CameraGuideActivity.class.getName(), started(next(app)));
        user.setFaceFlag();
        cloth.performClick();
        assertEquals(HumanDataActivity.class.getName(), started(next(app)));
    }

    @Test
    public void theTryOnGuideShowsOverTheTodayRowOnce() throws Exception {
        FragmentShopHomeBinding shop = home();
        ViewGroup decor = (ViewGroup) shop.getRoot().getRootView();
        // The first opening shows the guide and clears the first-run flag; the wait is for that
        // flag.
        TestServer.idleUntil(() -> !BasicInfoPreference.getInstance(app).isFirst());
        assertTrue(text(decor, GUIDE).isShown());

        shop = home();
        // Gives the second home time to show a guide; none appears anywhere in its window.
        idle(1000);
        assertTrue(find(shop.getRoot().getRootView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(GUIDE)).isEmpty());
    }

    @Test
    public void scanOpensTheReaderAndCustomerServiceTheChatOrTheLogin() throws Exception {
        FragmentShopHomeBinding shop = home();
        ((View) text(shop.getRoot(), "扫一扫").getParent()).performClick();
        assertEquals(QRCodeActivity.class.getName(), started(next(app)));

        View service = (View) text(shop.getRoot(), "客服").getParent();
        service.performClick();
        // Customer service without a login sends the user to log in.
        assertEquals(LoginActivity.class.getName(), started(next(app)));
        readyUser(app, "female");
        // With a user and an IM login in place, the same control starts the IM chat intent
        // instead.
        TaobaoIM.getInstance().login(com.calririx.vicloth.ShopScreens.TOKEN);
        idle(1000);
        service.performClick();
        assertEquals("com.alibaba.mobileim.action.CHATTING", next(app).getAction());
    }
}
