/*
 * Checks that killTopActivity finishes only the screen created last, and that AppExit finishes the
 * screens still open.
 */
package com.calririx.vicloth.component;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViclothAppManagerTest {

    @Test
    public void killTopFinishesTheCurrentScreenAndKillAllTheRest() {
        Activity first = Robolectric.buildActivity(ViclothBaseActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(ViclothBaseActivity.class).setup().get();
        Activity third = Robolectric.buildActivity(ViclothBaseActivity.class).setup().get();

        // third was created last, so it is the top screen.
        ViclothAppManager.getInstance().killTopActivity();
        assertTrue(third.isFinishing());
        assertFalse(second.isFinishing());

        ViclothAppManager.getInstance().AppExit(second);
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
    }
}
