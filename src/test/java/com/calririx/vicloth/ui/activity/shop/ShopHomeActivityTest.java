/*
 * Drives the shop home activity under Robolectric in two ways. One test clicks its tab labels and
 * checks which pager page and which text colour each tab gets, then waits for Global.sLoad to
 * become true. The other fakes the installed package version and checks whether an update dialog
 * appears. setUp resets the shared screen state before each test and keeps the Application, which
 * start needs in order to edit the package record the activity reads.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.ActivityShopHomeBinding;
import com.calririx.vicloth.support.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The returned Application must be set here, because start reads its package manager and
        // package name.
        app = ShopScreens.reset();
    }

    /** Starts the shop home with the given installed version and returns the update dialog it shows, or null. */
    private Dialog start(int versionCode, String versionName) throws InterruptedException {
        // Edits the package manager's own PackageInfo record in place, so the activity started
        // next reads the faked code and name.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = versionCode;
        installed.versionName = versionName;
        // Clears the dialog record so that a dialog from an earlier start in the same test is not
        // returned again; the later null assertions depend on this.
        ShadowDialog.reset();
        Robolectric.buildActivity(ShopHomeActivity.class, ShopHomeActivity.newIntent()).setup();
        long end = System.currentTimeMillis() + 1500; // time for version/check to answer
        // Stops at the first dialog or after the 1.5 s deadline. With no update offered, it ends
        // at the deadline and start returns null.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null || System.currentTimeMillis() > end);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theTabsTurnThePagesAndTheFaceDetectorLoads() throws Exception {
        Global.sLoad = false;
        ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class, ShopHomeActivity.newIntent()).setup().get();
        ActivityShopHomeBinding tabs = DataBindingUtil.findBinding(home.findViewById(R.id.view_pager));
        // The index tab's colour at start is taken as the selected colour. After another tab is
        // clicked, the index tab must differ from it.
        int selected = tabs.index.getCurrentTextColor();

        tabs.person.performClick();
        assertEquals(2, tabs.viewPager.getCurrentItem());
        assertEquals(selected, tabs.person.getCurrentTextColor());
        assertTrue(selected != tabs.index.getCurrentTextColor());
        tabs.catgory.performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        assertEquals(selected, tabs.catgory.getCurrentTextColor());
        // The flag was cleared above, so this only passes once the activity sets it again.
        TestServer.idleUntil(() -> Global.sLoad);
        assertTrue(Global.sLoad);
    }

    @Test
    public void anUpdateIsOfferedOnlyForAHigherCodeWithAnotherName() throws Exception {
        // Against the server's 1 / "1.0": (0, "0.9") has a lower code and another name, so a
        // dialog naming "1.0" appears. (0, "1.0") has the same name, so none appears. (1, "0.9")
        // has a code that is not lower, so none appears.
        Dialog update = start(0, "0.9"); // the server has 1 / "1.0"
        assertTrue(update.isShowing());
        assertEquals(app.getString(R.string.new_version_hint, "1.0"), ((TextView) update.findViewById(R.id.version)).getText().toString());

        assertNull(start(0, "1.0"));
        assertNull(start(1, "0.9"));
    }
}
