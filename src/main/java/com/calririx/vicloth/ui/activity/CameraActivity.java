/*
 * Runs a full-screen camera capture that defaults to the front camera, sizes its preview to the
 * screen's aspect ratio, and saves one mirrored, rotated still as a PNG-named file before
 * finishing with RESULT_OK. onCreate reads the real screen size and output path. onResume opens
 * the camera and configures it through openCamera, which in turn calls getBestCameraResolution,
 * getPropPictureSize, setCameraDisplayOrientation and createPreview. A tap captures through
 * pictureCallback, and the isPreview flag shared between createPreview and onClick allows only one
 * capture per opened preview.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.databinding.ActivityCameraBinding;
import com.calririx.vicloth.support.utils.BitmapUtils;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.CameraPreview;
import com.calririx.vicloth.ui.camera.Degrees;
import com.calririx.vicloth.ui.handler.Clickable;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraActivity extends ViclothActivity implements Clickable {

    private ActivityCameraBinding mBinding;

    private boolean hasNavigationBar;

    public final static int CAMERA_REQUEST_CODE = 0x1;

    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private boolean isPreview = false;

    private Camera mCamera;

    private int mDisplayOrientation;

    private CameraPreview mPreviewView;
    /**
     * Orders picture sizes by width, widest first, for getPropPictureSize.
     */
    private CameraDropSizeComparator dropSizeComparator = new CameraDropSizeComparator();


    private boolean mIsAutoFocusing;

    /**
     * Preview size chosen in openCamera.
     */
    Camera.Size mPreviewSize;

    /**
     * Full physical screen size in pixels, navigation and status bars included, because it comes
     * from getRealMetrics.
     */
    Point mScreenResolution;

    /**
     * Destination file for the captured image, fixed once in onCreate.
     */
    String mCameraPath;


    List<String> rollTextLists;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), CameraActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigationBar = checkDeviceHasNavigationBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status-bar translucency added just above is cleared again, so on this path only
            // the navigation bar stays translucent, and both bars are drawn transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
        mBinding.setHandler(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        mScreenResolution = new Point();
        mScreenResolution.x = displayMetrics.widthPixels;
        mScreenResolution.y = displayMetrics.heightPixels;

        // Callers may pass their own output path in the "face" extra. Without it, the image goes
        // to face.png in the app's private files directory.
        String camerapath = getIntent().getStringExtra("face");

        if (camerapath == null) {
            mCameraPath = getFilesDir().getPath() + "/face.png";
        } else {
            mCameraPath = camerapath;
        }

        // With an on-screen navigation bar, the shutter is lifted 50dp so the bar does not cover
        // it, and the overlay behind the bar is shown.
        if (hasNavigationBar) {

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.shutterLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, PxUtils.Dp2Px(this, 50));
            mBinding.navigationOverlay.setVisibility(View.VISIBLE);
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {

        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's own config_showNavigationBar boolean. If the identifier is
        // not found (id 0), the default stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The system property qemu.hw.mainkeys overrides the resource value: "1" means
            // hardware keys and no bar, "0" forces a bar. Any other value leaves the resource
            // result unchanged.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }


    private Camera.Size getBestCameraResolution(Camera.Parameters parameters, Point screenResolution) {
        Camera.Size best = null;
        float mindiff = 100;
        // Screen width over height, e.g. 1080x1920 gives 0.5625. Each size is compared as
        // height/width because camera sizes are reported landscape, so 1920x1080 also gives 0.5625
        // and a difference of 0.
        float x_d_y = (float) screenResolution.x / (float) screenResolution.y;
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size s : supportedPreviewSizes) {
            float tmp = Math.abs(((float) (s.height) / (float) (s.width)) - x_d_y);
            // Strict less-than keeps the first of several equally close sizes. The starting
            // mindiff of 100 lets any real ratio win the first pass.
            if (tmp < mindiff) {
                mindiff = tmp;
                best = s;

            }
        }
        return best;
    }

    private void openCamera() {

        mCamera = Camera.open(mCameraId);
        Camera.Parameters parameters = mCamera.getParameters();
        mPreviewSize = getBestCameraResolution(parameters, mScreenResolution);
        parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        // Picture size is capped near 1200px width by getPropPictureSize, independent of the
        // preview size.
        Camera.Size mStillShotSize = getPropPictureSize(parameters.getSupportedPictureSizes(), 1200);
        parameters.setPictureSize(mStillShotSize.width, mStillShotSize.height);
        setCameraDisplayOrientation(parameters);
        // Continuous-video focus is set only when the camera lists it; otherwise the camera's
        // default focus mode stays.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        mCamera.setParameters(parameters);
        // Parameters must be applied before the preview surface is built on this camera.
        createPreview();

    }

    public Camera.Size getPropPictureSize(List<Camera.Size> list, int th) {
        // Sorts the caller's list in place, widest first, then skips every size wider than th.
        // With widths 4000, 1920, 1280, 640 and th 1200, i stops at 3 and 640 is returned. If
        // every width exceeds th, i equals the size, so the last and narrowest entry is used
        // instead.
        Collections.sort(list, dropSizeComparator);
        int i = 0;
        for (Camera.Size s : list) {
            if ((s.width > th)) {
                i++;
            } else {
                break;
            }
        }
        if (i == list.size()) {
            i = list.size() - 1;
        }
        return list.get(i);
    }

    private void createPreview() {
        mPreviewView = new CameraPreview(this, mCamera);
        // openCamera runs on every resume, so a SurfaceView left at index 0 from an earlier pass
        // is removed first and previews do not stack. Index 0 keeps the preview drawn beneath the
        // other children.
        if (mBinding.frameRoot.getChildCount() > 0
                && (mBinding.frameRoot.getChildAt(0) instanceof SurfaceView)) {
            mBinding.frameRoot.removeViewAt(0);
        }
        mBinding.frameRoot.addView(mPreviewView, 0);
        mPreviewView.setAspectRatio(mScreenResolution.x, mScreenResolution.y);
        // Arms onClick for one capture.
        isPreview = true;

    }

    int previewOrientation;
    int jpegOrientation;

    private void setCameraDisplayOrientation(Camera.Parameters parameters) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int deviceOrientation = Degrees.getDisplayRotation(this);
        mDisplayOrientation = Degrees.getDisplayOrientation(info.orientation, deviceOrientation, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        // jpegOrientation keeps the unmirrored angle for rotating the saved picture. Only the
        // on-screen preview angle is mirrored, and only when the display is in portrait.
        jpegOrientation = previewOrientation = mDisplayOrientation;
        if (Degrees.isPortrait(deviceOrientation)) {
            previewOrientation = Degrees.mirror(mDisplayOrientation);
        }
        mCamera.setDisplayOrientation(previewOrientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();

    }

    @Override
    public void onPause() {
        // Tears down the preview created in createPreview; onResume builds a new one through
        // openCamera.
        mPreviewView.destroy();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (isPreview && null != mCamera) {
            // Cleared before takePicture so repeated taps cannot start a second capture while the
            // first is in progress.
            isPreview = false;
            // Only the third, JPEG, callback is supplied, so data arrives already encoded.
            mCamera.takePicture(null, null, pictureCallback);
        }
    }

    public class CameraDropSizeComparator implements Comparator<Camera.Size> {

        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Descending by width, with height ignored: a wider lhs sorts first (-1) and equal
            // widths compare as 0.
            return lhs.width == rhs.width ? 0 : lhs.width < rhs.width ? 1 : -1;
        }
    }

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bm = null;
            if (null != data) {
                bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                // Rotates by the unmirrored orientation first, then flips horizontally so the
                // saved image matches the mirrored front-camera view.
                matrix.postRotate(jpegOrientation);
                matrix.postScale(-1, 1); // 镜像水平翻转
                Bitmap dstbmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
                BitmapUtils.saveBitmap(dstbmp, mCameraPath);
                Intent intent = new Intent();
                // The result Intent carries no data; the caller reads the image from the path it
                // passed or from the default file.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
}
