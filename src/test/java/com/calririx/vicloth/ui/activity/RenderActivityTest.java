/*
 * Robolectric tests of RenderActivity running against TestServer. The first test launches a male
 * look. It checks that the view pager holds one page per angle and that mViewUrls names each
 * picture. It then checks that the motion and hair dialogs write their choice back to the
 * activity, and that a new hair re-renders the look and is passed to the next motion dialog. The
 * second test makes the pose request fail and expects the network-error toast. setUp clears both
 * preference stores, so no user or history carries over between tests.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.ActivityRenderBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.MontionChooseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RenderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is started before the stored user and basic info are cleared.
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
    }

    /**
     * Reads a private field by reflection. getDeclaredField only sees fields declared on the
     * runtime class itself, so a field that belongs to a superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void theHostsLookShowsOnePagePerAngleAndTheDialogsKeepTheChoices() throws Exception {
        Intent intent = RenderActivity.newIntent().putExtra("roleId", "10061").putExtra("motionId", "2001")
                .putExtra("hairId", "50304").putExtra("gender", "male");
        RenderActivity render = Robolectric.buildActivity(RenderActivity.class, intent).setup().get();
        ActivityRenderBinding b = DataBindingUtil.findBinding(render.findViewById(R.id.view_pager));
        // The test waits until the adapter has pages and the pager has laid out at least one
        // child.
        TestServer.idleUntil(() -> b.viewPager.getAdapter().getCount() > 0 && b.viewPager.getChildCount() > 0);
        assertEquals(4, b.viewPager.getAdapter().getCount());
        // The fourth URL, at index 3, carries the 270 angle and page number 4 for role 10061 with
        // motion 2001.
        assertTrue(((String) render.mViewUrls.get(3)).contains("_10061_50009_male_270_2001_4.png"));
        // The first page's layout contains the R.id.show view.
        assertTrue(b.viewPager.getChildAt(0).findViewById(R.id.show) != null);

        // the motion dialog asks for the poses with the hair, not the gender
        click(render, "3D打印");
        MontionChooseDialog motions = (MontionChooseDialog) ShadowDialog.getLatestDialog();
        assertTrue(motions.isShowing());
        // The dialog is built with the activity's current hair id.
        assertEquals("50304", field(motions, "mHairId"));
        // the male poses: 2001 .. 2005
        ShopScreens.chooseMotion(2);
        assertEquals("2003", field(render, "mMotionId"));

        click(render, "发型");
        assertTrue(ShadowDialog.getLatestDialog() instanceof HairChooseDialog);
        // the male black hairs: 50009, 50304; the look is rendered again with the one chosen
        ShopScreens.chooseHair(1);
        // The new hair triggers a fresh render. The test waits until the first URL carries 50304.
        TestServer.idleUntil(() -> ((String) render.mViewUrls.get(0)).contains("_10061_50304_"));
        assertTrue(((String) render.mViewUrls.get(0)).contains("_10061_50304_"));
        // Switching back to hair 50009 and then reopening the motion dialog shows that each new
        // dialog receives the latest hair choice.
        click(render, "发型");
        ShopScreens.chooseHair(0);
        click(render, "3D打印");
        assertEquals("50009", field(ShadowDialog.getLatestDialog(), "mHairId"));
    }

    @Test
    public void aFailingPoseListShowsTheNetworkError() throws Exception {
        Intent intent = RenderActivity.newIntent().putExtra("roleId", "10061").putExtra("motionId", "2001")
                .putExtra("hairId", "50304").putExtra("gender", "male");
        RenderActivity render = Robolectric.buildActivity(RenderActivity.class, intent).setup().get();
        // Toasts are cleared so that a toast raised during setup cannot satisfy the wait below.
        ShadowToast.reset();
        // PoseSeverlet fails only inside this block, and closing the resource restores it. The
        // click and the wait therefore both have to happen inside the block.
        try (AutoCloseable down = TestServer.failing("PoseSeverlet")) {
            click(render, "3D打印");
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        }
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // The motion dialog is still the latest dialog, even though its poses failed to load.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MontionChooseDialog);
    }

    /**
     * Searches the whole decor view for views carrying the text and clicks the match.
     */
    private static void click(RenderActivity render, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        render.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required. The text doubles as the failure message.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
