/*
 * Shows a full-screen scan animation over a face image, zips the given files into an archive in
 * the app's files directory and uploads that archive as a multipart form part. The constructor
 * makes sure a face_3d folder exists on external storage. onCreate then starts the animation,
 * shows the image at mFiles[1] and calls doUpload. The pending request is kept in mCall, which
 * both the dismiss listener and the back handler cancel. A successful response opens
 * HumanDataActivity with the jump command and closes the top activity; any other outcome only
 * dismisses the dialog.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.component.FileUploadRetrofit;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.domain.VResponse;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.support.utils.ZipUtils;
import com.calririx.vicloth.ui.activity.HumanDataActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDialog extends Dialog {


    private Context mContext;
    /**
     * Paths zipped into the upload archive; entry 1 must be an image file, because onCreate
     * decodes it as the face, so at least two entries are required.
     */
    private String[] mFiles;
    // 用户模型储存文件夹
    private String face3DRootDir;
    // 发送出的上传请求
    private Call mCall;
    private String mCmd;
    /**
     * Archive path, written by doUpload before createBody opens it.
     */
    private String zipPath;
    private ImageView face;
    private ImageView scanLine;
    /**
     * Passed on as the "cmd" extra of the intent started after a successful upload.
     */
    private String mJumpCmd;

    public UploadDialog(Context context) {
        super(context);
    }

    public UploadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UploadDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets mContext, mFiles, mJumpCmd and the dismiss listener, and onCreate
     * and doUpload read all of them.
     */
    public UploadDialog(Context context, String[] files,String jumpCmd) {
        super(context, R.style.vicltoh_dialog_fullscreen);
        this.mContext = context;
        face3DRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/face_3d";
        File file = new File(face3DRootDir);
        if(!file.exists()){
            file.mkdirs();
        }
        mFiles = files;
        mJumpCmd = jumpCmd;
        // However the dialog is dismissed, the upload request is cancelled here if it has not been
        // cancelled already.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mCall.isCanceled()) {
                    mCall.cancel();
                }
            }
        });
    }

    //初始化界面控件的显示数据
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.build_face_layout, null);
        super.setContentView(mView);

        face = (ImageView) mView.findViewById(R.id.face);
        scanLine = (ImageView) mView.findViewById(R.id.scan_line);

        // The line moves from the top of its parent down to 90% of the parent height in 4.5
        // seconds, then jumps back and repeats forever, which gives a downward sweep.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(4500);//设置动画持续时间
        translateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        translateAnimation.setRepeatMode(Animation.RESTART);//设置重复类型

        scanLine.startAnimation(translateAnimation);
        // The bitmap is decoded on the calling thread before the upload starts.
        face.setImageBitmap(BitmapFactory.decodeFile(mFiles[1]));
        doUpload();
    }

    //发送请求到服务端

    private void doUpload() {
        // The archive is named after the user, e.g. username "user1" gives "<files
        // dir>/user1_3d.zip". It must be written before createBody reads zipPath.
        zipPath = mContext.getFilesDir().getPath() + File.separator + UserInfoPreferrence.getInstance(mContext).getUsername() + "_3d.zip";
        // The archive must exist before createBody wraps it, and the DressUtil cache is cleared
        // before each upload.
        ZipUtils.zipFolder(zipPath, mFiles);
        DressUtil.getInstance().clearCache();
        // The uuid, the gender and the fixed colour string "#222222" are sent together with the
        // archive part.
        mCall = FileUploadRetrofit.getInstance().upLoad(
                UserInfoPreferrence.getInstance(getContext()).getUuid(),
                BasicInfoPreference.getInstance(getContext()).getGender()
                , "#222222"
                , createBody());
        // Both outcomes dismiss the dialog, which also runs the cancel check in the dismiss
        // listener. onResponse fires for non-2xx statuses too; those end like a failure.
        mCall.enqueue(new Callback<VResponse>() {
            @Override
            public void onResponse(Call<VResponse> call, Response<VResponse> response) {
                VResponse body = response.body();
                UploadDialog.this.dismiss();
                if (!response.isSuccessful()) {
                    return;
                }
                // Reached only for 2xx responses; the new activity gets the jump command, and then
                // the top activity is closed through ViclothAppManager.
                Intent intent = HumanDataActivity.newIntent();
                intent.putExtra("cmd", mJumpCmd);
                mContext.startActivity(intent);
                ViclothAppManager.getInstance().killTopActivity();
            }

            @Override
            public void onFailure(Call<VResponse> call, Throwable t) {
                UploadDialog.this.dismiss();
            }
        });
    }


    /**
     * Wraps the archive as form field "file" named after the file, e.g. "user1_3d.zip", with media
     * type multipart/form-data.
     */
    private MultipartBody.Part createBody() {
        final File file = new File(zipPath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        return body;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not cancel the dialog through Dialog's default
        // handling; it cancels the upload and closes the top activity instead.
        if (!mCall.isCanceled()) {
            mCall.cancel();
        }
        ViclothAppManager.getInstance().killTopActivity();
    }
}
