/*
 * Lets the user get a face photo either from the app's CameraActivity or from a system image
 * picker, then shows a FaceDetectDialog for the resulting file path. mCameraPath is fixed in
 * onCreate as face.png under the internal files directory and is sent to CameraActivity as the
 * "face" extra. A camera result is therefore handled by reading that same path, not anything in
 * the returned Intent. The two request codes route onActivityResult to the matching branch.
 * startFace instead lays a StartFaceFragment over the content view.
 */
package com.calririx.vicloth.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityCameraGuideBinding;
import com.calririx.vicloth.support.utils.FileUtils;
import com.calririx.vicloth.ui.activity.CameraActivity;
import com.calririx.vicloth.ui.dialog.FaceDetectDialog;
import com.calririx.vicloth.ui.fragment.shop.StartFaceFragment;
import com.calririx.vicloth.ui.handler.CameraGuideAtHandler;

public class CameraGuideActivity extends ViclothBaseActivity implements CameraGuideAtHandler {

    ActivityCameraGuideBinding mBinding;
    private Context mContext;

    /**
     * The two request codes must differ, because onActivityResult tells the camera result from the
     * album result only by this value.
     */
    public static final int  CAMERA_REQUEST_CODE = 1;
    public static final int  ALBUM_REQUEST_CODE = 2;

    /**
     * Built on the application context, so the caller needs no Activity of its own to create it.
     */
    public static Intent newIntent(){
        return new Intent(GlobalContext.getInstance(), CameraGuideActivity.class);
    }
    String mCameraPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera_guide);
        mBinding.setHandler(this);
        mContext = this;
        // Set once here; the camera branch of onActivityResult passes this same path to
        // faceDetect.
        mCameraPath = mContext.getFilesDir().getPath() + "/face.png";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through with no action and no message.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                faceDetect(mCameraPath);
            } else if(requestCode == ALBUM_REQUEST_CODE) {
                try {
                    // A null result Intent or an unresolvable Uri throws here; the catch only
                    // prints the stack trace, so no dialog appears.
                    Uri uri = data.getData();
                    String path = FileUtils.getRealFilePath(mContext, uri);
                    faceDetect(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void  faceDetect(String path){
        FaceDetectDialog fdd = new FaceDetectDialog(mContext, path, null);
        fdd.setCancelable(true);
        // The dialog window's gravity is set before show, so the dialog opens centred.
        fdd.getWindow().setGravity(Gravity.CENTER);
        fdd.show();
    }

    @Override
    public void camera(View view) {
        Intent intent = CameraActivity.newIntent();
        intent.putExtra("face", mCameraPath);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void album(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    @Override
    public void startFace(View view) {
        FragmentManager fm = getSupportFragmentManager();
        StartFaceFragment faceFragment = new StartFaceFragment();
        FragmentTransaction tx = fm.beginTransaction();
        // Added over the whole content area and put on the back stack, so Back removes the
        // fragment first instead of closing the activity.
        tx.add(android.R.id.content, faceFragment);
        tx.addToBackStack(null);
        tx.commit();
    }
}
