/*
 * Checks HairChooseDialog over the camera guide. The dialog fetches the hair list from the test
 * server, lists the gender's black hairs, marks the hair it was given, and reports a hair through
 * the callback before closing. show waits for the list and then lays the grid out, because
 * RecyclerView has no child views to inspect until it is measured and laid out. The last test
 * takes the server's hair/color path down, and checks that the network error toast shows and
 * cancel still returns the hair it was given.
 */
package com.calririx.vicloth.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.ui.login.CameraGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class HairChooseDialogTest {
    /**
     * Each hair id the dialog returns is appended here, so toString gives "[id]" for a single
     * call.
     */
    private final List<String> chosen = new ArrayList<>();
    private CameraGuideActivity host;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        host = Robolectric.buildActivity(CameraGuideActivity.class, CameraGuideActivity.newIntent()).setup().get();
    }

    /** Shows the dialog and returns its grid once the server's hair list is in it. */
    private RecyclerView show(HairChooseDialog dialog) throws Exception {
        dialog.show();
        RecyclerView grid = dialog.findViewById(R.id.vicloth_pie_hair_dailog_page_recycler_view);
        // The list arrives asynchronously, so the test idles until the adapter holds items.
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        // Fixed 480x800 bounds make every item a laid-out child, so getChildAt(item) matches the
        // adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private static int marker(RecyclerView grid, int item) {
        // Visibility of the item's front marker: VISIBLE marks the current hair, GONE marks any
        // other.
        return grid.getChildAt(item).findViewById(R.id.vicloth_pie_hair_front).getVisibility();
    }

    @Test
    public void theGendersBlackHairsAreListedWithTheCurrentOneMarkedAndATapReturnsTheChosenOne() throws Exception {
        HairChooseDialog dialog = new HairChooseDialog(host, "male", chosen::add, "50304");
        RecyclerView grid = show(dialog);
        assertEquals(2, grid.getAdapter().getItemCount()); // 50009 and 50304; 50201 is pink
        assertEquals(View.GONE, marker(grid, 0));
        assertEquals(View.VISIBLE, marker(grid, 1));

        // Tapping the first item moves the marker to it, returns 50009 and dismisses the dialog.
        grid.getChildAt(0).findViewById(R.id.vicloth_pie_hair_item).performClick();
        assertEquals(View.VISIBLE, marker(grid, 0));
        assertEquals(View.GONE, marker(grid, 1));
        assertEquals("[50009]", chosen.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelReturnsTheHairItWasGiven() throws Exception {
        HairChooseDialog dialog = new HairChooseDialog(host, "female", chosen::add, "60302");
        RecyclerView grid = show(dialog);
        assertEquals(3, grid.getAdapter().getItemCount());
        // For "female", the given 60302 is the third of three items.
        assertEquals(View.VISIBLE, marker(grid, 2));
        dialog.findViewById(R.id.vicloth_pie_hair_dailog_cancel).performClick();
        assertEquals("[60302]", chosen.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailingHairListShowsTheNetworkErrorAndCancelStillReturnsTheHair() throws Exception {
        HairChooseDialog dialog = new HairChooseDialog(host, "male", chosen::add, "50304");
        // The failure lasts only for the try block, so the server serves normally again
        // afterwards.
        try (AutoCloseable down = TestServer.failing("hair/color")) {
            dialog.show();
            TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        }
        assertEquals(host.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // Cancel still returns the original hair, even though the list never loaded.
        dialog.findViewById(R.id.vicloth_pie_hair_dailog_cancel).performClick();
        assertEquals("[50304]", chosen.toString());
        assertFalse(dialog.isShowing());
    }
}
