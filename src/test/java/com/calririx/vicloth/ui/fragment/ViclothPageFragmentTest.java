/*
 * Covers the look grids inside the category screen that `SortActivity` hosts. The helper finds the
 * 休闲 subject's child fragment, waits for its grid to load and lay out, and hands back the tab
 * binding through an array. The tests then check three things: the subject tabs, the order of
 * enabled and disabled looks, and what tapping a look starts. One test holds the render on a
 * `TestScheduler` and destroys the screen before it answers.
 */
package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.FragmentAbstractStaggeredBinding;
import com.calririx.vicloth.databinding.FragmentViclothCategoryBinding;
import com.calririx.vicloth.databinding.ItemViclothFrescoBinding;
import com.calririx.vicloth.domain.ViclothAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.MainActivity;
import com.calririx.vicloth.ui.activity.SortActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViclothPageFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the leaving test can pause, stop and destroy the same activity the helper built.
     */
    private ActivityController<SortActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
    }

    /** The grid of the first subject (休闲) of the category screen SortActivity hosts, once loaded. */
    private RecyclerView firstSubjectGrid(FragmentViclothCategoryBinding[] tabs) throws Exception {
        controller = Robolectric.buildActivity(SortActivity.class, SortActivity.newIntent()).setup();
        SortActivity sort = controller.get();
        Fragment category = sort.getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        tabs[0] = DataBindingUtil.getBinding(category.getView());
        Fragment page = null;
        // The child fragment is picked by its "subject" argument rather than its position; if no
        // fragment matches, `page` stays null and the binding lookup below throws.
        for (Fragment f : category.getChildFragmentManager().getFragments()) {
            if ("休闲".equals(f.getArguments().getString("subject"))) {
                page = f;
            }
        }
        RecyclerView grid = ((FragmentAbstractStaggeredBinding) DataBindingUtil.getBinding(page.getView())).recycler;
        // The wait needs both adapter items and child views, because holders exist only once the
        // grid has laid out.
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return grid;
    }

    private static ItemViclothFrescoBinding item(RecyclerView grid, int position) {
        // Scrolling and idling binds the holder at `position` even when it was off screen, so
        // `findViewHolderForAdapterPosition` does not return null.
        grid.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theSubjectsAreTabsAndATapOnALookRendersItInTheViewer() throws Exception {
        FragmentViclothCategoryBinding[] tabs = new FragmentViclothCategoryBinding[1];
        RecyclerView grid = firstSubjectGrid(tabs);
        // The indicator's first child is the strip of tab text views, read in on-screen order.
        LinearLayout strip = (LinearLayout) tabs[0].indicator.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("休闲", "职场", "运动", "约会", "派对"), titles);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("休闲牛仔", item(grid, 0).categoryImageExplain.getText().toString());

        item(grid, 0).ivclothFresco.performClick();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("10055", main.getStringExtra("roleId"));
        assertEquals("male", main.getStringExtra("gender"));
        String[] urls = main.getStringArrayExtra("url");
        assertEquals(4, urls.length);
        assertTrue(urls[0].contains("_10055_50009_male_"));
        // The render's dialog is no longer showing once the viewer starts; `getLatestDialog`
        // returning non-null shows that one was opened.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheCategoryScreenWhileALookRendersOpensNothing() throws Exception {
        RecyclerView grid = firstSubjectGrid(new FragmentViclothCategoryBinding[1]);
        // the render answers only once the screen is gone; what the app cannot handle is caught here
        TestScheduler io = new TestScheduler();
        List<Throwable> crashes = new ArrayList<>();
        // Only `Schedulers.io()` calls made while this handler is set land on `io`, so the tap
        // comes after it.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        // Errors RxJava cannot deliver after the screen is gone go into `crashes` instead of the
        // default handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            item(grid, 0).ivclothFresco.performClick();
            controller.pause().stop().destroy();
            io.triggerActions();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            // `reset` restores every plugin, both the scheduler handler and the error handler.
            RxJavaPlugins.reset();
        }
        // Compared as a string so a failure prints the caught errors themselves.
        assertEquals("[]", crashes.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void enabledLooksComeFirstAndADisabledOneIgnoresATap() throws Exception {
        RecyclerView grid = firstSubjectGrid(new FragmentViclothCategoryBinding[1]);
        // the seed lists 休闲 as: disabled 20047, enabled 10055, 20046, disabled 10057, enabled 10056
        List<String> enable = new ArrayList<>();
        List<String> roles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each image carries its `ViclothAPI` as its tag; the item is scrolled and bound again
            // for each read.
            enable.add(((ViclothAPI) item(grid, i).ivclothFresco.getTag()).getEnable());
            roles.add(((ViclothAPI) item(grid, i).ivclothFresco.getTag()).getRoleId());
        }
        assertEquals(java.util.Arrays.asList("1", "1", "1", "0", "0"), enable);
        assertEquals(java.util.Arrays.asList("10055", "20046", "10056", "20047", "10057"), roles);

        // Position 4 is 10057, a disabled look.
        item(grid, 4).ivclothFresco.performClick();
        // Gives a tap time to start something; the asserts after it expect that nothing started.
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A disabled look shows no render dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
