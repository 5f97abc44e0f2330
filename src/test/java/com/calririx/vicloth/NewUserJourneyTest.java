/*
 * Walks a new user through the app from the launcher and checks that the try-on finally shows the
 * cloth on the body they made. Each step waits with next for the intent the app started, and open
 * checks it names the expected screen before building that screen. The verification code is read
 * back from the log, and the album pick is answered with a generated face picture.
 */
package com.calririx.vicloth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.activity.shop.Dress2Activity;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.ui.login.CreateRoleGuideActivity;
import com.calririx.vicloth.ui.login.LaunchActivity;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.ui.login.RegisterActivity;
import com.calririx.vicloth.ui.login.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.calririx.vicloth.ShopScreens.next;
import static com.calririx.vicloth.ShopScreens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user, from the launcher on: a cloth tapped on the shop home asks for a login; the user
 * registers, chooses a gender, gives a face picture and body sizes, and is back on the shop home,
 * where the same tap now dresses the cloth on that body.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserJourneyTest {

    /**
     * Fails at once on the wrong screen; setup takes the activity through create, start and
     * resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), started(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The content view, so searches skip the window decor.
     */
    private static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void aNewUserRegistersMakesABodyAndTriesOnACloth() throws Exception {
        // Starts the stub server and drops saved preferences, so the user begins logged out.
        Application app = ShopScreens.reset();
        Robolectric.buildActivity(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ShopHomeActivity shop = open(ShopHomeActivity.class, next(app));
        // Tapped while logged out, the cloth opens the login screen instead of the try-on.
        ShopScreens.cloth(root(shop), "20001").performClick();

        LoginActivity login = open(LoginActivity.class, next(app));
        Views.byText(root(login), "注册").performClick();
        RegisterActivity register = open(RegisterActivity.class, next(app));
        ((EditText) Views.byText(root(register), "手机号")).setText(Views.newPhone());
        ((EditText) Views.byText(root(register), "设置密码")).setText("secret");
        // Emptied so that entry 0 below is the code this tap sends.
        ShadowLog.clear();
        Views.byText(root(register), "获取验证码").performClick();
        // Lets the send-code result reach the main thread and be logged.
        shadowOf(Looper.getMainLooper()).idle();
        // The code is the third space-separated word of the first log line under that tag.
        String code = ShadowLog.getLogsForTag("SMSSDK").get(0).msg.split(" ")[2];
        ((EditText) Views.byText(root(register), "验证码")).setText(code);
        Views.byText(root(register), "注册").performClick();

        CreateRoleGuideActivity gender = open(CreateRoleGuideActivity.class, next(app));
        gender.findViewById(R.id.female).performClick();
        Views.byText(root(gender), "下一步").performClick();
        CameraGuideActivity camera = open(CameraGuideActivity.class, next(app));
        ((View) Views.byText(root(camera), "相册").getParent()).performClick();
        Intent album = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Leaves nothing queued, so the next call to next returns the screen that follows the
        // picture.
        shadowOf(app).clearNextStartedActivities();
        File picture = Views.facePicture(new File(app.getCacheDir(), "album/me.png"), 60);
        // Answers the album request as if this file had been picked.
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        HumanDataActivity body = open(HumanDataActivity.class, next(app));
        // Confirms the body sizes without changing them.
        body.findViewById(R.id.vicloth_body_data_confirm).performClick();
        shop = open(ShopHomeActivity.class, next(app));
        ShopScreens.cloth(root(shop), "20001").performClick();

        Dress2Activity dress = open(Dress2Activity.class, next(app));
        // Read by reflection; page 3 is filled in by background work.
        String[] pages = ReflectionHelpers.getField(dress, "mDressViewUrls");
        TestServer.idleUntil(() -> pages[3] != null);
        // the body sizes saved above (waist 71) make an L (size 3)
        assertEquals("3_60007_20001_female_2d_1001_quan_4.png", new File(pages[3]).getName());
    }
}
