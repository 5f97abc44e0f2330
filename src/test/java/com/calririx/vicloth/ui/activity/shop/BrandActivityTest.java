/*
 * Robolectric tests of BrandActivity, which shows a brand's profile and its clothes in one
 * RecyclerView whose first row is a header. setUp gets the application from ShopScreens.reset,
 * which also resets shared state between tests. open() builds the page for a brand id and waits
 * until the grid has more than one child, the header plus at least one cloth. The tests cover the
 * merged page, taps that try a cloth on or open its shop link, a brand with no clothes, and the
 * network toast when the brand or the taobao detail request fails.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.ClothAPI;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.calririx.vicloth.ShopScreens.cloth;
import static com.calririx.vicloth.ShopScreens.find;
import static com.calririx.vicloth.ShopScreens.next;
import static com.calririx.vicloth.ShopScreens.started;
import static com.calririx.vicloth.ShopScreens.text;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ShopScreens.reset();
    }

    /**
     * The wait needs more than one child because a count of one could be the header alone, before
     * any cloth is bound.
     */
    private BrandActivity open(String brandId) throws InterruptedException {
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class,
                BrandActivity.newIntent().putExtra("brandId", brandId)).setup().get();
        RecyclerView grid = brand.findViewById(R.id.brand_recycler);
        TestServer.idleUntil(() -> grid.getChildCount() > 1);
        return brand;
    }

    @Test
    public void theBrandsProfileAndClothesMergeIntoOnePage() throws Exception {
        BrandActivity brand = open("102");
        RecyclerView grid = brand.findViewById(R.id.brand_recycler);

        assertEquals(4, grid.getAdapter().getItemCount()); // the header and the brand's three clothes
        assertTrue(text(brand.getWindow().getDecorView(), "北屿").isShown()); // the first cloth's brand name
        assertTrue(text(grid, "户外与休闲男装，耐穿的日常款。").isShown());
        // The logo is the first SimpleDraweeView in the header row; its controller is only set
        // once the image is requested, so the test waits for it before reading the image path.
        SimpleDraweeView logo = (SimpleDraweeView) find(grid.getChildAt(0), v -> v instanceof SimpleDraweeView).get(0);
        TestServer.idleUntil(() -> logo.getController() != null);
        assertTrue(logo.getController().toString().contains("/Clothshop/img/logo_102.png"));
        // Each cloth view carries its ClothAPI as its tag, so the brand id can be read back from
        // the view itself.
        assertEquals("102", ((ClothAPI) cloth(grid, "20007").getTag()).getBrandId());
    }

    @Test
    public void aClothTapTriesOnOrBuysAndBackLeaves() throws Exception {
        // A ready male user is set up before the page opens, as the try-on tap below expects.
        ShopScreens.readyUser(app, "male");
        BrandActivity brand = open("103");

        // Cloth 20009 can be tried on, so its tap starts Dress2Activity with the cloth as a
        // parcelable extra; cloth 20010 is buy only, so its tap opens its item link as the
        // intent's data.
        cloth(brand.findViewById(R.id.brand_recycler), "20009").performClick();
        Intent dress = next(app);
        assertEquals(Dress2Activity.class.getName(), started(dress));
        assertEquals("20009", ((ClothAPI) dress.getParcelableExtra("cloth")).getClothId());
        cloth(brand.findViewById(R.id.brand_recycler), "20010").performClick();
        assertEquals(Uri.parse("https://item.taobao.com/item.htm?id=520010"), next(app).getData());

        // The back control is found by its label and must finish the activity.
        text(brand.getWindow().getDecorView(), "返回").performClick();
        assertTrue(brand.isFinishing());
    }

    @Test
    public void aBrandWithNoClothesShowsAnEmptyPage() throws Exception {
        // what would crash the app reaches the main thread's uncaught handler
        List<Throwable> crashes = new ArrayList<>();
        // The previous handler is saved so the finally block can restore it; otherwise later tests
        // would keep feeding this list.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            BrandActivity brand = Robolectric.buildActivity(BrandActivity.class,
                    BrandActivity.newIntent().putExtra("brandId", "999")).setup().get();
            // the same two requests the page makes, answered: the page has had its answers by then
            TestServer.await(RetrofitSingleton.getJsonInstance().loadBrand("999"));
            TestServer.await(RetrofitSingleton.getJsonInstance().loadShopClothByBrand("999"));
            RecyclerView grid = brand.findViewById(R.id.brand_recycler);
            // Zero items means not even the header row is shown for a brand with no clothes.
            assertEquals(0, grid.getAdapter().getItemCount());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Checked after the handler is restored: no exception reached the main thread and no toast
        // appeared, so an empty answer is not treated as a network failure.
        assertEquals(List.of(), crashes);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedRequestsGiveTheNetworkToast() throws Exception {
        // The failure of shop/brand lasts only until the try block closes it, and the close runs
        // even if the wait throws.
        try (AutoCloseable down = TestServer.failing("shop/brand")) {
            Robolectric.buildActivity(BrandActivity.class, BrandActivity.newIntent().putExtra("brandId", "103")).setup();
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        }
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        // With requests working again the page opens normally, and only the taobao detail request
        // is made to fail.
        ShopScreens.readyUser(app, "male");
        BrandActivity brand = open("103");
        try (AutoCloseable down = TestServer.failing("taobao/detail")) {
            cloth(brand.findViewById(R.id.brand_recycler), "20010").performClick(); // buy only
            // The count to wait for is two because the toast from the first page is still counted.
            TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // A failed detail request must not start any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
