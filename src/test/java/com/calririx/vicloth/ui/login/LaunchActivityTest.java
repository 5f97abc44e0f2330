/*
 * Tests the launch screen started through the package's launch intent. The screen finishes itself,
 * leaves five cascade files beside one other file in the app's cascade directory, and starts the
 * next screen. setUp starts the test server and takes fresh user preferences. A user with no saved
 * token lands on the shop home, whose tabs and lists fill from the server. A saved token is
 * checked with the server, which either keeps the user signed in and passes their uuid to the
 * analytics shadow, or signs them out and resets the uuid to "0"; with the token endpoint failing,
 * the shop home still opens.
 */
package com.calririx.vicloth.ui.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.databinding.ActivityShopHomeBinding;
import com.calririx.vicloth.databinding.FragmentShopHomeBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginActivityTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class LaunchActivityTest {
    /**
     * A token the test server accepts: a launch with it ends signed in as username 13800138000.
     */
    private static final String TOKEN = "7c1e4a9b2d5f4e8a9c3b6d1f0a2e5c47";

    private final Application app = RuntimeEnvironment.getApplication();
    private UserInfoPreferrence prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // singletons outlive the test that made them; take fresh ones over this test's preferences
        UserInfoPreferrence.getInstance(app).clearInstance();
        prefs = UserInfoPreferrence.getInstance(app);
    }

    /** Starts the launcher as the manifest does and returns the screen it opens after its 2 s. */
    private Intent launch() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity at the
        // end can still return it.
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(launch.isFinishing());
        // the five cascades, beside the face detector's model that the app loads at its start
        assertEquals(5, app.getDir("cascade", Context.MODE_PRIVATE).list((dir, name) -> !name.equals("vi_face_template_68.txt")).length);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNewUserLandsOnTheShopHomeWithTheServersCatalogue() throws Exception {
        Intent next = launch();
        assertEquals(ShopHomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.getLoginInfo());

        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, next).setup().get();
        // findBinding resolves the binding of the layout that holds the view pager, which also
        // exposes the three tab labels.
        ActivityShopHomeBinding tabs = DataBindingUtil.findBinding(home.findViewById(R.id.view_pager));
        assertEquals("首页", tabs.index.getText().toString());
        assertEquals("分类", tabs.catgory.getText().toString());
        assertEquals("我的", tabs.person.getText().toString());

        FragmentShopHomeBinding shop = DataBindingUtil.findBinding(home.findViewById(R.id.tody_recycler));
        // The lists fill after the screen is set up, so the counts are read only once the first
        // item has arrived.
        TestServer.idleUntil(() -> shop.todyRecycler.getAdapter().getItemCount() > 0);
        assertEquals(5, shop.todyRecycler.getAdapter().getItemCount());
        // 6 rows at two per brand means the server's catalogue has 3 brands.
        assertEquals(6, shop.hotRecycler.getAdapter().getItemCount()); // a head and a cloth row per brand
        // The banner's first child is its view pager, whose adapter holds one page per banner.
        assertEquals(3, ((ViewPager) shop.banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aSavedTokenLogsInAndARefusedOneLogsOut() throws Exception {
        prefs.setUuid("10001"); // saved with the token at the user's login
        prefs.setToken(TOKEN);
        launch();
        assertTrue(prefs.getLoginInfo());
        assertEquals("13800138000", prefs.getUsername());
        assertEquals("10001", prefs.getUuid());
        assertEquals("10001", LoginActivityTest.ShadowMobclickAgent.sProfileId); // the user's id, not the token

        // Any token the server refuses, such as this one, signs the user out at the next launch.
        prefs.setToken("expired");
        launch();
        assertFalse(prefs.getLoginInfo());
        // Signing out resets the uuid to "0" rather than clearing it.
        assertEquals("0", prefs.getUuid());

        // the server can't be reached: the splash still opens the shop home
        try (AutoCloseable offline = TestServer.failing("login/token")) {
            // Only the login/token endpoint fails inside this block; the launch must still finish
            // and open the shop home.
            assertEquals(ShopHomeActivity.class.getName(), launch().getComponent().getClassName());
        }
    }
}
