/*
 * Tests the shop home's 分类 tab, a pager with one page of clothes per gender, for a ready female
 * user. `sortTab` builds the shop home, taps the tab and returns the `SortFragment`. The tests
 * then tap clothes by id: a try-on cloth opens the dress screen, and a buy-only cloth opens its
 * product page. `TestServer.failing` makes one path fail within a try block, to check the network
 * toast.
 */
package com.calririx.vicloth.ui.fragment.shop;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.databinding.ActivityShopHomeBinding;
import com.calririx.vicloth.databinding.FragmentSortBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.ui.activity.shop.Dress2Activity;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.calririx.vicloth.ShopScreens.cloth;
import static com.calririx.vicloth.ShopScreens.find;
import static com.calririx.vicloth.ShopScreens.next;
import static com.calririx.vicloth.ShopScreens.started;
import static com.calririx.vicloth.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SortFragmentTest {

    /** A ready female user's shop home, on its 分类 tab: the sort screen. */
    private static Fragment sortTab(Application app) {
        // A ready female user decides which clothes can be tried on and which page shows the
        // gender toast.
        ShopScreens.readyUser(app, "female");
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, ShopHomeActivity.newIntent()).setup().get();
        ActivityShopHomeBinding tabs = DataBindingUtil.findBinding(home.findViewById(R.id.view_pager));
        tabs.catgory.performClick();
        // The sort fragment is picked by type from the activity's fragments; the first match is
        // used.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SortFragment).findFirst().get();
    }

    @Test
    public void eachGendersPageTriesOnOrBuysItsClothes() throws Exception {
        Application app = ShopScreens.reset();
        Fragment page = sortTab(app);
        FragmentSortBinding sort = DataBindingUtil.getBinding(page.getView());

        cloth(sort.viewPager, "20001").performClick();
        Intent dress = next(app);
        assertEquals(Dress2Activity.class.getName(), started(dress));
        assertEquals("20001", ((ClothAPI) dress.getParcelableExtra("cloth")).getClothId());
        // Each child fragment is one gender's page; each grid is awaited on its own, since the
        // pages load separately.
        for (Fragment gender : page.getChildFragmentManager().getFragments()) { // the seed has 5 clothes of each
            RecyclerView grid = (RecyclerView) find(gender.getView(), v -> v instanceof RecyclerView).get(0);
            TestServer.idleUntil(() -> grid.getAdapter().getItemCount() == 5);
            assertEquals(5, grid.getAdapter().getItemCount());
        }
        cloth(sort.viewPager, "20004").performClick(); // not for try-on: its Taobao page
        Intent buy = next(app);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // A cloth that cannot be tried on opens a view intent for its product page, whose URL is
        // matched exactly.
        assertEquals(Uri.parse("https://item.taobao.com/item.htm?id=520004"), buy.getData());

        text(sort.indicator, "男装").performClick();
        // The 男装 tab is page index 1 of the pager.
        assertEquals(1, sort.viewPager.getCurrentItem());
        cloth(sort.viewPager, "20005").performClick();
        // A male cloth on that page gives the female user the wrong-gender toast.
        assertEquals(app.getString(R.string.choose_correct_gender), ShadowToast.getTextOfLatestToast());
        assertEquals("女装", text(sort.indicator, "女装").getText().toString());
    }

    @Test
    public void aGendersPageWhoseClothesFailToLoadGivesTheNetworkToast() throws Exception {
        Application app = ShopScreens.reset();
        // The failure lasts only inside this block; closing `down` lets later requests to that
        // path succeed.
        try (AutoCloseable down = TestServer.failing("shop/gendersort")) {
            sortTab(app);
            // The page's load fails asynchronously, so the test waits for any toast and then
            // checks which one.
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        }
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuyOnlyClothWhoseOffersFailGivesTheNetworkToast() throws Exception {
        Application app = ShopScreens.reset();
        Fragment page = sortTab(app);
        FragmentSortBinding sort = DataBindingUtil.getBinding(page.getView());
        try (AutoCloseable down = TestServer.failing("taobao/detail")) {
            cloth(sort.viewPager, "20004").performClick();
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        }
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // A failed product lookup starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
