/*
 * Drives the search screen end to end through the category screen, using the test server's data.
 * Each test starts from wiped preferences, types keys into the search field and sends the
 * keyboard's search action. It then checks three things: the results grid, the stored search
 * history, and the activity a tapped look starts. The helpers must run in order: `open()` builds a
 * fresh `SortActivity` and returns the search fragment's binding, and `search` waits for the grid
 * to reach an exact count.
 */
package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.FragmentSearachBinding;
import com.calririx.vicloth.databinding.ItemViclothFrescoBinding;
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
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearachFragmentTest {
    /**
     * Robolectric's application, which is shared by the activities under test and by the
     * preference singletons read in the assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BasicInfoPreference basic;
    /**
     * Kept from the last `open()` so a test can drive that activity's lifecycle, as the leaving
     * test does when it destroys the screen mid-render.
     */
    private ActivityController<SortActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Both preference singletons are cleared before any screen is built, so the history starts
        // empty; the history test asserts exactly that at its start.
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        // Fetched again after the clear, so the assertions read the same instance the app writes
        // to.
        basic = BasicInfoPreference.getInstance(app);
    }

    /** Opens the search as a user does: the search field of the category screen. */
    private FragmentSearachBinding open() {
        // `setup()` takes the activity through create, start and resume, so its views exist before
        // the search field is clicked.
        controller = Robolectric.buildActivity(SortActivity.class, SortActivity.newIntent()).setup();
        SortActivity sort = controller.get();
        sort.findViewById(R.id.search).performClick();
        // Runs the queued main-thread work, including the fragment transaction the click posts;
        // without it the `search_root` lookup below would find no fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return DataBindingUtil.getBinding(sort.getSupportFragmentManager().findFragmentById(R.id.search_root).getView());
    }

    /** Searches from the keyboard and waits for the grid to hold n looks. */
    private static void search(FragmentSearachBinding b, String key, int n) throws Exception {
        b.etSearch.setText(key);
        // Sends the search action the keyboard's search key sends, which reaches the field's
        // editor-action listener rather than a button.
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive from the test server asynchronously, so the grid's count is polled until
        // it equals `n`; a zero `n` is used for a key with no match.
        TestServer.idleUntil(() -> b.recycler.getAdapter().getItemCount() == n);
        // Checked again after the wait, so a wait that ends early fails with the expected and
        // actual counts.
        assertEquals(n, b.recycler.getAdapter().getItemCount());
    }

    /**
     * Tags sit in the flow layout in history order, so index 1 is the second key searched, "DENIM"
     * in the history test.
     */
    private static View historyTag(FragmentSearachBinding b, int i) {
        return b.searchHistory.flowLayout.getChildAt(i);
    }

    @Test
    public void aSearchShowsLooksAndATapRendersOneInTheViewer() throws Exception {
        FragmentSearachBinding b = open();
        search(b, "周末", 3);
        // Once results are shown, the history panel is hidden.
        assertEquals(View.GONE, b.searchHistory.searchHistoryLayout.getVisibility());

        // Position 1 is the second look; the grid is already laid out after the wait, so its
        // holder exists.
        ItemViclothFrescoBinding second = DataBindingUtil.getBinding(b.recycler.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("棉麻长裙", second.categoryImageExplain.getText().toString());
        second.ivclothFresco.performClick();
        // `peek` leaves the intent queued, so the next line can take it off and inspect it.
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("20046", main.getStringExtra("roleId"));
        assertEquals("female", main.getStringExtra("gender"));
        // The fourth URL passed to the viewer embeds the look's role id and gender between
        // underscores.
        assertTrue(main.getStringArrayExtra("url")[3].contains("_20046_60007_female_"));
    }

    @Test
    public void leavingWhileALookRendersOpensNothing() throws Exception {
        FragmentSearachBinding b = open();
        search(b, "周末", 3);
        // the render answers only once the screen is gone
        TestScheduler io = new TestScheduler();
        // The handler is swapped before the tap, so the render is scheduled on `io` and waits
        // there until `triggerActions`.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            ((ItemViclothFrescoBinding) DataBindingUtil.getBinding(b.recycler.findViewHolderForAdapterPosition(1).itemView)).ivclothFresco.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The activity is destroyed while the render is still queued, so its result arrives
            // after the screen is gone.
            controller.pause().stop().destroy();
        } finally {
            // Restoring the handler keeps later tests on the real io scheduler; work already
            // queued on `io` still waits for `triggerActions`.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Drops toasts from before the render, so the last assertion sees only what the late
        // result produced.
        ShadowToast.reset();
        io.triggerActions();
        // Runs whatever the render posted back to the main thread, where a start or toast would
        // surface.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryJoinsEachSearchShowsWhenNothingIsFoundSearchesAgainAndClears() throws Exception {
        FragmentSearachBinding b = open();
        assertEquals("", basic.getSearchHistory());
        assertEquals(0, b.searchHistory.flowLayout.getChildCount());
        search(b, "周末", 3);
        search(b, "DENIM", 1);
        // Each key is stored followed by a semicolon, in the order searched: "周末" then "DENIM"
        // gives "周末;DENIM;".
        assertEquals("周末;DENIM;", basic.getSearchHistory());

        // the history tags are built when the search opens; a tag searches again
        b = open();
        assertEquals(2, b.searchHistory.flowLayout.getChildCount());
        assertEquals("DENIM", ((TextView) historyTag(b, 1)).getText().toString());
        historyTag(b, 1).performClick();
        // An effectively final copy for the lambda, because `b` is reassigned above.
        FragmentSearachBinding shown = b;
        TestServer.idleUntil(() -> shown.recycler.getAdapter().getItemCount() == 1);
        assertEquals(1, b.recycler.getAdapter().getItemCount());
        // A tag tap fills the search field with its key before searching.
        assertEquals("DENIM", b.etSearch.getText().toString());
        assertEquals(View.GONE, b.searchHistory.searchHistoryLayout.getVisibility());

        search(b, "没有这种搭配", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A search that finds nothing shows the history panel again instead of an empty grid.
        assertEquals(View.VISIBLE, b.searchHistory.searchHistoryLayout.getVisibility());
        // A key with no results is still added to the history.
        assertEquals("周末;DENIM;没有这种搭配;", basic.getSearchHistory());

        ArrayList<View> rubbish = new ArrayList<>();
        // The clear control is found by its content description, because
        // `FIND_VIEWS_WITH_CONTENT_DESCRIPTION` matches that and not visible text.
        b.getRoot().findViewsWithText(rubbish, "清空", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        rubbish.get(0).performClick();
        // Clearing empties both the stored string and the tags on screen at once, without a
        // reopen.
        assertEquals("", basic.getSearchHistory());
        assertEquals(0, b.searchHistory.flowLayout.getChildCount());
        search(b, "约会", 2);
        // After a clear, the history restarts from the next key alone.
        assertEquals("约会;", basic.getSearchHistory());
    }
}
