/*
 * Checks the defaults of the two preference singletons after they are cleared. It also checks that
 * login ends the first-run state, that a null search history reads back as empty, and that logging
 * out resets both the login flag and the token.
 */
package com.calririx.vicloth.prefs;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void defaultsAreEmptyAndTheGuideShowsUntilLogin() {
        Context context = RuntimeEnvironment.getApplication();
        BasicInfoPreference basic = BasicInfoPreference.getInstance(context);
        // clearInstance is followed by a new getInstance, so the asserts read a freshly built
        // instance rather than the one held before.
        basic.clearInstance();
        basic = BasicInfoPreference.getInstance(context);
        assertEquals("", basic.getGender());
        assertEquals("", basic.getSearchHistory());
        assertTrue(basic.isFirst());
        basic.setHasLogin();
        assertFalse(basic.isFirst());

        basic.setSearchHistory("衬衫;");
        // Writing null after a real value must leave the history empty, not keep the earlier
        // entry.
        basic.setSearchHistory(null);
        assertEquals("", basic.getSearchHistory());

        UserInfoPreferrence.getInstance(context).clearInstance();
        UserInfoPreferrence user = UserInfoPreferrence.getInstance(context);
        assertFalse(user.getLoginInfo());
        assertEquals("", user.getToken());
        user.setLogin(true);
        user.setToken("t");
        user.logOut();
        assertFalse(user.getLoginInfo());
        assertEquals("", user.getToken());
    }
}
