package com.calririx.vicloth.component;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.mobileim.YWIMKit;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaobaoIMTest {
    /** the seed user 10002's token, whose IM account no test has registered before */
    private static final String NEW_IM_USER = "3f9d2c6e8b1a4d7f9e0c5b2a6d8f1e34";

    /** Logs in to the IM service and waits until a failed login has been answered (a new kit, or none). */
    private static YWIMKit login(String token) throws InterruptedException {
        TaobaoIM im = TaobaoIM.getInstance();
        im.login(token);
        YWIMKit first = im.getIMKit();
        TestServer.idleUntil(() -> im.getIMKit() != first);
        return im.getIMKit();
    }

    @Test
    public void anUnknownAccountIsRegisteredAndLoggedInAgainThenTheChatOpens() throws Exception {
        ShopScreens.reset();
        // A fresh instance, as at a new start: a login that an earlier test began (a new user's
        // IM account being added, then logged in again) ends on the old one.
        Field instance = TaobaoIM.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertNull(login("no-such-user")); // the server registers no account for it
        TaobaoIM.getInstance().openIM(activity);
        assertEquals("客服服务异常", ShadowToast.getTextOfLatestToast());

        assertNotNull(login(NEW_IM_USER));
        TaobaoIM.getInstance().openIM(activity);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alibaba.mobileim.action.CHATTING", chat.getAction());
        assertEquals("service_desk", chat.getStringExtra("contact"));
    }
}
