/*
 * Full-screen dialog that shows a face picture under a looping scan-line animation, checks it with
 * the native face detector and, on success, uploads the result for the current user. The picture
 * is either passed in as a bitmap or read from a file path and scaled to about 1000 pixels high in
 * onCreate. Detection writes three files into the app's face folder, all named after the stored
 * username: the JPEG, a text file of the detector's point data, and a zip of both. The upload
 * sends that zip. Its success opens HumanDataActivity with the jump command, while any failure
 * shows a message and dismisses the dialog.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.FileUploadRetrofit;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.domain.VResponse;
import com.calririx.vicloth.facedetect.ViFaceDetect;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.BitmapUtils;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.support.utils.RxUtils;
import com.calririx.vicloth.support.utils.ZipUtils;
import com.calririx.vicloth.ui.activity.HumanDataActivity;

import io.reactivex.Flowable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class FaceDetectDialog extends Dialog {
    private ImageView face;
    private ImageView scanLine;
    private Context mContext;

    private Bitmap mDetectBmp;
    private String mPath;
    private String mJumpCmd;

    private String facePath;
    private String dataPath;
    private String zipPath;
    private File cascadeDir;

    public FaceDetectDialog(@NonNull Context context) {
        super(context);
    }

    public FaceDetectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected FaceDetectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Keeps the path for onCreate to decode. init must run here because the file paths depend on
     * mContext.
     */
    public FaceDetectDialog(Context context, String path, String cmd) {
        super(context, R.style.vicltoh_dialog_fullscreen);
        mContext = context;
        mPath = path;
        mJumpCmd = cmd;
        init();
    }

    /**
     * A bitmap given here means onCreate does not decode anything.
     */
    public FaceDetectDialog(Context context, Bitmap bitmap, String cmd) {
        super(context, R.style.vicltoh_dialog_fullscreen);
        mContext = context;
        mDetectBmp = bitmap;
        mJumpCmd = cmd;
        init();
    }

    /**
     * All three paths share one base name, the stored username, so a later detection for the same
     * user overwrites the earlier files. mkdir creates only the face folder; its parent, the app's
     * files directory, already comes from the context.
     */
    private void init() {
        String uid = UserInfoPreferrence.getInstance(mContext).getUsername();
        String dir = mContext.getFilesDir().getPath() + "/face";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }
        facePath = dir + "/" + uid + ".jpg";
        dataPath = dir + "/" + uid + ".txt";
        zipPath = dir + "/" + uid + ".zip";
        cascadeDir = mContext.getDir("cascade", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.build_face_layout, null);
        super.setContentView(v);
        face = (ImageView)v.findViewById(R.id.face);
        scanLine = (ImageView)v.findViewById(R.id.scan_line);
        // Moves the scan line from the top of the parent down to 90% of its height every 4.5
        // seconds, jumping back to the top each time, without end.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        anim.setDuration(4500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(anim);
        // Only the path constructor leaves the bitmap null, so here the file is decoded on the
        // calling thread before detection starts.
        if(mDetectBmp == null) {
            mDetectBmp = bitmapSuit(mPath, 1000);
        }
        face.setImageBitmap(mDetectBmp);
        detect(mDetectBmp);

    }

    /**
     * A failed detection, or a picture that cannot be decoded or processed, shows a toast and
     * closes. A success goes on to upload the zip written during detection.
     */
    private void detect(Bitmap bitmap) {
        // doDetect runs inside the stream, with threading set by RxUtils.rx2SchedulerHelper. An
        // exception from it reaches the error handler rather than the success branch.
        Flowable.fromCallable(() -> bitmap)
                .map(bmp -> doDetect(bmp))
                .compose(RxUtils.rx2SchedulerHelper())
                .subscribe(isDetect -> {
                    if(isDetect) {
                        upLoad();
                    } else {
                        Toast.makeText(mContext, R.string.face_detector_error, Toast.LENGTH_LONG).show();
                        close();
                    }
                }, throwable -> {
                    Toast.makeText(mContext, R.string.face_detector_error, Toast.LENGTH_LONG).show();
                    close();
                });
    }

    /**
     * Dismisses only while showing, so every success and error path can call it without checking
     * state first.
     */
    private void close() {
        if(FaceDetectDialog.this.isShowing()) {
            FaceDetectDialog.this.dismiss();
        }
    }

    private void upLoad() {
        // Sends the zip along with the user's uuid, the stored gender and a fixed string argument.
        FileUploadRetrofit.getInstance().uploadSingle(
                UserInfoPreferrence.getInstance(getContext()).getUuid(),
                BasicInfoPreference.getInstance(getContext()).getGender(),
                "2e2e2e",
                createBody()
        ).subscribe(resp -> {
            // Clearing Fresco's pipeline caches and DressUtil's cache before moving on means
            // images loaded afterwards are not served from those caches.
            Fresco.getImagePipeline().clearCaches();
            DressUtil.getInstance().clearCache();
            Intent intent = HumanDataActivity.newIntent();
            // The command given to the constructor travels to the next screen as the "cmd" extra.
            intent.putExtra("cmd", mJumpCmd);
            ViclothAppManager.getInstance().killTopActivity();
            // The face flag is stored only after a successful upload, not after detection alone.
            UserInfoPreferrence.getInstance(mContext).setFaceFlag();
            mContext.startActivity(intent);
            close();
        }, throwable -> {
            // Network errors go to NetWorkErrorManager, and the dialog closes in both branches.
            NetWorkErrorManager.managerError(throwable, mContext);
            close();
        });
    }

    /**
     * Wraps the zip as the multipart field "file" under its own name, such as uid.zip. The zip
     * exists only after doDetect succeeds, which is the only way upLoad is reached.
     */
    private MultipartBody.Part createBody() {
        File file = new File(zipPath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return part;
    }

    /**
     * Reads only the size first, then decodes with a sample size equal to the height ratio,
     * rounded. For example, 3000 pixels high with outHeight 1000 gives 3, and 2400 gives 2.4,
     * which rounds to 2. Pictures under 1500 pixels give 1 or 0, and the decoder treats either
     * value as no subsampling.
     */
    private Bitmap bitmapSuit(String localPath, int outHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只decode 图片边界，不加载图片
        options.inJustDecodeBounds = true;
        // Because the same options object is reused, this config also applies to the final decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(localPath, options);
        // 计算图片缩放比例
        options.inSampleSize = Math.round(((float)options.outHeight) / ((float)outHeight));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(localPath, options);
    }
    /**
     * Loads the detector from the assets and cascade folder on every call, then tries detection up
     * to three times on the same image.
     */
    private boolean doDetect(Bitmap bitmap) {
        ViFaceDetect.load(mContext.getAssets(), cascadeDir.getAbsolutePath());
        Mat img_bgr = new Mat();
        Utils.bitmapToMat(bitmap, img_bgr);
        // The detector fills 136 ints, which doSaveData writes out as 68 pairs.
        int[] data = new int[136];
        for(int i = 0; i < 3; i++) {
            float[] angle = ViFaceDetect.detect(img_bgr, data, false);
            // Accepts when the second returned value lies between -10 and 10 inclusive. For
            // example, -7 passes, while 12 fails and leads to another try.
            if(angle[1]<=10 && angle[1] >=-10) {
                // The JPEG and the text file must exist before zipping, because the zip bundles
                // exactly those two paths.
                BitmapUtils.saveBitmap(bitmap, facePath);
                doSaveData(data);
                ZipUtils.zipFolder(zipPath, new String[]{facePath, dataPath});
                return true;
            }
        }
        return false;
    }

    /**
     * Writes one line per pair, data[i] and data[i+68] joined by a space, then one extra empty
     * line. With data[0]=12 and data[68]=40 the first line reads "12 40". The separator is the
     * line.separator property, falling back to CRLF when that property is absent.
     */
    private void doSaveData(int[] data) {
        File file = new File(dataPath);
        if(file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileWriter fos = null;
        // Write failures are only printed, so doDetect still zips the files and reports success.
        try {
            fos = new FileWriter(file, false);
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < 68; i++) {
                sb.append(String.valueOf(data[i])).append(" ").append(String.valueOf(data[i+68]))
                        .append(System.getProperty("line.separator", "\r\n"));
            }
            fos.write(sb.toString());
            fos.write(System.getProperty("line.separator", "\r\n"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // fos stays null when the writer could not be opened; otherwise flush and close run
            // even after a failed write.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
