/*
 * A Robolectric test of SortActivity, run against TestServer with cleared preferences. The bitmap
 * extra becomes the root's background, and ViclothCategoryFragment fills fragment_root. The search
 * button adds SearachFragment into search_root and shows it. The first back hides the search and
 * keeps the activity open. After the search is opened again, two backs finish the activity. The
 * main looper is idled after each click or back so that fragment transactions and visibility
 * changes have taken effect.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.ActivitySortBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.fragment.SearachFragment;
import com.calririx.vicloth.ui.fragment.ViclothCategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
    }

    @Test
    public void theLooksByCategoryShowOverTheBlurredScreenAndTheSearchOverThem() {
        // An 8×8 bitmap passed as the "bitmap" extra. sameAs compares pixels, so a copy of the
        // bitmap would also pass.
        Bitmap blurred = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        SortActivity sort = Robolectric.buildActivity(SortActivity.class,
                SortActivity.newIntent().putExtra("bitmap", blurred)).setup().get();
        ActivitySortBinding b = DataBindingUtil.findBinding(sort.findViewById(R.id.search_root));
        // The root's background must be a BitmapDrawable made from the passed bitmap.
        assertTrue(b.getRoot().getBackground() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) b.getRoot().getBackground()).getBitmap().sameAs(blurred));
        // The category fragment sits in fragment_root, while search_root starts hidden.
        assertTrue(sort.getSupportFragmentManager().findFragmentById(R.id.fragment_root) instanceof ViclothCategoryFragment);
        assertEquals(View.GONE, b.searchRoot.getVisibility());

        // The click adds SearachFragment into search_root. Idling commits the transaction before
        // the lookup.
        b.search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sort.getSupportFragmentManager().findFragmentById(R.id.search_root) instanceof SearachFragment);
        assertEquals(View.VISIBLE, b.searchRoot.getVisibility());

        // Back hides the search layer but must not finish the activity.
        sort.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, b.searchRoot.getVisibility());
        assertFalse(sort.isFinishing());
        // Opening the search again shows a SearachFragment once more, checked by its exact class.
        b.search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, b.searchRoot.getVisibility());
        assertSame(SearachFragment.class, sort.getSupportFragmentManager().findFragmentById(R.id.search_root).getClass());
        // The first back hides the search and the second finishes the activity.
        sort.onBackPressed();
        sort.onBackPressed();
        assertTrue(sort.isFinishing());
    }
}
