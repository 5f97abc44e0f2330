/*
 * Runs the face scan screen with a fake front camera from FaceCamera, which feeds preview frames
 * holding a bright box placed by yaw. Each test checks the pose bars, the pictures and landmark
 * files saved under face_3d, the upload dialog, a restart after pause, or a restart when the face
 * touches the picture's edge. setUp starts the test server, sets the user, uuid and gender, waits
 * for the detector model, and registers a front camera at orientation 270. It then opens the scan
 * with cmd "try" and shows three frontal faces. ShadowTurnedBitmap is installed so the turned
 * frames keep their pixels.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.Global;
import com.calririx.vicloth.ui.dialog.UploadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceCamera.ShadowTurnedBitmap.class)
public class FaceDetectorActivityTest {
    /**
     * Saved files are named with this username followed by the pose number, 1 to 3.
     */
    private static final String USER = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The directory where the scan writes each posed picture and its landmark file.
     */
    private final File faces = new File(app.getFilesDir(), "face_3d");
    private FaceDetectorActivity scan;
    private ActivityController<FaceDetectorActivity> controller;
    private FaceCamera camera;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        UserInfoPreferrence.getInstance(app).setUsername(USER);
        UserInfoPreferrence.getInstance(app).setUuid("10001");
        BasicInfoPreference.getInstance(app).setGender("female");
        // the app loads the detector's model when it starts
        TestServer.idleUntil(() -> Global.sLoad);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Orientation 270 turns the frames a quarter, which is what FaceCamera.show lays its rows
        // out for.
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);

        // The cmd extra is checked again in the restart intent at the end.
        controller = Robolectric.buildActivity(FaceDetectorActivity.class, FaceDetectorActivity.newIntent().putExtra("cmd", "try"));
        scan = controller.setup().get();
        // The constructor waits until the camera view has opened its camera, so frames can be fed.
        camera = new FaceCamera(scan);
        // the first two faces settle the camera, the third is the frontal reference
        camera.look(0);
        camera.look(0);
        camera.look(0);
    }

    private List<String> saved() {
        String[] names = faces.list();
        // File.list gives no fixed order, so the names are sorted before they are compared.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void turningRightThenLeftFillsTheBarsSavesThePosesAndOpensTheUpload() throws Exception {
        SeekBar right = scan.findViewById(R.id.vicloth_face_detector_right_seekbar);
        SeekBar left = scan.findViewById(R.id.vicloth_face_detector_left_seekbar);
        assertEquals(View.VISIBLE, right.getVisibility());
        // The right bar starts half full.
        assertEquals(50, right.getProgress());

        camera.look(0);
        camera.look(-10);
        // For yaw -10, FaceCamera puts the box centre at round(240 + 10/90 x 240) = 267, rows
        // 227..306. The bar reads about 72, give or take 2.
        assertEquals(72, right.getProgress(), 2);
        camera.look(-25);
        // At -25 the right turn is complete, so the right bar hides and the left bar appears.
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        camera.look(10);
        // Yaw 10 centres the box on row 213, and the left bar reads about 27.
        assertEquals(27, left.getProgress(), 2);
        camera.look(25);

        // The dialog may open after background work, so the looper is idled until it is the latest
        // dialog.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadDialog);
        Dialog upload = ShadowDialog.getLatestDialog();
        // Each of the three poses leaves a picture and a landmark file.
        assertEquals(Arrays.asList(USER + "1.jpg", USER + "1.txt", USER + "2.jpg", USER + "2.txt", USER + "3.jpg", USER + "3.txt"), saved());
        List<String> landmarks = Files.readAllLines(new File(faces, USER + "2.txt").toPath());
        // Pose 2's landmark file holds 69 lines, each a pair of whole numbers.
        assertEquals(69, landmarks.size());
        assertTrue(landmarks.get(0).matches("\\d+ \\d+"));
        // the dialog shows the frontal pose while it uploads
        ImageView face = upload.findViewById(R.id.face);
        // The dialog's bitmap was decoded from pose 1's file, the frontal one.
        assertEquals(new File(faces, USER + "1.jpg").getPath(),
                shadowOf(((BitmapDrawable) face.getDrawable()).getBitmap()).getCreatedFromPath());
        TestServer.idleUntil(() -> !upload.isShowing()); // the upload has answered
    }

    @Test
    public void eachPoseIsTakenOnceWhenTheYawReachesIt() throws Exception {
        // Neither 10 nor -10 reaches a pose, and no frontal pose is saved during these looks.
        camera.look(10);
        camera.look(-10);
        assertEquals(0, saved().size());
        // A near-frontal yaw of 2 takes pose 1.
        camera.look(2);
        assertEquals(Arrays.asList(USER + "1.jpg", USER + "1.txt"), saved());
        camera.look(25);
        camera.look(-25);
        // Turning right then left adds poses 2 and 3, six files in all.
        assertEquals(6, saved().size());

        // Emptying the directory shows the next point: a second, wider round of turns saves
        // nothing, because each pose is taken only once.
        for (File f : faces.listFiles()) {
            assertTrue(f.delete());
        }
        camera.look(1);
        camera.look(30);
        camera.look(-30);
        assertEquals(0, saved().size());
        // the turn to the left opened the upload; it answers (and closes the scan) within this test
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aScanResumedAfterTurningRightStartsOverAndReachesTheUpload() throws Exception {
        SeekBar right = scan.findViewById(R.id.vicloth_face_detector_right_seekbar);
        SeekBar left = scan.findViewById(R.id.vicloth_face_detector_left_seekbar);
        // A right turn made before the pause has moved the scan on to the left bar.
        camera.look(-25);
        assertEquals(View.VISIBLE, left.getVisibility());

        // Pause then resume starts the scan over. After three frontal frames the right bar is back
        // and the left bar is hidden again.
        controller.pause().resume();
        camera.look(0);
        camera.look(0);
        camera.look(0);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertTrue(left.getVisibility() != View.VISIBLE);
        camera.look(-25);
        assertEquals(View.VISIBLE, left.getVisibility());
        camera.look(25);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadDialog);
        Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(upload instanceof UploadDialog);
        TestServer.idleUntil(() -> !upload.isShowing());
    }

    @Test
    public void aFaceAtTheEdgeOfThePictureRestartsTheScanOnceWithItsCommand() throws Exception {
        // Rows 0..59 touch the top edge of the preview, and the screen finishes at once.
        camera.show(0, 60);
        assertTrue(scan.isFinishing());
        // A second edge frame arrives after finishing, yet only one restart intent is recorded.
        camera.show(0, 60);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceDetectorActivity.class.getName(), restart.getComponent().getClassName());
        // The restart carries the same command the scan was opened with.
        assertEquals("try", restart.getStringExtra("cmd"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // No pose is saved from a face at the edge.
        assertEquals(0, saved().size());
    }
}
