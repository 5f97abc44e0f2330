/*
 * Robolectric test of ViclothShowActivity, run against TestServer as a logged-in user whose uuid
 * is 10001. setUp starts the server and clears both preference singletons before logging in, so
 * each test begins from the same stored state. open() builds the look page with role and gender
 * extras and waits until the server's detail fills the title. The one test works on one activity
 * and the app's queue of started intents: collect, drop, try on, then share.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViclothShowActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Both instances are cleared before getInstance is called again, so the prefs fetched next
        // do not keep a previous test's login.
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        UserInfoPreferrence prefs = UserInfoPreferrence.getInstance(app);
        prefs.setLogin(true);
        // The uuid becomes the first part of the try-on picture url checked below, /10001_20051_.
        prefs.setUuid("10001");
    }

    /** Opens the look as MainActivity's link button does and waits for its detail. */
    private ViclothShowActivity open() throws Exception {
        Intent intent = ViclothShowActivity.newIntent().putExtra("roleId", "20051").putExtra("gender", "female");
        ViclothShowActivity show = Robolectric.buildActivity(ViclothShowActivity.class, intent).setup().get();
        TextView title = show.findViewById(R.id.vicloth_show_title);
        // The title stays empty until the detail request answers, so waiting for text is how the
        // test knows loading is done.
        TestServer.idleUntil(() -> title.getText().length() > 0);
        assertEquals("通勤衬衫", title.getText().toString());
        return show;
    }

    @Test
    public void aLookIsCollectedAndDroppedTriedOnAndShared() throws Exception {
        ViclothShowActivity show = open();
        ToggleButton collect = show.findViewById(R.id.vicloth_show_collect);
        assertFalse(collect.isChecked());
        collect.performClick();
        TestServer.idleUntil(() -> collect.isChecked() && collect.getText().toString().equals("已收藏"));
        assertTrue(collect.isChecked());
        // A freshly opened page must also show the look as collected, so the collected state
        // outlives the first activity.
        assertTrue(((ToggleButton) open().findViewById(R.id.vicloth_show_collect)).isChecked());
        collect.performClick();
        TestServer.idleUntil(() -> !collect.isChecked());
        assertFalse(((ToggleButton) open().findViewById(R.id.vicloth_show_collect)).isChecked());

        show.findViewById(R.id.vicloth_show_try_on).performClick();
        // The try-on start follows asynchronous work, so the test waits for a queued intent;
        // getNextStartedActivity then removes it, which leaves the share chooser next in the
        // queue.
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("20051", main.getStringExtra("roleId"));
        assertEquals("female", main.getStringExtra("gender"));
        assertEquals(4, main.getStringArrayExtra("url").length);
        assertTrue(main.getStringArrayExtra("url")[0].contains("/10001_20051_"));

        show.findViewById(R.id.vicloth_show_share).performClick();
        // Share starts a chooser, and the real ACTION_SEND intent with the picture as its stream
        // sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("look_20051.jpg"));
    }
}
