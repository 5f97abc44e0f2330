/*
 * Robolectric tests of PrinterActivity that run against TestServer. Each test builds the activity
 * from a launch intent, then uses TestServer.idleUntil to wait for downloads and renders. It then
 * checks which picture file the SlidingImageView is showing. fromTryOn builds the launch intent,
 * shown reads the shown file's name, and slide fakes a swipe that moves to the next angle.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.DressAPI;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.MontionChooseDialog;
import com.calririx.vicloth.view.scale.SlidingImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrinterActivityTest {
    /**
     * The application context that setUp hands to ShopScreens.readyUser before every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The reset runs before readyUser, so each test starts with the female user readied on top
        // of the reset state rather than on whatever an earlier test left behind.
        ShopScreens.reset();
        ShopScreens.readyUser(app, "female");
    }

    /** The intent the try-on's full-angle button gives for cloth 20001 (its size M, motion 1001). */
    private static Intent fromTryOn() throws Exception {
        // TestServer.await blocks until the dress call returns. The record's full-angle motion,
        // zip URL and smallest size become the extras the activity reads on create.
        DressAPI dress = TestServer.await(RetrofitSingleton.getJsonInstance().dress("20001", "10001"));
        return PrinterActivity.newIntent().putExtra("gender", "female").putExtra("roleId", "20001")
                .putExtra("motion", dress.getFullAnge()).putExtra("zip", dress.getZipUrl()).putExtra("size", dress.getMin());
    }

    /**
     * Returns "" while the view has no drawable. Otherwise it returns the name of the file the
     * bitmap was decoded from, which Robolectric's bitmap shadow remembers. Any drawable that is
     * not a BitmapDrawable makes the cast throw.
     */
    private static String shown(SlidingImageView sliding) {
        return sliding.getDrawable() == null ? ""
                : new File(shadowOf(((BitmapDrawable) sliding.getDrawable()).getBitmap()).getCreatedFromPath()).getName();
    }

    /** Slides a finger right by more than an eighth of the view: the next angle. */
    private static void slide(SlidingImageView sliding) {
        // Both events share one timestamp. The move covers width/7, which is more than width/8:
        // for an 800-px view that is about 114 px against a 100 px eighth. No ACTION_UP follows.
        long t = SystemClock.uptimeMillis();
        sliding.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sliding.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + sliding.getWidth() / 7f, 10, 0));
    }

    @Test
    public void theClothsEightAnglesAreDressedWithTheHairAndSlidThrough() throws Exception {
        // setup() drives create, start and resume, so the dress download and render begin here.
        PrinterActivity activity = Robolectric.buildActivity(PrinterActivity.class, fromTryOn()).setup().get();
        SlidingImageView sliding = activity.findViewById(R.id.sliding);
        // The first picture shown must be angle 1 of motion 1001, dressed with hair 60301 in size
        // M.
        TestServer.idleUntil(() -> !shown(sliding).isEmpty());
        assertEquals("3d_2_60301_20001_M_1001_quan_1.png", shown(sliding));
        // The test waits until all eight hair files exist. The loop then checks each hair file
        // again, together with the matching .png.txt file for that angle under 3D body path 2.
        TestServer.idleUntil(() -> java.util.stream.IntStream.rangeClosed(1, 8).allMatch(i -> new File(DressUtil.getInstance().getHairRoot(), "60301_female_1001_" + i + ".png").exists()));
        for (int i = 1; i <= 8; i++) {
            assertTrue(new File(DressUtil.getInstance().getHairRoot(), "60301_female_1001_" + i + ".png").exists());
            assertTrue(new File(DressUtil.getInstance().get3DBodyPath(2), "20001_M_1001_quan_" + i + ".png.txt").exists());
        }
        // The next picture arrives asynchronously, so the test waits for the "_2.png" suffix
        // before checking the full name.
        slide(sliding);
        // the next angle shows once its dressed picture has reached the view
        TestServer.idleUntil(() -> shown(sliding).endsWith("_2.png"));
        assertEquals("3d_2_60301_20001_M_1001_quan_2.png", shown(sliding));
    }

    @Test
    public void hairAndMotionAreChosenInTheirDialogsAndBackLeaves() throws Exception {
        PrinterActivity activity = Robolectric.buildActivity(PrinterActivity.class, fromTryOn()).setup().get();
        // The button row is the third child of the sliding view's parent, and the second child
        // inside that. If the layout order changes, these indices break.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding).getParent()).getChildAt(2)).getChildAt(1);

        // The first button opens the motion dialog.
        buttons.getChildAt(0).performClick();
        MontionChooseDialog motions = (MontionChooseDialog) ShadowDialog.getLatestDialog();
        RecyclerView pages = motions.findViewById(R.id.vicloth_montion_dailog_page_recycler_view);
        // the female poses of PoseSeverlet, four to a page
        TestServer.idleUntil(() -> pages.getChildCount() == 4);
        // Once the first page of four children has been laid out, the adapter must report five
        // items.
        assertEquals(5, pages.getAdapter().getItemCount());
        // Clicking the item in the second visible child picks motion 1002. It must also dismiss
        // the dialog.
        pages.getChildAt(1).findViewById(R.id.vicloth_montion_dailog_item).performClick();
        assertFalse(motions.isShowing());
        // The chosen motion is read straight from the activity's private field by reflection.
        assertEquals("1002", ReflectionHelpers.getField(activity, "mMotionId"));

        // The second button opens the hair dialog. chooseHair(2) picks the third entry of the
        // list, 60302.
        buttons.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HairChooseDialog);
        // the female black hairs: 60007, 60301, 60302
        ShopScreens.chooseHair(2);
        assertEquals("60302", ReflectionHelpers.getField(activity, "mHairId"));

        ((ViewGroup) activity.findViewById(R.id.sliding).getParent()).getChildAt(1).performClick();
        // The sliding view's parent's second child acts as back and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLooksPrinterWithNoZipShowsTheLooksFullAngleRender() throws Exception {
        // as MainActivity.printer opens it
        Intent intent = PrinterActivity.newIntent().putExtra("roleId", "20046").putExtra("gender", "female").putExtra("motion", "1001");
        // This intent carries no zip and no size. Only the role, gender and motion are set.
        PrinterActivity activity = Robolectric.buildActivity(PrinterActivity.class, intent).setup().get();
        SlidingImageView sliding = activity.findViewById(R.id.sliding);
        TestServer.idleUntil(() -> !shown(sliding).isEmpty());
        // Without a zip, the activity shows angle 1 of the look's angle render with role 20046 and
        // motion 1001, found under body path 0.
        assertEquals("angle_10001_20046_0_1001_1.png", shown(sliding));
        // The test waits for the eighth angle file before sliding.
        TestServer.idleUntil(() -> new File(DressUtil.getInstance().get3DBodyPath(0), "angle_10001_20046_0_1001_8.png").exists());
        slide(sliding);
        // No wait follows the slide here, so angle 2 must show at once when its file is already on
        // disk.
        assertEquals("angle_10001_20046_0_1001_2.png", shown(sliding));
    }
}
