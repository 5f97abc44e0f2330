/*
 * Tests the look viewer MainActivity against the test server. It covers the first render for a new
 * user or a cached look, a new look from magic, the search overlay, and the buttons that open
 * other screens. It also covers the printer's guard when no usable look is shown, and a look sent
 * by a new intent to the running viewer. setUp starts the server and clears both preference
 * singletons. start builds the activity from a launcher intent and waits until mViewUrls is
 * filled. Buttons are found by their visible text, and each label must appear exactly once in the
 * window.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.ActivityMainBinding;
import com.calririx.vicloth.databinding.ItemViclothFrescoBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;

import android.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The user preferences, where the viewer caches the shown look's role id and gender.
     */
    private UserInfoPreferrence prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        prefs = UserInfoPreferrence.getInstance(app);
    }

    /**
     * Kept so later steps can pause the activity or send it new intents.
     */
    private ActivityController<MainActivity> controller;

    /** Starts the look viewer from its launcher entry and waits for its render. */
    private MainActivity start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainActivity main = controller.get();
        // mViewUrls filling up marks the render as done.
        TestServer.idleUntil(() -> main.mViewUrls.length > 0);
        return main;
    }

    private static ActivityMainBinding binding(MainActivity main) {
        // The layout's binding is taken from the first child of the content view.
        return DataBindingUtil.getBinding(((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String motion(String url) {
        // Returns the sixth underscore part of the file name. For 0_10081_50009_male_0_2001_1.png
        // that is 2001.
        return url.substring(url.lastIndexOf('/') + 1).split("_")[5];
    }

    @Test
    public void aNewUserSeesTheDefaultLookOfTheirGenderAndLaterTheCachedOne() throws Exception {
        MainActivity main = start();
        ActivityMainBinding b = binding(main);
        // The render gives four pictures, one page each.
        assertEquals(4, b.viewPager.getAdapter().getCount());
        assertTrue(b.viewPager.getChildAt(0) instanceof com.calririx.vicloth.view.scale.PhotoDraweeView);
        // The female default is look 20046 with hair 60007, and its id becomes the cached role.
        assertTrue(main.mViewUrls[0].contains("_20046_60007_female_"));
        assertEquals("20046", prefs.getRoleIdCache());

        BasicInfoPreference.getInstance(app).setGender("male");
        // A fresh start with male gender renders look 10055 with hair 50009.
        assertTrue(start().mViewUrls[0].contains("_10055_50009_male_"));

        prefs.setRoleIdCache("10091");
        prefs.setGenderCache("male");
        // A cached role and gender win over the default look for the gender.
        assertTrue(start().mViewUrls[0].contains("_10091_"));
    }

    @Test
    public void magicRendersALookOfTheSameGenderAndClosesTheWaitingDialog() throws Exception {
        BasicInfoPreference.getInstance(app).setGender("male");
        MainActivity main = start();
        // Emptying the URLs means the wait below only passes once magic has rendered again.
        main.mViewUrls = new String[0];
        main.magic(null);
        TestServer.idleUntil(() -> main.mViewUrls.length > 0);
        assertEquals(4, binding(main).viewPager.getAdapter().getCount());
        assertTrue(main.mViewUrls[0].contains("_male_"));
        // The waiting dialog is closed by the time the new look is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSearchShowsLooksOverTheBlurredScreenAndATapRendersOne() throws Exception {
        MainActivity main = start();
        ActivityMainBinding b = binding(main);
        b.search.setText("周末");
        // The search is sent the way the keyboard's send key would send it.
        b.search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView results = b.searchLayout.searchRecycler;
        TestServer.idleUntil(() -> results.getAdapter().getItemCount() > 0);
        // The test server returns three looks for this word.
        assertEquals(3, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.searchLayout.searchRoot.getVisibility());
        // The overlay's background is a bitmap, taken from the screen behind it.
        assertTrue(b.searchLayout.searchRoot.getBackground() instanceof BitmapDrawable);

        // The first result's binding is read from its view holder to check its label and click its
        // picture.
        ItemViclothFrescoBinding first = DataBindingUtil.getBinding(results.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("休闲牛仔", first.categoryImageExplain.getText().toString());
        first.ivclothFresco.performClick();
        TestServer.idleUntil(() -> main.mViewUrls[0].contains("_10055_"));
        assertTrue(main.mViewUrls[0].contains("_10055_"));
        // Picking a result renders it, closes the overlay and caches its role and gender.
        assertEquals(View.GONE, b.searchLayout.searchRoot.getVisibility());
        assertEquals("10055", prefs.getRoleIdCache());
        assertEquals("male", prefs.getGenderCache());

        b.search.setText("dEnIm");
        b.search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestServer.idleUntil(() -> b.searchLayout.searchRoot.getVisibility() == View.VISIBLE);
        // The mixed-case query still finds one look.
        assertEquals(1, results.getAdapter().getItemCount());
        // The first back only closes the overlay; the second one finishes the activity.
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, b.searchLayout.searchRoot.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theButtonsOpenTheirScreensWithTheLook() throws Exception {
        BasicInfoPreference.getInstance(app).setGender("female");
        MainActivity main = start();
        ActivityMainBinding b = binding(main);
        // printer: the motion is the 6th "_" part of the shown picture's file name
        b.viewPager.setCurrentItem(2);
        click(main, "3D");
        Intent printer = shadowOf(app).getNextStartedActivity();
        assertEquals(PrinterActivity.class.getName(), printer.getComponent().getClassName());
        // 1001 is the motion in the file name of that page, for the default female look.
        assertEquals("1001", printer.getStringExtra("motion"));
        assertEquals(motion(main.mViewUrls[2]), printer.getStringExtra("motion"));
        assertEquals("20046", printer.getStringExtra("roleId"));
        assertEquals("female", printer.getStringExtra("gender"));

        click(main, "衣橱");
        Intent sort = shadowOf(app).getNextStartedActivity();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        // The wardrobe receives a bitmap extra of the current look.
        assertTrue(sort.getParcelableExtra("bitmap") instanceof Bitmap);

        click(main, "搭配");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(ViclothShowActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("20046", link.getStringExtra("roleId"));
        assertEquals("female", link.getStringExtra("gender"));

        click(main, "扫一扫");
        assertEquals(QRCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(main, "我的");
        assertEquals(PumkinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(main, "发型");
        assertTrue(ShadowDialog.getLatestDialog() instanceof HairChooseDialog);
        // the female black hairs: 60007, 60301, 60302; the look is rendered with the one chosen
        ShopScreens.chooseHair(1);
        TestServer.idleUntil(() -> main.mViewUrls[0].contains("_20046_60301_"));
        assertTrue(main.mViewUrls[0].contains("_20046_60301_"));
    }

    @Test
    public void thePrinterOpensOnlyForAShownLookWithAMotion() throws Exception {
        MainActivity main;
        // While the server fails render/pose, no URLs arrive, so the test waits for the waiting
        // dialog to close instead. Closing the handle at the end of the block restores the route.
        try (AutoCloseable down = TestServer.failing("render/pose")) {
            controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            main = controller.get();
            TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(0, main.mViewUrls.length);
        click(main, "3D");
        // With no pictures shown, the 3D button starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // This file name has only two underscore parts, so it carries no motion.
        String[] urls = {"http://127.0.0.1/vicloth/files/render/look_1.png"};
        // Delivers the intent to the running activity instead of building a new one.
        controller.newIntent(MainActivity.newIntent().putExtra("url", urls).putExtra("gender", "male").putExtra("roleId", "10081"));
        click(main, "3D");
        // A look without a motion still does not open the printer.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLookChosenElsewhereReachesTheRunningViewer() throws Exception {
        MainActivity main = start();
        String[] urls = {"http://127.0.0.1/vicloth/files/render/0_10081_50009_male_0_2001_1.png",
                "http://127.0.0.1/vicloth/files/render/0_10081_50009_male_90_2001_2.png"};
        controller.newIntent(MainActivity.newIntent().putExtra("url", urls).putExtra("gender", "male").putExtra("roleId", "10081"));
        // The two URLs from the intent replace the four pages.
        assertEquals(2, binding(main).viewPager.getAdapter().getCount());
        assertEquals("10081", prefs.getRoleIdCache());
        assertEquals("male", prefs.getGenderCache());
        // The manifest declares singleTask, so an intent started from elsewhere reaches this
        // running viewer instead of a new copy.
        assertEquals("singleTask", launchMode());
    }

    private String launchMode() throws Exception {
        int mode = app.getPackageManager().getActivityInfo(
                new android.content.ComponentName(app, MainActivity.class), 0).launchMode;
        // Any other mode is returned as its number, so a failing assertion shows it.
        return mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK ? "singleTask" : String.valueOf(mode);
    }

    private static void click(MainActivity main, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The text is the failure message, naming the label that was missing or repeated.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
