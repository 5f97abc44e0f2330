/*
 * Tests SMS-code registration on the register screen against the test server. askCode types a
 * phone, taps the code button and returns the third space-separated word of the first SMSSDK log
 * line, or null when nothing was logged. submit types the code, taps register and waits for a
 * toast. One test follows the 60-second countdown on the code button and a successful
 * registration. The other covers badly formed phones, a wrong code and a phone that already has an
 * account.
 */
package com.calririx.vicloth.ui.login;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as the controller so tearDown can destroy the screen.
     */
    private ActivityController<RegisterActivity> screen;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        screen = Robolectric.buildActivity(RegisterActivity.class, RegisterActivity.newIntent()).setup();
        root = screen.get().findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        screen.destroy(); // unregisters its SMS event handler
    }

    private void type(String hint, String text) {
        ((EditText) Views.byText(root, hint)).setText(text);
    }

    /** Asks for a code for the phone and returns the code the SMS stand-in "sent". */
    private String askCode(String phone) {
        type("手机号", phone);
        // Cleared so get(0) below is this request's log line, not an earlier test's.
        ShadowLog.clear();
        ((Button) Views.byText(root, "获取验证码")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("SMSSDK");
        // An empty log means no code was requested, as for a refused phone.
        return sent.isEmpty() ? null : sent.get(0).msg.split(" ")[2];
    }

    private void submit(String code) throws Exception {
        ShadowToast.reset();
        type("验证码", code);
        Views.byText(root, "注册").performClick();
        // Success and each refusal all end in a toast, so the wait stops at the first one.
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aNewUserRegistersWithAnSmsCodeAndGoesOnToChooseAGender() throws Exception {
        // A phone not used before in this run, so registration is not refused as a duplicate.
        String phone = Views.newPhone();
        type("设置密码", "secret");
        Button code = Views.byText(root, "获取验证码");
        String sent = askCode(phone);
        assertFalse(code.isEnabled());
        // The countdown steps once a second: 60s at the tap, 59s after 1 s, and after 61 s in all
        // the button is enabled again with its label back.
        assertEquals("60s", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());

        submit(sent);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CreateRoleGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        UserInfoPreferrence prefs = UserInfoPreferrence.getInstance(app);
        assertTrue(prefs.getLoginInfo());
        assertEquals(phone, prefs.getUsername());
        assertEquals(phone, BasicInfoPreference.getInstance(app).getPhone());
        assertEquals(32, prefs.getToken().length());
    }

    @Test
    public void thePhoneMustHaveElevenDigitsTheCodeMustMatchAndAPhoneRegistersOnce() throws Exception {
        // Ten digits, a letter and a space: each is refused with a toast before any code is
        // logged.
        for (String phone : new String[]{"1380013800", "1380013800a", "138 0013800"}) {
            ShadowToast.reset();
            assertNull(askCode(phone));
            assertEquals("电话号码错误", ShadowToast.getTextOfLatestToast());
        }

        // This phone already has an account on the test server, so even the right code is refused
        // below.
        String sent = askCode("13800138000");
        type("设置密码", "another");
        // Picks a four-digit code sure to differ from the one sent.
        submit(sent.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        submit(sent);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
