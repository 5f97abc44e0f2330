/*
 * Robolectric tests of Dress2Activity, the try-on page that dresses a cloth on the user's body in
 * a chosen size and hair and shows its detail pictures and recommendations in one RecyclerView.
 * setUp resets shared state, prepares a logged-in female user and stores hair 60007, which appears
 * in every expected page file name. Helpers fetch a cloth as the shop home request returns it,
 * open the page and wait until every entry of mDressViewUrls is set, and reach the size buttons,
 * header and bottom bar by their place in the view tree. Tests also read and set activity fields
 * such as mDressAPI, mCurrentSize and the list adapters directly.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.FragmentShopHomeBinding;
import com.calririx.vicloth.databinding.ItemDressBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.HotAPI;
import com.calririx.vicloth.domain.ShopHomePageAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.ui.activity.PrinterActivity;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.TaobaoDetailDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Dress2ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.reset();
        // a logged-in user with a face and a body, as the account screens leave them
        ShopScreens.readyUser(app, "female");
        // The hair id is the second part of each page name: size 2 (M) with this hair and body
        // file 20001_female_2d_1001_quan_1.png gives 2_60007_20001_female_2d_1001_quan_1.png.
        BasicInfoPreference.getInstance(app).setHairId("60007");
    }

    /** The cloth as the shop home's request hands it over. */
    private static ClothAPI cloth(String clothId) throws Exception {
        ShopHomePageAPI home = TestServer.await(RetrofitSingleton.getJsonInstance().shopHomePage());
        List<ClothAPI> all = new ArrayList<>(home.getToday());
        for (HotAPI hot : home.getHot()) {
            all.addAll(hot.getCloth());
        }
        // The today list and every hot group are searched together; get() throws
        // NoSuchElementException if no list holds the id, failing the test early.
        return all.stream().filter(c -> c.getClothId().equals(clothId)).findFirst().get();
    }

    private static Dress2Activity open(ClothAPI cloth) throws Exception {
        Dress2Activity activity = Robolectric.buildActivity(Dress2Activity.class,
                Dress2Activity.newIntent().putExtra("cloth", cloth)).setup().get();
        TestServer.idleUntil(() -> dressed(activity));
        return activity;
    }

    /**
     * True once no entry of mDressViewUrls is null; an empty array also counts as dressed.
     */
    private static boolean dressed(Dress2Activity activity) {
        for (String page : activity.mDressViewUrls) {
            if (page == null) {
                return false;
            }
        }
        return true;
    }

    private static ItemDressBinding row(Dress2Activity activity) {
        // The try-on row is the data-bound item around the view pager, so its binding is found
        // from that view.
        return DataBindingUtil.findBinding(activity.findViewById(R.id.view_pager));
    }

    /**
     * Each size button becomes its label, with * added to the selected one, e.g. [M*, L, XL] when
     * M is chosen.
     */
    private static List<String> sizes(ItemDressBinding row) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < row.size.getChildCount(); i++) {
            labels.add(((TextView) row.size.getChildAt(i)).getText().toString() + (row.size.getChildAt(i).isSelected() ? "*" : ""));
        }
        return labels;
    }

    /** View i of the try-on row's header: 0 back, 1 brand, 2 hair. */
    private static View header(Dress2Activity activity, int i) {
        // Child 0 of the row's root is the header group whose children are indexed as listed
        // above.
        return ((ViewGroup) ((ViewGroup) row(activity).getRoot()).getChildAt(0)).getChildAt(i);
    }

    /** Button i of the bottom bar: 0 full-angle, 1 share, 2 buy. */
    private static View bar(Dress2Activity activity, int i) {
        // The content view's first child is the layout root; its second child holds the bottom
        // bar's buttons.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) root.getChildAt(1)).getChildAt(i);
    }

    /** The first view below root that takes clicks. */
    private static View clickable(View root) {
        // Depth-first search: a view with a click listener wins over its children, and children
        // are tried in order.
        if (root.hasOnClickListeners()) {
            return root;
        }
        // Only ViewGroups are descended into; a plain view without listeners yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = clickable(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aClothTappedOnTheShopHomeIsTriedOnInItsSizes() throws Exception {
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class).setup().get();
        FragmentShopHomeBinding shop = DataBindingUtil.findBinding(home.findViewById(R.id.tody_recycler));
        TestServer.idleUntil(() -> shop.todyRecycler.getChildCount() > 0);
        clickable(shop.todyRecycler.getChildAt(0)).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Dress2Activity.class.getName(), next.getComponent().getClassName());

        // Robolectric does not launch the started intent by itself, so the same intent builds the
        // try-on page here.
        Dress2Activity activity = Robolectric.buildActivity(Dress2Activity.class, next).setup().get();
        TestServer.idleUntil(() -> dressed(activity));
        ItemDressBinding row = row(activity);
        // the default female waist (68) is an M, and the cloth comes in XS..XL
        assertEquals(List.of("M*", "L", "XL"), sizes(row));
        assertEquals("最佳尺码：M", row.bestSzie.getText().toString());
        assertEquals("搭配指数：高", row.dressScore.getText().toString());
        assertEquals("￥269.0", row.discount.getText().toString());
        // four pages, each the composed picture of one body file of the M zip
        TestServer.idleUntil(() -> row.viewPager.getChildCount() > 0);
        assertEquals(4, row.viewPager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            File page = new File(activity.mDressViewUrls[i]);
            assertTrue(page.exists());
            // Page i joins the size index 2 (M), hair 60007 and the i-th body file name.
            assertEquals("2_60007_20001_female_2d_1001_quan_" + (i + 1) + ".png", page.getName());
        }
        // The M zip lies under the body path of size 2, the same index that leads each page name.
        assertTrue(new File(DressUtil.getInstance().getBodyPath(2), "20001_M.zip").exists());
        // the detail pictures of shop/clothdetail follow the try-on row and the detail header
        TestServer.idleUntil(() -> activity.detailList.size() == 3);
        assertEquals(3, activity.detailAdapter.getItemCount());
    }

    @Test
    public void aClothWithNoSizeToTryOnGivesItsToast() throws Exception {
        // a cloth that can't be dressed: the server answers "404"
        Dress2Activity activity = Robolectric.buildActivity(Dress2Activity.class,
                Dress2Activity.newIntent().putExtra("cloth", cloth("20004"))).setup().get();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有可以试穿的尺码", ShadowToast.getTextOfLatestToast());
        // mDressAPI stays null after the 404, which later tests rely on when checking that nothing
        // is dressed.
        assertNull(activity.mDressAPI);
    }

    @Test
    public void theSizeButtonsSwapTheSizeInTheZipUrlAndDressAgain() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        ItemDressBinding row = row(activity);
        // Child 1 is L because this cloth's buttons begin at M, as the size list above shows.
        row.size.getChildAt(1).performClick(); // L
        // The click rewrites the zip url in mDressAPI before any download, so it can be checked at
        // once.
        assertTrue(activity.mDressAPI.getZipUrl().endsWith("/Clothshop/20001_L.zip"));
        assertEquals(List.of("M", "L*", "XL"), sizes(row));
        // the four pages are merged side by side, so any of them may be the last
        TestServer.idleUntil(() -> Arrays.stream(activity.mDressViewUrls).allMatch(page -> page != null && page.contains("/3_")));
        // The leading 3 is the size index of L.
        assertTrue(new File(activity.mDressViewUrls[0]).getName().startsWith("3_60007_"));
        assertTrue(new File(DressUtil.getInstance().getBodyPath(3), "20001_female_2d_1001_quan_1.png.txt").exists());
    }

    @Test
    public void theSizeRowShowsTheFitAndTheRangeItIsGiven() throws Exception {
        Dress2Activity activity = open(cloth("20003"));
        ItemDressBinding row = row(activity);
        // Setting mCurrentSize and calling updateSize by hand tests the row without a server
        // answer: min 1 and max 3 list indices 1 to 3 (S, M, L), and mCurrentSize 1 marks S.
        activity.mCurrentSize = 1;
        activity.dressAdapter.updateSize(1, 3, 1);
        assertEquals(List.of("S*", "M", "L"), sizes(row));
        assertEquals("最佳尺码：S", row.bestSzie.getText().toString());

        // A last argument of 0 makes the row report no fitting size and a low score while still
        // listing XL and XXL.
        activity.dressAdapter.updateSize(4, 5, 0);
        assertEquals(List.of("XL", "XXL"), sizes(row));
        assertEquals("没有合适的尺码", row.bestSzie.getText().toString());
        assertEquals("搭配指数：低", row.dressScore.getText().toString());

        // A min above the max gives an empty row, not an error.
        activity.dressAdapter.updateSize(3, 2, 1);
        assertEquals(List.of(), sizes(row));
    }

    @Test
    public void eachPictureGoesToItsPageWhateverTheBodyListHolds() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        // a body list led by a file that takes no page, and with a fifth page
        activity.mDressAPI.getBody().add(0, "20001_female_2d_1001_quan_5.png");
        activity.mDressAPI.getBody().add("20001_female_2d_1001_quan_1.png");
        // Choosing L dresses again from the changed body list, now six entries long but filling
        // five pages.
        row(activity).size.getChildAt(1).performClick(); // L
        TestServer.idleUntil(() -> activity.mDressViewUrls.length == 5 && Arrays.stream(activity.mDressViewUrls).allMatch(page -> page != null && page.contains("/3_")));
        assertEquals(5, row(activity).viewPager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // Names cycle 1, 2, 3, 4, 1: page i shows body file i % 4 + 1, so list order does not
            // choose the page and quan_5 appears on none.
            assertEquals("3_60007_20001_female_2d_1001_quan_" + (i % 4 + 1) + ".png", new File(activity.mDressViewUrls[i]).getName());
        }
    }

    /** A server address where nothing answers: a download from it fails as with no network. */
    private static String unreachable() throws IOException {
        // Port 0 lets the system pick a free port; the socket is closed on leaving the block, so
        // nothing listens there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    @Test
    public void aSizeWhoseZipCannotBeFetchedEndsTheWaitWithTheNetworkToast() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        // Only the zip url changes; the next size click then downloads from the closed port.
        activity.mDressAPI.setZipUrl(unreachable() + "/Clothshop/20001_M.zip");
        row(activity).size.getChildAt(1).performClick(); // L
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // The latest dialog must be dismissed after the failure instead of being left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedRequestsOnOpeningEndTheWaitWithTheNetworkToast() throws Exception {
        ClothAPI cloth = cloth("20001");
        // Three requests fail at once, so opening gives three network toasts and the wait is for
        // exactly that count.
        try (AutoCloseable down = TestServer.failing("dress/dress", "shop/clothdetail", "shop/brandcloth")) {
            Robolectric.buildActivity(Dress2Activity.class, Dress2Activity.newIntent().putExtra("cloth", cloth)).setup();
            TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutDressDataTheFullAngleTapSaysSoAndAChosenHairWaits() throws Exception {
        Dress2Activity activity = Robolectric.buildActivity(Dress2Activity.class,
                Dress2Activity.newIntent().putExtra("cloth", cloth("20004"))).setup().get();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Cloth 20004 has no dress data, so the full-angle button only shows a toast.
        bar(activity, 0).performClick();
        assertEquals("暂无全息试穿", ShadowToast.getTextOfLatestToast());
        // The hair choice is still stored while mDressAPI stays null.
        header(activity, 2).performClick();
        ShopScreens.chooseHair(1);
        assertEquals("60301", BasicInfoPreference.getInstance(app).getHairId());
        assertNull(activity.mDressAPI);
    }

    @Test
    public void aChosenHairIsStoredAndTheBodyDressedAgain() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        // Header child 2 opens HairChooseDialog; chooseHair(1) picks the second of the listed
        // hairs.
        header(activity, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HairChooseDialog);
        // the female black hairs: 60007 (worn), 60301, 60302
        ShopScreens.chooseHair(1);
        assertEquals("60301", BasicInfoPreference.getInstance(app).getHairId());
        // Every page name must switch to hair 60301 while keeping size 2.
        TestServer.idleUntil(() -> Arrays.stream(activity.mDressViewUrls).allMatch(page -> page != null && page.contains("/2_60301_")));
        for (String page : activity.mDressViewUrls) {
            assertTrue(new File(page).getName().startsWith("2_60301_20001_"));
        }
    }

    @Test
    public void aRecommendationIsDressedInPlaceOnlyIfItCanBeTriedOnByThisGender() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        // Both lists are loaded before being replaced, so a late server answer cannot overwrite
        // the hand-filled suggestions.
        TestServer.idleUntil(() -> activity.detailList.size() == 3 && activity.suggestList.size() == 4);
        // shop/brandcloth fills the grid with the brand's clothes; here instead: a man's cloth, one not to be tried on, a woman's
        activity.suggestList.clear();
        activity.suggestList.add(cloth("20005"));
        activity.suggestList.add(cloth("20004"));
        activity.suggestList.add(cloth("20008"));
        activity.suggestAdapter.notifyDataSetChanged();

        // Cloth 20005 is for the other gender and 20004 cannot be tried on; each only shows a
        // toast and leaves mCloth at 20001.
        recommendation(activity, 0).performClick();
        assertEquals("请选择与您性别相符的服装", ShadowToast.getTextOfLatestToast());
        recommendation(activity, 1).performClick();
        assertEquals("该服装暂不支持试穿", ShadowToast.getTextOfLatestToast());
        assertEquals("20001", activity.mCloth.getClothId());

        // The woman's cloth replaces mCloth in place, is dressed with motion 1002 and sizes M to
        // XXL, and the detail list is reloaded for it.
        recommendation(activity, 2).performClick();
        assertEquals("20008", activity.mCloth.getClothId());
        TestServer.idleUntil(() -> dressed(activity) && activity.mDressViewUrls[3].contains("20008"));
        assertEquals("2_60007_20008_female_2d_1002_quan_1.png", new File(activity.mDressViewUrls[0]).getName());
        assertEquals(List.of("M*", "L", "XL", "XXL"), sizes(row(activity)));
        TestServer.idleUntil(() -> activity.detailList.size() == 3 && ((ClothAPI) activity.detailList.get(0)).getClothId().equals("20008"));
    }

    @Test
    public void aRecommendationWhoseRequestsFailEndsTheWaitWithTheNetworkToast() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        TestServer.idleUntil(() -> activity.detailList.size() == 3 && activity.suggestList.size() == 4);
        activity.suggestList.clear();
        activity.suggestList.add(cloth("20008"));
        activity.suggestAdapter.notifyDataSetChanged();
        View recommendation = recommendation(activity, 0);
        // Only dress/dress and shop/clothdetail fail, so exactly two toasts are expected.
        try (AutoCloseable down = TestServer.failing("dress/dress", "shop/clothdetail")) {
            recommendation.performClick();
            TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The clickable view of recommendation i, scrolled into view (rows before it: try-on, detail head, details, recommend head). */
    private static View recommendation(Dress2Activity activity, int i) throws Exception {
        // Three fixed rows plus one per detail come first; with three details, recommendation 0 is
        // at position 3 + 3 + 0 = 6.
        int position = 3 + activity.detailList.size() + i;
        // Rows off screen have no view holder, so the list is scrolled first and the holder
        // awaited.
        activity.mBinding.recycler.scrollToPosition(position);
        TestServer.idleUntil(() -> activity.mBinding.recycler.findViewHolderForAdapterPosition(position) != null);
        return clickable(activity.mBinding.recycler.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theBrandNameOpensTheBrandAndBackLeaves() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        // Header child 1 is the brand name; it passes the cloth's brand id 101 to BrandActivity.
        header(activity, 1).performClick();
        Intent brand = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("101", brand.getStringExtra("brandId"));
        // Header child 0 is back and must finish the page.
        header(activity, 0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShownPageIsSharedOverTheShareBackground() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        // a load dresses once per body file; the share reads the page once no merge rewrites it
        long[] last = {0, System.currentTimeMillis()};
        TestServer.idleUntil(() -> {
            long written = Arrays.stream(activity.mDressViewUrls).mapToLong(page -> new File(page).lastModified()).sum();
            if (written != last[0]) {
                last[0] = written;
                last[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - last[1] > 500;
        });
        bar(activity, 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared file is page 0 under the same name in the share folder, and it must exist on
        // disk.
        assertEquals(new File(DressUtil.getInstance().getSharePath(), new File(activity.mDressViewUrls[0]).getName()), shared);
        assertTrue(shared.exists());
    }

    @Test
    public void withNoPageThereIsNothingToShare() throws Exception {
        Dress2Activity activity;
        try (AutoCloseable down = TestServer.failing("dress/dress")) { // no page is ever dressed
            activity = Robolectric.buildActivity(Dress2Activity.class,
                    Dress2Activity.newIntent().putExtra("cloth", cloth("20001"))).setup().get();
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        }
        // With no dressed page, bar button 1 only shows a toast.
        bar(activity, 1).performClick();
        assertEquals("试穿图片还未生成，暂时无法分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingOpensTheTaobaoItemChosenInTheDetailDialog() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        // Bar button 2 opens TaobaoDetailDialog; it lists two offers, and the first offer's buy
        // button opens that item's page.
        bar(activity, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaobaoDetailDialog);
        RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        TestServer.idleUntil(() -> offers.getChildCount() == 2);
        ShopScreens.text(offers.getChildAt(0), "购买").performClick();
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, item.getAction());
        assertEquals("https://item.taobao.com/item.htm?id=520001", item.getDataString());
    }

    @Test
    public void theFullAngleViewOpensForAClothWithAMotionOnly() throws Exception {
        Dress2Activity activity = open(cloth("20001"));
        bar(activity, 0).performClick();
        Intent printer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrinterActivity.class.getName(), printer.getComponent().getClassName());
        assertEquals("female", printer.getStringExtra("gender"));
        assertEquals("20001", printer.getStringExtra("roleId"));
        assertEquals("1001", printer.getStringExtra("motion"));
        assertTrue(printer.getStringExtra("zip").endsWith("/Clothshop/20001_M.zip"));
        // 2 is the size index of M, the size of the zip passed along.
        assertEquals(2, printer.getIntExtra("size", -1));

        // Cloth 20002 has no motion, so the same button shows a toast, starts nothing and leaves
        // the page open.
        Dress2Activity flat = open(cloth("20002"));
        bar(flat, 0).performClick();
        assertNull(shadowOf(flat).getNextStartedActivity());
        assertEquals("暂无全息试穿", ShadowToast.getTextOfLatestToast());
        assertFalse(flat.isFinishing());
    }
}
