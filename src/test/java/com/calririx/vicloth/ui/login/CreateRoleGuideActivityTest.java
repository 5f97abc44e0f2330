/*
 * Drives the gender-choice screen under Robolectric, each test starting from cleared basic-info
 * preferences and a freshly set-up screen. One test clicks a gender figure and lets the main
 * looper run so the binding can apply the choice. It then checks which marker shows and that only
 * the chosen figure carries the screen's scale animation set, and taps the next button to check
 * the stored gender and the camera guide launch. The other test checks that back on the top screen
 * finishes every screen built in the test.
 */
package com.calririx.vicloth.ui.login;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import com.calririx.vicloth.R;
import com.calririx.vicloth.prefs.BasicInfoPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateRoleGuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CreateRoleGuideActivity guide;

    @Before
    public void setUp() {
        // The singleton is cleared so that the gender read at the end comes only from this test's
        // click.
        BasicInfoPreference.getInstance(app).clearInstance();
        guide = Robolectric.buildActivity(CreateRoleGuideActivity.class, CreateRoleGuideActivity.newIntent()).setup().get();
    }

    /**
     * The figure's selection marker is taken to be child 0 of the figure's parent, so this breaks
     * if the layout moves the marker after the figure.
     */
    private static View marker(View figure) {
        return ((ViewGroup) figure.getParent()).getChildAt(0);
    }

    @Test
    public void theChosenGenderIsStoredAndTheCameraGuideOpens() {
        View female = guide.findViewById(R.id.female), male = guide.findViewById(R.id.male);
        // Female is the preselected gender when the screen opens, so male's marker starts hidden.
        assertEquals(View.VISIBLE, marker(female).getVisibility());
        assertEquals(View.INVISIBLE, marker(male).getVisibility());

        male.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the binding applies the change on the next frame
        assertEquals(View.INVISIBLE, marker(female).getVisibility());
        assertEquals(View.VISIBLE, marker(male).getVisibility());
        assertNull(female.getAnimation());
        assertTrue(male.getAnimation().getFillAfter());
        assertSame(male.getAnimation(), guide.mAnimationSet);
        assertTrue(guide.mAnimationSet.getAnimations().get(0) instanceof ScaleAnimation);

        // 下一步 is the next button's text, the only handle byText has here.
        Views.byText(guide.findViewById(android.R.id.content), "下一步").performClick();
        assertEquals("male", BasicInfoPreference.getInstance(app).getGender());
        assertEquals(CameraGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheAppsScreensAndLeavesTheProcess() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
        CreateRoleGuideActivity top = Robolectric.buildActivity(CreateRoleGuideActivity.class, CreateRoleGuideActivity.newIntent()).setup().get();
        // Back on the newest screen must finish it, the login screen built before it and the guide
        // from setUp.
        top.onBackPressed();
        assertTrue(top.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(guide.isFinishing());
    }
}
