/*
 * Robolectric tests of DressActivity, a try-on page with a RecyclerView of size rows, checked
 * against the same server data as the Dress2Activity tests. setUp resets shared state, prepares a
 * logged-in female user and stores hair 60007, which every expected page name contains. open()
 * builds the page for the first cloth of the shop home's today list. The tests check the four
 * dressed pages, the size rows, a switch to XL, the buy link, and that failed opening requests or
 * an unreachable zip end in the network toast with the dialog closed.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.ActivityDressBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.ShopHomePageAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DressActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.reset();
        ShopScreens.readyUser(app, "female");
        BasicInfoPreference.getInstance(app).setHairId("60007");
    }

    /**
     * Each size row is a group whose first child holds the label; a * marks the selected row, e.g.
     * [M*, L, XL].
     */
    private static List<String> sizes(RecyclerView sizes) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < sizes.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) sizes.getChildAt(i);
            labels.add(((TextView) row.getChildAt(0)).getText().toString() + (row.isSelected() ? "*" : ""));
        }
        return labels;
    }

    @Test
    public void theHostsClothIsDressedOnFourPagesInItsSizesAndBoughtByItsLink() throws Exception {
        ShopHomePageAPI home = TestServer.await(RetrofitSingleton.getJsonInstance().shopHomePage());
        ClothAPI cloth = home.getToday().get(0); // 20001
        DressActivity activity = Robolectric.buildActivity(DressActivity.class,
                DressActivity.newIntent().putExtra("cloth", cloth)).setup().get();
        ActivityDressBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.content));
        TestServer.idleUntil(() -> Arrays.stream(activity.mDressViewUrls).allMatch(page -> page != null));
        assertEquals(4, binding.viewPager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("2_60007_20001_female_2d_1001_quan_" + (i + 1) + ".png", new File(activity.mDressViewUrls[i]).getName());
        }
        assertEquals("最佳尺码：M", binding.bestSzie.getText().toString());
        assertEquals(List.of("M*", "L", "XL"), sizes(binding.dressSize.sizeRecycler));

        // a size row takes the place of min and dresses that size's zip
        binding.dressSize.sizeRecycler.getChildAt(2).performClick();
        // Row 2 is XL, size index 4, so min becomes 4 and every page name must start with 4_.
        assertEquals(4, activity.mDressAPI.getMin());
        assertTrue(activity.mDressAPI.getZipUrl().endsWith("/Clothshop/20001_XL.zip"));
        assertEquals(List.of("M", "L", "XL*"), sizes(binding.dressSize.sizeRecycler));
        TestServer.idleUntil(() -> Arrays.stream(activity.mDressViewUrls).allMatch(page -> page != null && page.contains("/4_")));
        assertEquals("4_60007_20001_female_2d_1001_quan_1.png", new File(activity.mDressViewUrls[0]).getName());

        // The bottom bar is the root's last child, and its button 2 opens the item link.
        ViewGroup bar = (ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(((ViewGroup) binding.getRoot()).getChildCount() - 1);
        bar.getChildAt(2).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://item.taobao.com/item.htm?id=520001", link.getDataString());
    }

    private DressActivity open() throws Exception {
        ShopHomePageAPI home = TestServer.await(RetrofitSingleton.getJsonInstance().shopHomePage());
        return Robolectric.buildActivity(DressActivity.class,
                DressActivity.newIntent().putExtra("cloth", home.getToday().get(0))).setup().get();
    }

    @Test
    public void failedRequestsOnOpeningEndTheWaitWithTheNetworkToast() throws Exception {
        // Three failing requests give three network toasts.
        try (AutoCloseable down = TestServer.failing("dress/dress", "shop/clothdetail", "shop/brandcloth")) {
            open();
            TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSizeWhoseZipCannotBeFetchedEndsTheWaitWithTheNetworkToast() throws Exception {
        DressActivity activity = open();
        ActivityDressBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.content));
        // The first dressing is finished before the zip url is changed, so its work does not mix
        // with the failure below.
        TestServer.idleUntil(() -> activity.mDressViewUrls[3] != null);
        try (ServerSocket socket = new ServerSocket(0)) { // nothing answers there: as with no network
            activity.mDressAPI.setZipUrl("http://127.0.0.1:" + socket.getLocalPort() + "/Clothshop/20001_M.zip");
        }
        // Row 2 (XL) starts a new download from the closed port.
        binding.dressSize.sizeRecycler.getChildAt(2).performClick();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
