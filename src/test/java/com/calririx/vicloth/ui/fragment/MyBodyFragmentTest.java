/*
 * Walks the body page of the personal screen. Tapping the second child of the root's first page
 * opens the fragment tagged "body". That fragment's children at 1 and 2 start the body data screen
 * and the face scan, and its child 0 removes it. The views are addressed by child index only, so
 * reordering the layouts changes what each tap hits.
 */
package com.calririx.vicloth.ui.fragment;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.ui.activity.FaceDetectorActivity;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.activity.PumkinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyBodyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myBodyOpensBodyDataAndTheFaceScanAndGoesBack() throws Exception {
        TestServer.start();
        PumkinActivity pumkin = Robolectric.buildActivity(PumkinActivity.class, PumkinActivity.newIntent()).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) pumkin.findViewById(R.id.root)).getChildAt(0);
        page.getChildAt(1).performClick();
        // Idling the main looper lets the fragment transaction commit before the fragment is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup body = (ViewGroup) pumkin.getSupportFragmentManager().findFragmentByTag("body").getView();

        body.getChildAt(1).performClick();
        // getNextStartedActivity consumes the intent, so the next assertion sees only the
        // following start.
        assertEquals(HumanDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        body.getChildAt(2).performClick();
        assertEquals(FaceDetectorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        body.getChildAt(0).performClick();
        // The removal is also committed through the main looper, and only then is the tag gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pumkin.getSupportFragmentManager().findFragmentByTag("body"));
    }
}
