/*
 * Runs a guided capture in which the user faces the camera and then turns one way and the other. A
 * frame is saved at each of three ranges of angle[1], the second value that ViFaceDetect.detect
 * returns. OpenCV camera frames reach onCameraFrame, and every second one is rotated, mirrored and
 * shrunk into a bitmap for detect. detect fills 136 point values, writes pictures and point files
 * under root3DPath, and posts UI work to two Handlers. handler starts the camera and opens the
 * upload dialog, while handler2 moves the seekbars and slider and restarts the activity when the
 * face nears an edge. onResume calls reset, which clears all per-attempt state before OpenCV is
 * loaded and the camera is enabled.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.facedetect.ViFaceDetect;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.Global;
import com.calririx.vicloth.support.utils.LogUtils;
import com.calririx.vicloth.ui.dialog.UploadDialog;
import com.calririx.vicloth.view.FloatingCameraWindow;
import com.calririx.vicloth.view.MyOpencvCameraView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;

/**
 * As a CvCameraViewListener2, the OpenCV camera view calls onCameraFrame for each preview frame
 * and draws whatever Mat is returned.
 */
public class FaceDetectorActivity extends ViclothBaseActivity implements CameraBridgeViewBase.CvCameraViewListener2 {

    private MyOpencvCameraView mOpenCvCameraView;

    private static final int INDEX = 0;
    private static final int OFFSET = 3;
    private boolean takePic = false;
    private List<String> mPicPaths = new ArrayList<>();
    private List<float[]> angleList = new ArrayList<>();
    private List<int[]> pointList = new ArrayList<>();
    private Context mContext;
    private String mPtsPath;
    private float mScale = 1.0f;
    private int mWidth;
    private int mHeight;
    private int frame = 0;
    private File cascadeDir;

    /**
     * On SUCCESS this starts waiting for the detector; any other status goes to
     * BaseLoaderCallback's default handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(FaceDetectorActivity.this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case BaseLoaderCallback.SUCCESS:
                    initializeOpenCVDependencies();
                    break;
                default:
                    super.onManagerConnected(status);
                    break;
            }
        }
    };

    // Polls once per second until the native face detector is loaded, then enables the camera
    private void initializeOpenCVDependencies() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (Global.sLoad) {
                    timer.cancel();
                    // The TimerTask runs on the Timer's own thread, so enabling the view is posted
                    // to handler instead of being done here.
                    handler.sendEmptyMessage(1);
                }
            }
        };
        // The first check runs after one second, and later checks follow every second until
        // Global.sLoad is true.
        timer.schedule(task, 1000L, 1000L);
    }

    @Override
    public void onCameraViewStarted(int width, int height) {

    }

    @Override
    public void onCameraViewStopped() {

    }

    /**
     * Maps angle[1] linearly with 0 at 50, -22 at 100 and 22 at 0, and the int cast truncates
     * toward zero. For example, -20 gives 95.45, which becomes 95, and 20 gives 4.54, which
     * becomes 4. Values beyond ±22 fall outside 0..100.
     */
    int angle2Percent(float angle) {
        return (int) (-angle / 22 * 50 + 50);
    }

    /**
     * Created on the first processed frame and reused afterwards; tempMat receives each
     * transformed bitmap for the detector.
     */
    Bitmap mCacheBitmap;
    Mat tempMat;
    int previewOrientation;
    int jpegOrientation;

    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {

        Mat mFlipRgba = inputFrame.rgba();
        // Only even counts are processed, and frame is then reset to 2, so the counter cycles
        // through 3 and 4 and never grows. Counts 1 and 3 are skipped, while 2 and 4 are
        // processed.
        frame++;
        if (frame % 2 == 0) {
            frame = 2;
            // Sizes, orientations and mScale are read only once, so a change in frame size after
            // the first processed frame would not be picked up.
            if (mCacheBitmap == null) {
                tempMat = new Mat();
                previewOrientation = mOpenCvCameraView.getPreviewOrientation();
                jpegOrientation = mOpenCvCameraView.getJpegOrientation();
                mWidth = mFlipRgba.width();
                mHeight = mFlipRgba.height();
                // Scales the bitmap so its height is at most about 400, rounded half-up to two
                // decimals. For example, a height of 720 gives 400/720 = 0.5556, which becomes
                // 0.56.
                if (mHeight > 400) {
                    mScale = new BigDecimal((float) 400 / (float) mHeight).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                }
                mCacheBitmap = Bitmap.createBitmap(mFlipRgba.width(), mFlipRgba.height(), Bitmap.Config.RGB_565);
            }

            Matrix matrix = new Matrix();
            // The rotation is applied first and then the scale. The negative x scale mirrors the
            // image horizontally while both axes shrink by mScale.
            matrix.postRotate(jpegOrientation);
            matrix.postScale(-mScale, mScale);

            Utils.matToBitmap(mFlipRgba, mCacheBitmap);

            // Makes a new rotated, mirrored and scaled bitmap on each processed frame.
            // mCacheBitmap is only the reused full-size source.
            final Bitmap dstbmp = Bitmap.createBitmap(mCacheBitmap, 0, 0, mCacheBitmap.getWidth(), mCacheBitmap.getHeight(), matrix, false);

            detect(dstbmp);
        }
        // The raw frame is returned, so the preview shows the untransformed image; the transformed
        // copy is used only for detection.
        return mFlipRgba;
    }

    private void detect(final Bitmap bmp) {
        Utils.bitmapToMat(bmp, tempMat);

        // Holds 136 values; doSaveData later writes them as 68 pairs, taking point[i] and point[i
        // + 68].
        int[] point = new int[136];

        final float[] angle = ViFaceDetect.detect(tempMat, point, true);
        // A frame is dropped without changing any state when the magnitude of angle[1] is above
        // 100.
        if (Math.abs(angle[1]) > 100) {
            return;
        }
        // filter starts at 2, so the first two accepted frames are discarded and the third is
        // taken as the middle reference.
        if (isFirst) {
            if (filter > 0) {
                filter--;
            } else {
                isFirst = false;
                middleFaceComplete(angle, point);
            }
        } else {

            // Once a face goes out of bounds, no progress is posted and nothing is saved for that
            // frame.
            if (checkOutOfbounds(bmp, point)) {
                LogUtils.d("OutOfbounds");
                handler2.sendEmptyMessage(4);
                return;
            }

            // detect runs on the camera callback thread, so seekbar updates are posted to handler2
            // rather than made here.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = angle2Percent(angle[1]);
            handler2.sendMessage(message);
            // Only the first frame that falls in a range is saved, because matchingAngleByAngle
            // marks the range in picMap.
            String index = matchingAngleByAngle(angle[1]);
            if (index != null) {
                doSavePic(bmp, point, index);
            }
        }
    }

    /**
     * Compares point[0] and point[15] with the bitmap width. Either value within 5 pixels of the
     * left or right edge counts as out of bounds. For example, with width 400, values up to 5 or
     * from 395 upward trigger the restart.
     */
    private boolean checkOutOfbounds(Bitmap bmp, int[] point) {
        int width = bmp.getWidth();
        int point0 = point[0];
        int point15 = point[15];
        return point0 <= 5 || point0 >= Math.abs(width - 5) || point15 <= 5 || point15 >= Math.abs(width - 5);
    }

    /**
     * Checks the ranges in order: between -3 and 3 gives "1", above 20 gives "2" and below -20
     * gives "3". A range already in picMap is skipped, so each index is returned at most once per
     * reset.
     */
    private String matchingAngleByAngle(float angle) {
        String content;
        if (angle > -3 && angle < 3 && picMap.get(1) == null) {
            picMap.put(1, "1");
            content = "1";
        } else if (angle > 20 && picMap.get(2) == null) {
            picMap.put(2, "2");
            content = "2";
        } else if (angle < -20 && picMap.get(3) == null) {
            picMap.put(3, "3");
            content = "3";
        } else {
            content = null;
        }
        return content;
    }

    /**
     * The 300 ms delay posts message 5 back onto handler's thread, where upload builds the dialog.
     */
    private void jump2UpLoadActivity() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 5;
                handler.sendMessage(msg);
                timer.cancel();
            }
        }, 300L);
    }


    /**
     * The camera view is disabled first so no more frames reach detect while the dialog is
     * showing.
     */
    private void upload() {
        if (mOpenCvCameraView != null) {
            mOpenCvCameraView.disableView();
        }

        // The first entry is mPtsPath, added by reset, followed by a .jpg and .txt pair for each
        // captured index in capture order.
        String[] files = new String[mPicPaths.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = mPicPaths.get(i);
        }

        // Clears Fresco's caches so that images reloaded from these reused file names are not
        // served from old cached copies.
        Fresco.getImagePipeline().clearCaches();

        // The dialog gets the file list and the command that came with the starting intent, and
        // the user can cancel it.
        dialog = new UploadDialog(mContext, files, mjumpCmd);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * The paths are added to mPicPaths before writing, so they are listed even if a write fails,
     * since the write errors are only printed.
     */
    private void doSavePic(Bitmap clone, int[] point, String index) {

        // The file name is built from the username and index. For example, index "2" gives
        // root3DPath + username + "2.jpg", and a later attempt with the same user overwrites it.
        String path = root3DPath + UserInfoPreferrence.getInstance(mContext).getUsername() + index + ".jpg";
        String dataPath = root3DPath + UserInfoPreferrence.getInstance(mContext).getUsername() + index + ".txt";
        mPicPaths.add(path);
        mPicPaths.add(dataPath);
        mat2BitMap(path, clone);
        doSaveData(point, dataPath);
    }

    private void doSaveData(int[] point, String dataPath) {
        File f = new File(dataPath);
        if (f.exists()) {
            f.delete();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileWriter fw = null;
        try {
            fw = new FileWriter(f, false);
            StringBuffer buffer = new StringBuffer();
            // Each line holds one pair: point[i] and point[i + 68], separated by a space. For
            // example, point[0] = 120 and point[68] = 200 give "120 200". The 68 lines end with
            // one extra blank line.
            for (int i = 0; i < 68; i++) {
                // System.getProperty falls back to "\r\n" only when line.separator is unset.
                buffer.append(String.valueOf(point[i])).append(" ").append(String.valueOf(point[i + 68])).append(System.getProperty("line.separator", "\r\n"));
            }
            fw.write(buffer.toString());
            fw.write(System.getProperty("line.separator", "\r\n"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.flush();
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the file in append mode and adds to existing content. It writes one line per angleList
     * entry and then one per pointList entry, with each value followed by ";".
     */
    private void saveFaceData(int[] point, String fileName, float[] angle) {
        File f = new File(fileName);
        try {
            FileWriter fw = new FileWriter(f, true);
            for (float[] aa : angleList) {
                for (float a : aa) {
                    fw.write(String.valueOf(a) + ";");
                }
                fw.write(System.getProperty("line.separator", "\r\n"));
            }
            for (int[] d : pointList) {
                StringBuffer buffer = new StringBuffer();
                for (int data : d) {
                    buffer.append(data).append(";");
                }
                fw.write(buffer.toString());
                fw.write(System.getProperty("line.separator", "\r\n"));
            }
            fw.flush();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the midpoint of the two points, averaging x and y separately.
     */
    private Point calcEyebrows(Point right, Point left) {
        Point eyebrows = new Point();
        eyebrows.x = (right.x + left.x) / 2.0f;
        eyebrows.y = (right.y + left.y) / 2.0f;
        return eyebrows;
    }


    /**
     * Tests the bands in a fixed order and marks only the first unclaimed one per call. For
     * example, a first call with 92 claims key 80 ("2"), and a second call with 92 then claims key
     * 90 ("7"). Its keys 5 to 98 share picMap with keys 1 to 3 without colliding.
     */
    private boolean matchingAngle(int progress) {
        boolean complete = false;
        if (progress > RIGHT_5 && progress < RIGHT_8 && picMap.get(RIGHT_5) == null) {
            picMap.put(RIGHT_5, "1");
            complete = true;
        } else if (progress > RIGHT_8 && picMap.get(RIGHT_8) == null) {
            picMap.put(RIGHT_8, "2");
            complete = true;
        } else if (progress > RIGHT_10 && picMap.get(RIGHT_10) == null) {
            picMap.put(RIGHT_10, "7");
            complete = true;
        } else if (progress > RIGHT_16 && picMap.get(RIGHT_16) == null) {
            picMap.put(RIGHT_16, "3");
            complete = true;
        } else if (progress < LEFT_5 && picMap.get(LEFT_5) == null) {
            picMap.put(LEFT_5, "4");
            complete = true;
        } else if (progress < LEFT_8 && picMap.get(LEFT_8) == null) {
            picMap.put(LEFT_8, "5");
            complete = true;
        } else if (progress < LEFT_10 && picMap.get(LEFT_10) == null) {
            picMap.put(LEFT_10, "8");
            complete = true;
        } else if (progress < LEFT_16 && picMap.get(LEFT_16) == null) {
            picMap.put(LEFT_16, "6");
            complete = true;
        }
        return complete;
    }

    private void mat2BitMap(String fileName, Bitmap bmp) {
        saveBitmap(bmp, fileName);
    }

    /**
     * An existing file is replaced. IO errors are printed and swallowed, so the caller cannot tell
     * whether the JPEG was written.
     */
    public void saveBitmap(Bitmap bm, String fileName) {
        File f = new File(fileName);
        if (f.exists()) {
            f.delete();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // JPEG quality is 60 on the 0 to 100 scale.
            bm.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private FloatingCameraWindow mWindow;
    int filter = 2;
    String fullAngle = "%1$s\n%2$s\n%3$s";

    /**
     * These thresholds are on the 0 to 100 scale produced by angle2Percent; LEFT_ values lie below
     * 50 and RIGHT_ values above 50.
     */
    private static final int LEFT_5 = 35;
    private static final int RIGHT_5 = 65;
    private static final int LEFT_8 = 20;
    private static final int RIGHT_8 = 80;
    private static final int RIGHT_10 = 90;
    private static final int LEFT_10 = 10;
    private static final int RIGHT_16 = 98;
    private static final int LEFT_16 = 5;

    private String mjumpCmd;

    @Override
    public void onResume() {
        super.onResume();
        // Because reset runs on every resume, returning to the activity starts the whole capture
        // again from the middle pose.
        reset();
    }

    /**
     * Calls mLeftSeekbar, so it needs the views from initView; onCreate has already run before
     * onResume calls it.
     */
    private void reset() {
        rightComplete = false;
        isFirst = true;
        filter = 2;
        picMap.clear();
        mCameraEnable = false;
        mPicPaths.clear();
        // The list must start with mPtsPath again, since upload passes the list as it stands.
        mPicPaths.add(mPtsPath);
        angleList.clear();
        pointList.clear();
        isJump = false;
        leftFlag = false;
        mLeftSeekbar.setVisibility(View.INVISIBLE);

        // The current system brightness is saved before the window is forced to full brightness,
        // and onPause restores the saved value.
        mBrightness = getSystemBrightness();
        changeAppBrightness(255);

        // If the bundled OpenCV library loads, the callback is invoked directly; otherwise the
        // OpenCV Manager loads it asynchronously and calls back later.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_1_0, this, mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    private void doBack() {
        onBackPressed();
    }

    boolean isFirst = true;

    private int mLastProgress;
    boolean leftFlag = false;

    /**
     * Drives a two-phase progress display. In the right phase, the right seekbar only ever moves
     * up. After the switch, the left seekbar only ever moves down, starting from mLastProgress =
     * 100. Values that do not move past mLastProgress are ignored.
     */
    private void turning(int progress) {

        // Progress above 95 means an angle below about -19.8. leftFlag lets this switch happen a
        // single time per reset.
        if (progress > 95 && !leftFlag) {
            leftFlag = true;
            rightComplete = true;
            leftArrow();
        }
        if (rightComplete) {
            if (mLastProgress > progress) {
                mLastProgress = progress;
                mLeftSeekbar.setProgress(progress);
                mLeftSeekbar.setSecondaryProgress(progress);
            }
            // Progress below 1 needs angle[1] above about 21.56. For example, 22 maps to 0, which
            // sends message 2 and starts the upload.
            if (progress < 1) {
                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);
            }
        } else {
            if (mLastProgress < progress) {
                mLastProgress = progress;
                mRightSeekbar.setProgress(progress);
                // For example, progress 70 sets the secondary progress to 30.
                mRightSeekbar.setSecondaryProgress(100 - progress);
            } else {
                return;
            }
        }
    }


    /**
     * Runs after the middle pose is captured. The right seekbar shows 50 while mLastProgress is
     * 40, so the first progress of 41 or more moves the bar, even if that moves it below 50.
     */
    private void rightArrow() {
        mirror.setVisibility(View.GONE);
        sliderEnd.setVisibility(View.VISIBLE);
        mRightSeekbar.setVisibility(View.VISIBLE);

        mRightSeekbar.setProgress(50);
        mRightSeekbar.setSecondaryProgress(50);

        AnimationSet anim = new AnimationSet(true);
        // sliderWidth is set by the layout listener and stays 0 until the right seekbar has been
        // laid out.
        TranslateAnimation translate = new TranslateAnimation(0, mRightSeekbar.getX() + sliderWidth / 2 - sliderEnd.getWidth() / 2, 0, 0);
        translate.setDuration(1000);
        anim.addAnimation(translate);
        anim.setFillAfter(true);
        sliderEnd.startAnimation(anim);
    }

    /**
     * Switches to the left phase with mLastProgress at 100, so the next progress below 100 updates
     * the left seekbar.
     */
    private void leftArrow() {
        mRightSeekbar.setVisibility(View.GONE);
        mLeftSeekbar.setVisibility(View.VISIBLE);

        mLastProgress = 100;
        mLeftSeekbar.setProgress(0);
        mLeftSeekbar.setSecondaryProgress(100);

        AnimationSet anim = new AnimationSet(true);
        // Slides sliderEnd from the right half to the mirrored position on the left half, measured
        // from its layout position. The int divisions truncate odd widths.
        TranslateAnimation translate = new TranslateAnimation(sliderWidth / 2 - sliderEnd.getWidth() / 2, -sliderWidth / 2 + sliderEnd.getWidth() / 2, 0, 0);
        translate.setDuration(1500);
        anim.addAnimation(translate);
        anim.setFillAfter(true);
        sliderEnd.startAnimation(anim);
    }

    private int mBrightness = 0;
    private SeekBar mRightSeekbar;
    private SeekBar mLeftSeekbar;

    /**
     * Saves angle[1] and point[27], point[39] and point[42] as the middle reference, then posts
     * rightArrow to the UI thread.
     */
    private void middleFaceComplete(float[] angle, int[] point) {

        midAngle = angle[1];
        midEye = point[27];
        mLeftEye = point[42];
        mRightEye = point[39];

        mLastProgress = 40;
        handler2.sendEmptyMessage(2);
    }


    /**
     * Returns 0 when the setting is missing, and onPause would then set the window to the minimum
     * of 1/255.
     */
    private int getSystemBrightness() {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * The value -1 gives control back to the system setting. Other values are mapped from 0..255
     * to 0..1, with 0 or below raised to 1 so the screen never goes fully dark. For example, 128
     * gives 0.502.
     */
    public void changeAppBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        changeAppBrightness(mBrightness);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    private void releaseCamera() {
        if (mOpenCvCameraView != null)
            mOpenCvCameraView.disableView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Created with the no-argument Handler constructor during activity construction, so its
     * messages run on the main thread. Message 1 enables the camera, 2 starts the upload once and
     * 5 shows the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mOpenCvCameraView.enableView();

                    mCameraEnable = true;
                    break;

                case 2:
                    // Many frames can send message 2, and isJump makes sure only the first one
                    // schedules the upload until the next reset.
                    if (!isJump) {
                        isJump = true;
                        jump2UpLoadActivity();
                    }
                    break;
                case 5:
                    upload();
                    break;
            }

        }
    };
    int mLeftEye;
    float midAngle;
    int mRightEye;
    boolean rightComplete;
    int midEye;
    boolean mCameraEnable = false;

    /**
     * Overrides dispatchMessage, so this switch runs after the default dispatch. Message 1 carries
     * the progress as an Integer, 2 shows the right arrow and 4 restarts the activity.
     */
    Handler handler2 = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    turning((Integer) msg.obj);
                    break;
                case 2:
                    rightArrow();
                    break;
                case 3:
                    float[] obj = (float[]) msg.obj;

                    break;
                // The new instance starts with an empty picMap and fresh progress, so every pose
                // has to be captured again. It keeps the command, and it starts only once, however
                // many frames find the face at the edge before this one is gone.
                case 4:
                    if (!isFinishing()) {
                        finish();
                        startActivity(FaceDetectorActivity.newIntent().putExtra("cmd", mjumpCmd));
                    }
                    break;
            }
        }
    };

    /**
     * Must run before onResume, because reset and the arrow methods use the seekbars and images
     * found here.
     */
    private void initView() {
        mOpenCvCameraView = (MyOpencvCameraView) findViewById(R.id.face_detector_activity_java_surface_view);
        mOpenCvCameraView.setActivity(this);
        mOpenCvCameraView.setCvCameraViewListener(this);

        mRightSeekbar = (SeekBar) findViewById(R.id.vicloth_face_detector_right_seekbar);

        // The listener stays registered, so sliderWidth follows the right seekbar's width after
        // every layout pass.
        mRightSeekbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sliderWidth = mRightSeekbar.getWidth();
            }
        });

        mLeftSeekbar = (SeekBar) findViewById(R.id.vicloth_face_detector_left_seekbar);

        sliderEnd = (ImageView) findViewById(R.id.silder_end);
        mirror = (ImageView) findViewById(R.id.mirror);
        leftAnim = (ImageView) findViewById(R.id.imageLeft);
        rightAnim = (ImageView) findViewById(R.id.imageRight);

        // The two hint images slide by their own width, one left and one right, after an 800 ms
        // delay, and stay where they end.
        AnimationSet left_anim = new AnimationSet(true);
        TranslateAnimation left_translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0
        );

        left_translate.setDuration(1500);
        left_anim.addAnimation(left_translate);
        left_anim.setStartOffset(800);
        left_anim.setFillAfter(true);
        leftAnim.startAnimation(left_anim);


        AnimationSet right_anim = new AnimationSet(true);
        TranslateAnimation right_translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0
        );

        right_translate.setDuration(1500);
        right_anim.addAnimation(right_translate);
        right_anim.setStartOffset(800);
        right_anim.setFillAfter(true);
        rightAnim.startAnimation(right_anim);


    }

    private ImageView sliderEnd;
    private int sliderWidth;
    private ImageView mirror;
    private ImageView leftAnim;
    private ImageView rightAnim;
    private String mRecorderPath;
    private boolean isJump = false;
    UploadDialog dialog;
    private String root3DPath;

    /**
     * Builds the intent with the application context from GlobalContext; case 4 of handler2 adds
     * the "cmd" extra to it.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), FaceDetectorActivity.class);
    }

    /**
     * Records which poses are already captured in this attempt: keys 1 to 3 from
     * matchingAngleByAngle and the threshold values from matchingAngle. reset clears it.
     */
    HashMap<Integer, String> picMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and makes the window full screen for the whole capture.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent status flag added on the line above is cleared again, so only the
            // translucent navigation flag remains, together with transparent bar colors.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
        }
        setContentView(R.layout.activity_face_detector);

        // The command is kept only to pass on to UploadDialog and to the restarted activity.
        mjumpCmd = getIntent().getStringExtra("cmd");

        mContext = this;
        mPtsPath = Environment.getExternalStorageDirectory() + "/" + UserInfoPreferrence.getInstance(mContext).getUsername() + "_feature.pts";
        mRecorderPath = Environment.getExternalStorageDirectory() + File.separator + UserInfoPreferrence.getInstance(mContext).getUsername() + "_.mp4";
        mWindow = new FloatingCameraWindow(mContext);
        File pts = new File(mPtsPath);
        // Any .pts file left from an earlier run is removed before capture starts.
        if (pts.exists()) {
            pts.delete();
        }

        // Captured pictures and point files go in face_3d under the app's internal files
        // directory, which is created if it is missing.
        root3DPath = GlobalContext.getInstance().getFilesDir().getPath() + "/face_3d/";
        File file = new File(root3DPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        initView();
    }

}
