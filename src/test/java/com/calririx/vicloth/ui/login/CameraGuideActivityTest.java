/*
 * Follows the camera guide for a new female user through its three face sources: the camera, the
 * album and the server's start faces. The first two go through `startActivityForResult`, with the
 * result handed back by Robolectric. The third opens a fragment with a grid of faces. Each path
 * shows the face detection dialog, then either a detection error toast or, on success, the body
 * data screen.
 */
package com.calririx.vicloth.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.domain.StartFaceAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.CameraActivity;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.dialog.FaceDetectDialog;
import com.calririx.vicloth.ui.fragment.shop.StartFaceFragment;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraGuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CameraGuideActivity guide;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        // `Views.newUser` and the gender are set before the activity is built, so the guide opens
        // for a user at the face step.
        Views.newUser(app);
        BasicInfoPreference.getInstance(app).setGender("female");
        guide = Robolectric.buildActivity(CameraGuideActivity.class, CameraGuideActivity.newIntent()).setup().get();
        root = guide.findViewById(android.R.id.content);
    }

    /**
     * Clicks the parent of the view showing `text`, the element that takes the click.
     */
    private void tap(String text) {
        ((View) Views.byText(root, text).getParent()).performClick();
    }

    @Test
    public void theFrontCameraShotGoesToFaceDetection() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Registers one front camera with orientation 270, so `CameraActivity` has a front camera
        // to open.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        tap("拍照");
        ShadowActivity.IntentForResult asked = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(CameraGuideActivity.CAMERA_REQUEST_CODE, asked.requestCode);
        // Clears the queue, so later waits only see activities started after this point.
        shadowOf(app).clearNextStartedActivities();

        // The camera screen is built from the intent the guide asked for, as the system would
        // start it.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).setup().get();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        // The shutter finishes the camera screen with `RESULT_OK` and writes `face.png` into the
        // files directory.
        Views.byText(camera.findViewById(android.R.id.content), "拍照").performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File shot = new File(app.getFilesDir(), "face.png");
        assertTrue(shot.length() > 0);

        // the camera stand-in's shot is blank: detection finds no face in it
        shadowOf(guide).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FaceDetectDialog);
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.face_detector_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlbumPictureWithAFaceIsUploadedAndTheBodyDataScreenOpens() throws Exception {
        tap("相册");
        ShadowActivity.IntentForResult asked = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The album is asked for any image type through `ACTION_GET_CONTENT`.
        assertEquals("image/*", asked.intent.getType());
        shadowOf(app).clearNextStartedActivities();

        File picture = Views.facePicture(new File(app.getCacheDir(), "album/me.png"), 60);
        // The picked picture's file URI is passed back as the result data.
        shadowOf(guide).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FaceDetectDialog);
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HumanDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A successful upload also stores the face flag.
        assertTrue(UserInfoPreferrence.getInstance(app).getFaceFlag());
    }

    @Test
    public void aStartFaceFromTheServersGridGoesToFaceDetection() throws Exception {
        tap("选择脸型");
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a face adds `StartFaceFragment` as the activity's first fragment.
        StartFaceFragment faces = (StartFaceFragment) guide.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = faces.getView().findViewById(R.id.recycler);
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        // The test server offers four start faces.
        assertEquals(4, grid.getAdapter().getItemCount());
        // The grid is measured and laid out at 480 by 800, so it creates child views; otherwise
        // `getChildAt(0)` returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        ((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FaceDetectDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FaceDetectDialog);
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HumanDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStartFaceGoesToFaceDetectionEvenWhenTheImageCacheLetsItsPictureGo() throws Exception {
        tap("选择脸型");
        shadowOf(Looper.getMainLooper()).idle();
        StartFaceFragment faces = (StartFaceFragment) guide.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = faces.getView().findViewById(R.id.recycler);
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        View face = ((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(0);
        // The face's tag carries its `StartFaceAPI`; its icon URI is the cache key checked below.
        Uri icon = Uri.parse(((StartFaceAPI) face.getTag()).getIcon());
        face.performClick();
        // the picture is decoded and cached off the main thread; the cache is trimmed (as when
        // memory runs low) before the main thread takes the picture up
        for (int i = 0; i < 500 && !Fresco.getImagePipeline().isInBitmapMemoryCache(icon); i++) {
            Thread.sleep(10);
        }
        Fresco.getImagePipeline().clearMemoryCaches();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FaceDetectDialog);
        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.face);
        // The dialog's bitmap is still usable after the cache clear, so the face shown was not
        // taken from the cleared cache.
        assertFalse(((BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled());
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HumanDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
