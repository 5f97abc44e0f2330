/*
 * Shows FaceDetectDialog over the camera guide with pictures drawn by Views.facePicture. A centred
 * face leads to the body data screen, sets the face flag, saves landmark, picture and zip files
 * under the account name, and uploads the face. A missing, turned or undecodable face gives the
 * error toast instead. setUp starts the test server, clears both preference stores, creates a new
 * user and sets the gender that the upload is later checked against. detect is the shared step: it
 * builds a fresh host, shows the dialog and idles until either an activity start or a toast.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Application;
import android.content.Intent;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.UserInfoAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.ui.login.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Account of the user made in setUp; the saved face files are named after it.
     */
    private String account;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        account = Views.newUser(app).getAccount();
        BasicInfoPreference.getInstance(app).setGender("male");
    }

    /** Shows the dialog over the camera guide for a picture and returns the screen it opens (null: none). */
    private Intent detect(File picture) throws Exception {
        // Without this reset, a toast left by an earlier detect call in the same test would end
        // the wait at once.
        ShadowToast.reset();
        CameraGuideActivity host = Robolectric.buildActivity(CameraGuideActivity.class, CameraGuideActivity.newIntent()).setup().get();
        new FaceDetectDialog(host, picture.getPath(), null).show();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // peek in the wait does not consume the intent, but get does. The next detect call
        // therefore starts with an empty queue, and a toast-only result returns null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aFrontalFaceIsSavedZippedUploadedAndTheBodyDataScreenOpens() throws Exception {
        // 60 is the face centre in the 120 px picture: zero offset, so a yaw of 0.
        Intent next = detect(Views.facePicture(new File(app.getCacheDir(), "face.png"), 60));
        assertEquals(HumanDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserInfoPreferrence.getInstance(app).getFaceFlag());

        File dir = new File(app.getFilesDir(), "face");
        List<String> lines = Files.readAllLines(new File(dir, account + ".txt").toPath());
        // The landmark file has 69 lines. The first holds two integers separated by a space, and
        // the 69th is empty.
        assertEquals(69, lines.size());
        assertTrue(lines.get(0).matches("\\d+ \\d+"));
        assertEquals("", lines.get(68));
        assertTrue(new File(dir, account + ".jpg").length() > 0);
        try (ZipFile zip = new ZipFile(new File(dir, account + ".zip"))) {
            assertNotNull(zip.getEntry(account + ".jpg"));
            assertNotNull(zip.getEntry(account + ".txt"));
        }

        // Reads the user back from the server by uuid. The gender set in setUp must have reached
        // it, and the face field must hold a URL on the test server.
        UserInfoAPI info = TestServer.await(RetrofitSingleton.getJsonInstance()
                .updateUserInfo(UserInfoPreferrence.getInstance(app).getUuid()));
        assertEquals("male", info.getGender());
        assertTrue(info.getFace().startsWith("http://203.0.113.60:8080/"));
    }

    @Test
    public void onlyAFaceTurnedAtMostTenDegreesIsTaken() throws Exception {
        // With centre -100, no face is found: the error toast shows and the face flag stays false.
        assertNull(detect(Views.facePicture(new File(app.getCacheDir(), "blank.png"), -100)));
        assertEquals(app.getString(R.string.face_detector_error), ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoPreferrence.getInstance(app).getFaceFlag());

        // yaw = 90 x the face box's offset from the centre over half the width (120 px wide)
        int[] centres = {66, 68, 54, 52};
        boolean[] taken = {true, false, true, false};
        for (int i = 0; i < centres.length; i++) {
            Intent next = detect(Views.facePicture(new File(app.getCacheDir(), "face" + i + ".png"), centres[i]));
            assertEquals("centre " + centres[i], taken[i], next != null);
            // A taken face shows no toast, so the latest toast text must be null.
            assertEquals(taken[i] ? null : app.getString(R.string.face_detector_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: a broken file gives no bitmap
    public void aPictureThatCannotBeDecodedShowsTheFailureAndCloses() throws Exception {
        File broken = new File(app.getCacheDir(), "broken.png");
        // Text bytes with a .png name, so decoding yields no bitmap.
        Files.write(broken.toPath(), "not a picture".getBytes("UTF-8"));
        assertNull(detect(broken));
        assertEquals(app.getString(R.string.face_detector_error), ShadowToast.getTextOfLatestToast());
        // The dialog has closed itself after reporting the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserInfoPreferrence.getInstance(app).getFaceFlag());
    }
}
