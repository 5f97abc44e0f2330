/*
 * A Robolectric test of SearchActivity's search history, run against TestServer with cleared
 * preferences. It seeds one stored history entry and checks that it appears as a tag. Tapping the
 * tag searches for it. A typed term sent through the editor is searched and appended to the stored
 * history. A search with no results brings the history panel back, and the clear button empties
 * both the store and the tags. waitFor idles the looper until the results adapter reaches an
 * expected count.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.ActivitySearchBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
    }

    /**
     * The assert repeats the condition of the wait, so a mismatch fails with the actual count in
     * its message.
     */
    private static void waitFor(ActivitySearchBinding b, int n) throws Exception {
        TestServer.idleUntil(() -> b.recycler.getAdapter().getItemCount() == n);
        assertEquals(n, b.recycler.getAdapter().getItemCount());
    }

    @Test
    public void theHostsSearchKeepsItsHistoryAndShowsItWhenNothingIsFound() throws Exception {
        BasicInfoPreference history = BasicInfoPreference.getInstance(app);
        // History is stored as entries that each end with ";". "周末;" therefore yields one tag.
        history.setSearchHistory("周末;");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent()).setup().get();
        ActivitySearchBinding b = DataBindingUtil.findBinding(search.findViewById(R.id.recycler));
        assertEquals(1, b.searchHistory.flowLayout.getChildCount());
        TextView tag = (TextView) b.searchHistory.flowLayout.getChildAt(0);
        assertEquals("周末", tag.getText().toString());
        // Tapping the tag runs that search, which returns three results, and hides the history
        // panel.
        tag.performClick();
        waitFor(b, 3);
        assertEquals(View.GONE, b.searchHistory.searchHistoryLayout.getVisibility());

        b.etSearch.setText("hoodie");
        // IME_ACTION_SEND triggers the search. The typed term is appended after the existing
        // entry.
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(b, 1);
        assertEquals("周末;hoodie;", history.getSearchHistory());

        // A term with no matches yields zero results.
        b.etSearch.setText("没有这种搭配");
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(b, 0);
        // The panel's visibility is set in posted work, so the looper is idled before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, b.searchHistory.searchHistoryLayout.getVisibility());

        ArrayList<View> rubbish = new ArrayList<>();
        // The clear button is found by its content description, not by visible text.
        b.getRoot().findViewsWithText(rubbish, "清空", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        rubbish.get(0).performClick();
        // Clearing leaves an empty stored string and no tags.
        assertEquals("", history.getSearchHistory());
        assertEquals(0, b.searchHistory.flowLayout.getChildCount());
    }
}
