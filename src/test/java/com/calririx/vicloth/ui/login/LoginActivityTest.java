/*
 * Tests phone, WeChat and QQ sign-in on the login screen against the test server, with a shadow of
 * the analytics agent recording the profile id the app signs in with. Each test clears both
 * preference singletons. The login helper types the two fields, taps the button and waits for
 * either a started screen or a toast. With no face flag the app opens the gender guide, and with
 * face and body flags set it opens the shop home. A face already on the server is unpacked into
 * the app's files and sets the face flag and gender, and a body on the server fills the body
 * fields.
 */
package com.calririx.vicloth.ui.login;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.FileUploadRetrofit;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.LoginAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * instrumentedPackages makes Robolectric load the analytics package so the shadow below can
 * replace its method; LaunchActivityTest reuses this shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginActivityTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class LoginActivityTest {
    /** Keeps the profile id that the app hands to the analytics service. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static and never reset, so each check of it comes right after a sign-in in the same test
         * that overwrote it.
         */
        public static String sProfileId;

        /**
         * Only the id is kept; the provider argument is ignored.
         */
        @Implementation
        protected static void onProfileSignIn(String provider, String id) {
            sProfileId = id;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private UserInfoPreferrence prefs;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        prefs = UserInfoPreferrence.getInstance(app);
    }

    /** Types phone and password on the login screen, taps the button and returns the screen it opens. */
    private Intent login(String phone, String password) throws Exception {
        // A new screen per call, so repeated logins in one test start from empty fields.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
        View root = login.findViewById(android.R.id.content);
        ((EditText) Views.byText(root, "手机号")).setText(phone);
        ((EditText) Views.byText(root, "密码")).setText(password);
        Views.byText(root, "登录").performClick();
        // A refused login toasts instead of starting a screen, which ends the wait and makes the
        // helper return null.
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNewUserLogsInWithPhoneAndPasswordAndGoesOnToChooseAGender() throws Exception {
        // newUser registers and marks the app signed in; logOut then puts it back to signed out so
        // the screen itself must sign in.
        LoginAPI user = Views.newUser(app);
        prefs.logOut();
        // "pw" is the password newUser registered with.
        Intent next = login(user.getAccount(), "pw");
        assertEquals(CreateRoleGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getLoginInfo());
        assertEquals(String.valueOf(user.getId()), prefs.getUuid());
        assertEquals(user.getToken(), prefs.getToken());
        assertEquals(user.getAccount(), prefs.getUsername());
        // This fresh user has no face flag, and the screen opened is the gender guide.
        assertFalse(prefs.getFaceFlag());
        // the password went in the request's body: the HTTP cache holds no copy, the analytics no token
        for (File entry : new File(app.getCacheDir(), "netCache").listFiles()) {
            // Each file the HTTP cache wrote under netCache is read whole, and a password= field
            // in any of them fails with that file's name.
            assertFalse(entry.getName(), new String(java.nio.file.Files.readAllBytes(entry.toPath())).contains("password="));
        }
        // The analytics service gets the server's user id, the same value stored as the uuid.
        assertEquals(String.valueOf(user.getId()), ShadowMobclickAgent.sProfileId);

        // face and body already saved on this device: straight to the shop home
        prefs.setFaceFlag();
        prefs.setBodyFlag();
        // Same account on a new screen; only the two flags differ from the first login.
        assertEquals(ShopHomeActivity.class.getName(), login(user.getAccount(), "pw").getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordToastsAndAnEmptyFieldDoesNothing() throws Exception {
        // A wrong password starts no screen, so login returns null and leaves the error toast.
        assertNull(login("13800138000", "wrong"));
        assertEquals(app.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getLoginInfo());

        // Reset so the null check below sees only toasts from the empty-password attempt.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
        ((EditText) Views.byText(login.findViewById(android.R.id.content), "手机号")).setText("13800138000");
        // The password is left empty, so the tap must neither start a screen nor toast.
        Views.byText(login.findViewById(android.R.id.content), "登录").performClick();
        // No server wait here: idling the main looper only runs what the tap posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aUserWithAFaceOnTheServerGetsItBackWithTheBodyIfSavedAndLandsOnTheShopHome() throws Exception {
        // a user made elsewhere: registered, face uploaded
        String phone = Views.newUser(app).getAccount();
        // newUser stored the new user's uuid, read before logOut so the upload can name that user.
        String uuid = prefs.getUuid();
        prefs.logOut();
        // The zip holds a three-byte .jpg and a two-line .txt, both named after the phone.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(phone + ".jpg"));
            out.write(new byte[]{1, 2, 3});
            out.putNextEntry(new ZipEntry(phone + ".txt"));
            out.write("10 20\n30 40\n".getBytes());
        }
        // Uploads the zip as a multipart part named file for this uuid with gender male, so the
        // server holds a face before the login.
        TestServer.await(FileUploadRetrofit.getInstance().uploadSingle(uuid, "male", "2e2e2e", MultipartBody.Part.createFormData(
                "file", phone + ".zip", RequestBody.create(MediaType.parse("multipart/form-data"), zip.toByteArray()))));

        Intent next = login(phone, "pw");
        assertEquals(ShopHomeActivity.class.getName(), next.getComponent().getClassName());
        // Login unpacked the server's face: the .txt lands under files/face with its content
        // unchanged.
        assertEquals("10 20\n30 40\n", new String(java.nio.file.Files.readAllBytes(new File(app.getFilesDir(), "face/" + phone + ".txt").toPath())));
        assertTrue(prefs.getFaceFlag());
        // The face brings back the gender from the upload but sets no body flag.
        assertFalse(prefs.getBodyFlag());
        BasicInfoPreference body = BasicInfoPreference.getInstance(app);
        assertEquals("male", body.getGender());

        // the body saved elsewhere too
        TestServer.await(RetrofitSingleton.getJsonInstance().humanData(uuid, RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"height\":\"175\",\"weight\":\"70\",\"waist\":\"82.0\",\"gender\":\"male\",\"hairId\":\"50304\"}")));
        // Signed out again so the next login must fetch the body the server now holds.
        prefs.logOut();
        next = login(phone, "pw");
        assertEquals(ShopHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getBodyFlag());
        // Body values sent as strings come back as floats ("82.0" as 82f), while the hair id stays
        // a string.
        assertEquals("50304", body.getHairId());
        assertEquals(175f, body.getUserHeight(), 0f);
        assertEquals(70f, body.getUserWeight(), 0f);
        assertEquals(82f, body.getUserWaist(), 0f);
    }

    @Test
    public void weChatAndQqLogInThroughTheirPlatformsAccount() throws Exception {
        // A phone set first shows whether a platform sign-in clears it.
        BasicInfoPreference.getInstance(app).setPhone("13800138000"); // a phone user's, before
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
        // With the ShareSDK stub, the nickname Wechat用户 checked below shows the app asked for the
        // platform named Wechat.
        Views.byText(login.findViewById(android.R.id.content), "微信").performClick();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CreateRoleGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getLoginInfo());
        assertEquals("Wechat用户", prefs.getNickname());
        String weChatUser = prefs.getUuid();
        // The username is "u" followed by the uuid the server gave this account.
        assertEquals("u" + weChatUser, prefs.getUsername());
        assertEquals("", BasicInfoPreference.getInstance(app).getPhone()); // the platform's account has none

        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
        Views.byText(login.findViewById(android.R.id.content), "QQ").performClick();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CreateRoleGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("QQ用户", prefs.getNickname());
        // QQ's account is a different server user from WeChat's.
        assertFalse(weChatUser.equals(prefs.getUuid()));
        assertEquals(prefs.getUuid(), ShadowMobclickAgent.sProfileId);

        // face and body already saved on this device: straight to the shop home
        prefs.setFaceFlag();
        prefs.setBodyFlag();
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent()).setup().get();
        // The same QQ sign-in again, now with both flags set.
        Views.byText(login.findViewById(android.R.id.content), "QQ").performClick();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ShopHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

}
