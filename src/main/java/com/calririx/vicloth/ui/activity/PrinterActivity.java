/*
 * Shows eight angle views of a dressed figure in the bound sliding view, one image per slot. With
 * no zip extra, it requests a full-angle render and downloads each returned image straight into
 * its slot. With a zip extra, it rewrites the zip URL to a motion-specific 3D file, fetches
 * missing hair files, and downloads and unpacks the zip. It then builds each angle image on a
 * computation thread and posts it to the slide. The hair and motion dialogs write their choices
 * back into mHairId and mMotionId.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.FileDownloadRetrofit;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityPrinterBinding;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.support.utils.ZipUtils;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.MontionChooseDialog;
import com.calririx.vicloth.ui.dialog.callback.IHairChooseCallback;
import com.calririx.vicloth.ui.dialog.callback.IMontionChooseCallback;
import com.calririx.vicloth.ui.handler.PrinterAtHandler;
import com.calririx.vicloth.ui.model.Slide;
import com.calririx.vicloth.ui.model.bo.Dress;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrinterActivity extends ViclothBaseActivity implements PrinterAtHandler {
    Slide slide;
    private String bodyPath;
    String[] mAllbody;
    private String mGender;
    private String mHairRoot;
    private String mHairId;
    private String mRoleId;
    private String mMotionId;
    private String mZipName;
    private String mZipUrl;
    private Context mContext;
    private int mSize;

    private static final String sOldRoot = "Clothshop";
    private static final String s3DRoot = "Clothshop3D";
    private static final String sSuffix = ".zip";
    /**
     * With mMotionId "3" this formats to "_3.zip", which rebuildUrl puts in place of ".zip".
     */
    private String suffixFormat = "_%1$s" + sSuffix;
    /**
     * The intent carries no extras; onCreate reads gender, roleId, motion, zip and size, so
     * callers add those.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), PrinterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_printer);
        mContext = this;
        slide = new Slide();
        slide.slide.set("");
        mBinding.setHandler(this);
        mBinding.setSlide(slide);
        mHairRoot = DressUtil.getInstance().getHairRoot();
        mGender = getIntent().getStringExtra("gender");
        mRoleId = getIntent().getStringExtra("roleId");
        // The motion id is read before rebuildUrl runs because rebuildUrl puts it into the zip
        // file name.
        mMotionId = getIntent().getStringExtra("motion");
        mZipUrl = rebuildUrl(getIntent().getStringExtra("zip"));
        // Without a cloth zip (MainActivity's look) the eight views are the look's full-angle render.
        if (mZipUrl == null) {
            RetrofitSingleton.getJsonInstance().renderWithFullAngle(UserInfoPreferrence.getInstance(this).getUuid(), mRoleId, mMotionId, "")
                    .subscribe(renderAPI -> {
                        for (int i = 0; i < renderAPI.getUrl().size(); i++) {
                            loadAngle(renderAPI.getUrl().get(i), i);
                        }
                    }, throwable -> NetWorkErrorManager.managerError(throwable, this));
            return;
        }
        // The zip name is the last path segment, e.g. ".../Clothshop3D/abc_3.zip" gives
        // "abc_3.zip", which names both the downloaded file and the eight body images.
        String[] splits =mZipUrl.split("/");
        mZipName = splits[splits.length-1];
        // Size defaults to 0 when the extra is absent; it picks the 3D body folder and is passed
        // to doDress3D.
        mSize = getIntent().getIntExtra("size",0);
        mAllbody = buildBody(mZipName);
        // The starting hair is a fixed id per gender: "male" gets one value and any other gender
        // the other; mGender must be non-null because equals is called on it.
        if(mGender.equals("male")){
            mHairId = "50304";
        }else{
            mHairId = "60301";
        }
        // This loop tries positions 1 to 8. A hair file is fetched only when checkHairMissing returns
        // true, and its name is taken from the buffer it filled.
        for (int i = 1; i < 9;i ++){
            StringBuffer buffer = new StringBuffer();
            if (DressUtil.getInstance().checkHairMissing(buffer,mMotionId,mGender,mHairId,i)){
                loadHair(buffer.toString());
            }
        }
        doDress();
    }

    /**
     * Swaps "Clothshop" for "Clothshop3D" and ".zip" for "_<motion>.zip", e.g.
     * ".../Clothshop/abc.zip" with motion "3" becomes ".../Clothshop3D/abc_3.zip"; String.replace
     * changes every occurrence, and a null or empty URL comes back unchanged.
     */
    private String rebuildUrl(String url){
        String s = url;
        if (!TextUtils.isEmpty(url)){
            String temp1  = url.replace(sOldRoot,s3DRoot);
            s = temp1.replace(sSuffix,String.format(suffixFormat,mMotionId));
        }
        return s;
    }

    /**
     * bodyPath is fixed from mSize before the request, so the zip is written and unpacked under
     * the size in effect at that moment. A failed request shows the network error and no views
     * are produced.
     */
    private void doDress(){
        bodyPath = DressUtil.getInstance().get3DBodyPath(mSize);
        FileDownloadRetrofit.getInstance().downloadFile(mZipUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null){
                    // The zip is written under bodyPath and unpacked into the same folder, and
                    // merge runs only after unZipFolder returns because doDress3D reads the
                    // unpacked files; an exception there is only printed, leaving the slide
                    // without these images.
                    String path = ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), bodyPath, mZipName);
                    try {
                        ZipUtils.unZipFolder(path,bodyPath);
                        merge();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                NetWorkErrorManager.managerError(t, mContext);
            }
        });
    }

    /**
     * Saves one rendered image, named by the URL's last segment ("…/a_1.png" becomes "a_1.png"),
     * into the body folder for mSize, which on this path is still 0, then hands its local path to
     * the sliding view at pos.
     */
    private void loadAngle(final String url, final int pos){
        FileDownloadRetrofit.getInstance().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null)
                mBinding.sliding.updateUrl(ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), DressUtil.getInstance().get3DBodyPath(mSize), url.substring(url.lastIndexOf('/') + 1)), pos);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                NetWorkErrorManager.managerError(t, mContext);
            }
        });
    }

    /**
     * Fetches a hair file by a path relative to the download service and stores it in the hair
     * root under the name checkHairMissing wrote; a null body or failed call is ignored.
     */
    private void loadHair(final String hairname){
        FileDownloadRetrofit.getInstance().downloadFile("/Hair_3D/"+hairname).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null)
                ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), mHairRoot, hairname);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    /**
     * Starts one merge job per angle with pos 0 to 7; for "abc_3_quan_1.png" the data file is
     * "abc_3_quan_1.png.txt".
     */
    private void merge(){
        for (int i = 0;i < 8;i ++){
            String body = mAllbody[i];
            String data = body + ".txt";
            buildMergeFlowables(body,data,i);
        }
    }

    /**
     * Maps index 1 to 1 and 2 to 7; any other index, e.g. 5, gives 0.
     */
    private int getBodyByIndex(int index){
        int i = 0;
        switch (index){
            case 1:
                i = 1;
                break;
            case 2:
                i = 7;
                break;
        }
        return i;
    }

    /**
     * doDress3D runs on the computation scheduler, since subscribeOn acts on the source wherever
     * it sits in the chain, and the Dress arrives on the main thread for the view update; a Dress
     * with pos -1 is skipped and errors are only printed.
     */
    private void buildMergeFlowables(final String file, final String data, final int pos){
        Flowable.create(new FlowableOnSubscribe<Dress>() {
            @Override
            public void subscribe(FlowableEmitter<Dress> e) throws Exception {
                Dress b = DressUtil.getInstance().doDress3D(file,data,mHairId,mGender,mMotionId,mSize,pos);
                e.onNext(b);
            }
        }, BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Consumer<Dress>() {
                    @Override
                    public void accept(Dress dress) throws Exception {
                        if (dress.getPos() != -1) {
                                mBinding.sliding.updateUrl(dress.getFile(),dress.getPos());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    String bodyFormat = "%1$s_quan_%2$s.png";
    /**
     * Numbers 1 to 8 go into slots 0 to 7, so "abc_3.zip" gives "abc_3_quan_1.png" through
     * "abc_3_quan_8.png".
     */
    private String[] buildBody(String zipName){
        String[] bodies = new String[8];
        String baseName = zipName.replace(".zip","").trim();
        for(int i = 1; i < 9;i++){
            bodies[i - 1] =String.format(bodyFormat,baseName,String.valueOf(i));
        }
        return bodies;
    }

    /**
     * With bottom gravity, lp.y lifts the window 80dp above the bottom edge; the choice returns
     * through hairChooseCallback.
     */
    private void showHairDialog() {
        HairChooseDialog dialog = new HairChooseDialog(PrinterActivity.this, mGender,hairChooseCallback,mHairId);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = PxUtils.Dp2Px(mContext, 80);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void showMotionDialog(){
        MontionChooseDialog dialog = new MontionChooseDialog(PrinterActivity.this,mHairId,mRoleId,mMotionCallback);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = PxUtils.Dp2Px(mContext, 80);
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * A null or empty id keeps the current hair; any other becomes the id the next hair and motion
     * dialogs receive.
     */
    IHairChooseCallback hairChooseCallback = new IHairChooseCallback() {
        @Override
        public void OnHairSelect(String hairId) {
            if (!TextUtils.isEmpty(hairId)){
                mHairId = hairId;
            }
        }
    };

    IMontionChooseCallback mMotionCallback = new IMontionChooseCallback() {
        @Override
        public void onMotionSelected(String motionId) {
            mMotionId = motionId;
        }
    };

    ActivityPrinterBinding mBinding;

    private int count = 0;
    @Override
    public void hair(View view) {
        showHairDialog();
    }

    @Override
    public void motion(View view) {
        showMotionDialog();
    }

    @Override
    public void printer(View view) {

    }

    @Override
    public void doBack(View v) {
        onBackPressed();
    }
}
