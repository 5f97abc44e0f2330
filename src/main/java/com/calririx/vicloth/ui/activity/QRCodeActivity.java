/*
 * Scans a QR code with the back camera while a line slides down the preview, stopping both after
 * the first read. A code carrying a clothesId is looked up only when checkLogin passes. The
 * garment opens in Dress2Activity if its gender matches the stored one; every other outcome shows
 * a toast. Any other code replaces the reader with its raw text.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityQrcodeBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.shop.Dress2Activity;
import com.calririx.vicloth.zxing.QRCodeReaderView;

import io.reactivex.functions.Consumer;

public class QRCodeActivity extends ViclothBaseActivity {
    ActivityQrcodeBinding mBinding;
    private static final String sClothId = "clothesId";
    Context mContext;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), QRCodeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode);
        mContext = this;
        // The reader refocuses every 2000 ms while scanning.
        mBinding.readerView.setAutofocusInterval(2000L);
        mBinding.readerView.setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
            @Override
            public void onQRCodeRead(String text, PointF[] points) {
                // Nothing here restarts the camera or scan line, so each visit handles one code,
                // even when the lookup fails.
                mBinding.readerView.stopCamera();
                mBinding.scanLine.clearAnimation();
                // Only a code with a "clothesId" query parameter counts as a garment. Any other
                // code, such as an opaque "WIFI:" or "mailto:" one, hides the reader and shows its
                // raw text.
                Uri uri = Uri.parse(text);
                String clothId = uri.isHierarchical() ? uri.getQueryParameter(sClothId) : null;
                if (!TextUtils.isEmpty(clothId)){
                    // On failure checkLogin has already shown its reason, and the reader stays
                    // stopped.
                    if (checkLogin()){
                        RetrofitSingleton.getJsonInstance().loadSingleCloth(clothId)
                                .subscribe(new Consumer<ClothAPI>() {
                                    @Override
                                    public void accept(ClothAPI clothAPI) throws Exception {
                                        // A null cloth and a failed request both show the
                                        // off-shelf toast; a gender mismatch shows the
                                        // choose-gender toast and stays on this screen.
                                        if (clothAPI != null) {
                                            if (checkGender(clothAPI.getGender())){
                                                Intent intent = Dress2Activity.newIntent();
                                                intent.putExtra("cloth",clothAPI);
                                                startActivity(intent);
                                                ViclothAppManager.getInstance().killTopActivity();
                                            }else {
                                                showToast(R.string.choose_correct_gender);
                                            }
                                        } else {
                                            showToast(R.string.coloth_off_shelf);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        showToast(R.string.coloth_off_shelf);
                                    }
                                });
                    }
                }else {
                    mBinding.readerRoot.setVisibility(View.GONE);
                    mBinding.codeInfo.setVisibility(View.VISIBLE);
                    mBinding.codeInfo.setText(text);
                }
            }
        });
        // The back camera is chosen before startCamera so the preview opens on it.
        mBinding.readerView.setBackCamera();
        mBinding.readerView.startCamera();
        // The line stays at x 0 and moves from the top of its parent to 90% of the parent's
        // height, restarting from the top every 4.5 s without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mBinding.scanLine.startAnimation(animation);
    }

    /**
     * Exact, case-sensitive match of stored and garment gender; the stored gender must be
     * non-null.
     */
    final boolean checkGender(String gender) {
        return BasicInfoPreference.getInstance(mContext).getGender().equals(gender);
    }

    /**
     * Checks login, stored gender, face flag and body flag in that order, returning true only when
     * all four hold. Not being logged in shows the login toast, while each of the other three gaps
     * shows the same body-data toast, so every false result shows exactly one toast.
     */
    final boolean checkLogin(){
        UserInfoPreferrence prf = UserInfoPreferrence.getInstance(mContext);
        if (prf.getLoginInfo()){
            if (!TextUtils.isEmpty(BasicInfoPreference.getInstance(mContext).getGender())){
                if (prf.getFaceFlag()){
                    if (prf.getBodyFlag()){
                        return true;
                    }else {
                        showToast(R.string.request_body_data);
                    }
                }else {
                    showToast(R.string.request_body_data);
                }
            }else {
                showToast(R.string.request_body_data);
            }
        }else {
            showToast(R.string.requset_login);
        }
        return false;
    }


    final void showToast(int id){
        Toast.makeText(mContext,id,Toast.LENGTH_SHORT).show();
    }
}
