/*
 * Lets the user pick a gender, height, weight and hair for a body model, shows a preview of it,
 * and saves the choice. On create, the screen reads per-gender body presets from the body.json
 * asset. When both the login flag and the data-saved flag are set, it writes the saved values over
 * those presets, then selects a gender, which fills the height and weight pickers. Each change of
 * gender, height, weight or hair runs changeBodyView, which downloads any missing body or hair
 * file and merges them into the preview image. Confirm stores the values locally and posts them as
 * JSON, and only a successful response moves on to the shop home screen.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.FileDownloadRetrofit;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.domain.Body;
import com.calririx.vicloth.domain.BodyAPI;
import com.calririx.vicloth.domain.BodyData;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.support.utils.RxUtils;
import com.calririx.vicloth.support.utils.ZipUtils;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.callback.IHairChooseCallback;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.view.MySpinnerPopWindow;
import com.calririx.vicloth.view.scale.SlidingImageView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HumanDataActivity extends ViclothBaseActivity {
    /**
     * Hair ids used when changeGender selects a gender that differs from the saved history gender,
     * or when no history was loaded.
     */
    private static final String FEMALE_HAIR_DEFAULT = "60007";
    private static final String MALE_HAIR_DEFAULT = "50009";

    /**
     * Built on the application context rather than on a calling activity.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), HumanDataActivity.class);
    }

    private SlidingImageView mSlidingImg;

    ImageView mIbFemale;

    ImageView mIbMale;

    private Button mConfirm;

    private Button mCancel;

    ImageView waitingShow;

    private Button mHair;

    private Context mContext;
    private String mJumpCmd;
    private String mUserName;
    private String hairId;

    private final String MALE = "male";
    private final String FEMALE = "female";
    /**
     * Holds MALE or FEMALE once changeGender has run. buildBodyUrl treats any value other than
     * FEMALE as male, and the waist formula uses the female range for any value other than "male".
     */
    private String mGender;
    /**
     * Kept as strings for the pickers and the request. The waist is either a body.json preset or a
     * formula result with one decimal, such as "80.0".
     */
    private String mWaist;
    private String mHeight;
    private String mWeight;
    private LinearLayout heightLayout;
    private LinearLayout weightLayout;
    private TextView height;
    private TextView weight;

    MySpinnerPopWindow heightSpinner;
    MySpinnerPopWindow weightSpinner;

    /**
     * Set only when getHistory loads saved data. Otherwise it stays null, so changeGender falls
     * back to the default hair for either gender.
     */
    private String mHistoryGender;
    private AnimationSet mRotateAnimationSet;
    private String bodyRoot;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_human_data);

        Intent it = getIntent();
        mJumpCmd = it.getStringExtra("cmd");
        mUserName = UserInfoPreferrence.getInstance(this).getUsername();
        mContext = this;
        // bodyRoot must be set before initData, because getHistory ends in the first preview
        // render, which reads body files from this folder.
        bodyRoot = DressUtil.getInstance().getBodyRoot();
        initAnim(this);
        // initView must run before initData, since changeGender updates the pickers, gender icons
        // and preview that initView looks up.
        initView();

        initData();
    }

    private void getHistory() {
        // The non-short-circuit & reads both flags, and saved data is applied only when both are
        // true.
        if ((UserInfoPreferrence.getInstance(this).getLoginInfo()
                & BasicInfoPreference.getInstance(this).getUserDataSaveFlag())) {
            BasicInfoPreference pref = BasicInfoPreference.getInstance(this);
            mHistoryGender = pref.getGender();
            if (mHistoryGender.equals(FEMALE)) {
                List<Body> female = bodyData.getFemale();
                // Saved floats are cast to int, so a stored 170.6 becomes "170". Index 0 is
                // height, 1 weight, 2 bust and 3 waist, and changeGender reads these values back.
                female.get(0).setCurrent(String.valueOf((int) pref.getUserHeight()));
                female.get(1).setCurrent(String.valueOf((int) pref.getUserWeight()));
                female.get(2).setCurrent(String.valueOf((int) pref.getUserBust()));
                female.get(3).setCurrent(String.valueOf((int) pref.getUserWaist()));
                changeGender(true);
            }else if (mHistoryGender.equals(MALE)) {
                List<Body> male = bodyData.getMale();
                male.get(0).setCurrent(String.valueOf((int) pref.getUserHeight()));
                male.get(1).setCurrent(String.valueOf((int) pref.getUserWeight()));
                male.get(2).setCurrent(String.valueOf((int) pref.getUserBust()));
                male.get(3).setCurrent(String.valueOf((int) pref.getUserWaist()));
                changeGender(false);
            }
        } else {
            // Without both flags mHistoryGender stays null, so the saved hair is not used, and any
            // stored gender other than FEMALE shows the male model.
            changeGender(BasicInfoPreference.getInstance(mContext).getGender().equals(FEMALE));
        }
    }


    private void doHairSelect() {
        // Passes the current gender and hair to the dialog. The chosen id comes back through
        // hairChooseCallback.
        HairChooseDialog dialog = new HairChooseDialog(this, mGender, hairChooseCallback, hairId);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Bound to the looper of the thread that constructs the activity.
     */
    Handler handler = new Handler();

    private void doCancel() {
        // Goes back to the camera guide and asks the app manager to close its top activity.
        // Nothing entered on this screen is stored.
        startActivity(CameraGuideActivity.newIntent());
        ViclothAppManager.getInstance().killTopActivity();
    }

    /**
     * Only saves here. Leaving the screen happens in the success callback of saveBodyData.
     */
    private void doConfirm() {
        saveBodyData();

    }

    /**
     * Converts height from centimetres to metres to get a body mass index, then maps it linearly
     * around a waist of 70 at an index of 19. The result is truncated to int and clamped to
     * 60..120 for "male" and 50..110 for anything else. Example: 170 and 65 give 65 / 2.89 =
     * 22.49, then (22.49 - 19) * 3.0769 = 10.74, and 80.74 truncates to 80, returned as "80.0". A
     * non-numeric input throws NumberFormatException.
     */
    private String getWaistFromHeightAndWeight(String height, String weight, String sex) {
        boolean man = sex.equals("male");
        float h = Float.parseFloat(height) / 100.0f;
        float w = Float.parseFloat(weight);
        int waist = (int) (70.0f + (w / (h * h) - 19.0f) * 3.0769231f);
        if (man) {
            waist = Math.max(60, Math.min(120, waist));
        } else {
            waist = Math.max(50, Math.min(110, waist));
        }

        /**
         *   70+(((Weight*100*100/(Height*Height))-19)*3.0769231);

         height人身高，weight人体重

         *
         * */

        return new BigDecimal(waist).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    private void saveBodyData() {

        BasicInfoPreference pref = BasicInfoPreference.getInstance(this);
        // Preferences, including the saved flag, are written before the request is sent, so a
        // failed request still leaves these values for getHistory the next time the screen opens.
        pref.setUserHeight(Float.valueOf(mHeight));
        pref.setUserWeight(Float.valueOf(mWeight));
        pref.setUserWaist(Float.valueOf(mWaist));
        pref.setUserDataHasSave();
        pref.setGender(mGender);
        pref.setHairId(hairId);

        // The fourth field is sent as null. The JSON body is posted under the user's uuid.
        BodyAPI humanDataAPI = new BodyAPI(mHeight, mWeight, mWaist, null, mGender, hairId);
        Gson gson = new Gson();
        String json = gson.toJson(humanDataAPI);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitSingleton.getJsonInstance()
                .humanData(UserInfoPreferrence.getInstance(mContext).getUuid(), body)
                .subscribe(vResponse -> jump2Activity(), throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(mContext, "service error", Toast.LENGTH_LONG).show();
                });


    }


    private void jump2Activity() {
        // Marks the body data as done, clears the app manager's activity stack, and then opens the
        // shop home.
        UserInfoPreferrence.getInstance(mContext).setBodyFlag();
        ViclothAppManager.getInstance().killAllActivity();
        startActivity(ShopHomeActivity.newIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. A result of 2 opens face detection and closes
        // the top activity, while 1 and every other code, including a cancelled result, go to the
        // shop home like a successful save.
        switch (resultCode) {
            case 1:
                jump2Activity();
                break;
            case 2:
                startActivity(FaceDetectorActivity.newIntent());
                ViclothAppManager.getInstance().killTopActivity();
                break;
            default:
                jump2Activity();
                break;
        }

    }

    /**
     * Every switch resets hairId to that gender's default, or to the saved hair when the saved body
     * history is of that gender, dropping any hair chosen on this screen. The waist comes from the
     * stored index-3 value, not from the formula.
     */
    private void changeGender(boolean isFemale) {
        if (isFemale) {
            mGender = FEMALE;
            // Comparing with the constant first means a null history simply yields the default
            // hair.
            hairId = FEMALE.equals(mHistoryGender) ? BasicInfoPreference.getInstance(this).getHairId() : FEMALE_HAIR_DEFAULT;
            mIbFemale.setSelected(true);
            mIbMale.setSelected(false);
            mIbFemale.setImageResource(R.mipmap.ic_female_yellow);
            mIbMale.setImageResource(R.mipmap.ic_male_green);
            // Bust, at index 2, is read by neither branch.
            mHeight = bodyData.getFemale().get(0).getCurrent();
            mWeight = bodyData.getFemale().get(1).getCurrent();
            mWaist = bodyData.getFemale().get(3).getCurrent();
            heightSpinner.changeData(bodyData.getFemale().get(0), mHeight);
            weightSpinner.changeData(bodyData.getFemale().get(1), mWeight);


            // The scale set keeps its end state, so the chosen icon stays enlarged until
            // clearAnimation runs when the gender is switched back.
            mIbFemale.startAnimation(mScaleAnimationSet);
            mIbMale.clearAnimation();

        } else {
            mGender = MALE;
            hairId = MALE.equals(mHistoryGender) ? BasicInfoPreference.getInstance(this).getHairId() : MALE_HAIR_DEFAULT;
            mIbFemale.setSelected(false);
            mIbMale.setSelected(true);
            mIbFemale.setImageResource(R.mipmap.ic_female_yellow);
            mIbMale.setImageResource(R.mipmap.ic_male_green);
            mHeight = bodyData.getMale().get(0).getCurrent();
            mWeight = bodyData.getMale().get(1).getCurrent();
            mWaist = bodyData.getMale().get(3).getCurrent();
            heightSpinner.changeData(bodyData.getMale().get(0), mHeight);
            weightSpinner.changeData(bodyData.getMale().get(1), mWeight);
            mIbMale.startAnimation(mScaleAnimationSet);
            mIbFemale.clearAnimation();
        }
        height.setText(mHeight);
        weight.setText(mWeight);
        changeBodyView(mHeight, mWaist, hairId);
    }

    private void initView() {
        mSlidingImg = (SlidingImageView) findViewById(R.id.vicloth_body_data_frame_layout);
        mIbFemale = (ImageView) findViewById(R.id.vicloth_body_data_female);
        mIbMale = (ImageView) findViewById(R.id.vicloth_body_data_male);
        mConfirm = (Button) findViewById(R.id.vicloth_body_data_confirm);
        mCancel = (Button) findViewById(R.id.vicloth_body_data_cancel);
        mHair = (Button) findViewById(R.id.vicloth_hair_btn);
        // Female starts selected so the icons show a state before changeGender in getHistory sets
        // the real one.
        mIbFemale.setSelected(true);
        mIbMale.setSelected(false);
        mIbFemale.setOnClickListener(clickListener);
        mIbMale.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
        mHair.setOnClickListener(clickListener);
        heightLayout = (LinearLayout) findViewById(R.id.height_layout);
        weightLayout = (LinearLayout) findViewById(R.id.weight_layout);
        height = (TextView) findViewById(R.id.height);
        weight = (TextView) findViewById(R.id.weight);
        heightSpinner = new MySpinnerPopWindow(this, height, v -> {
            // Each picker item carries its value string in its view tag.
            mHeight = (String) v.getTag();
            height.setText(mHeight);
            // The waist follows the formula from both height and weight.
            mWaist = getWaistFromHeightAndWeight(mHeight, mWeight, mGender);
            changeBodyView(mHeight, mWaist, hairId);
        });
        heightLayout.setOnClickListener(v -> heightSpinner.show());
        weightSpinner = new MySpinnerPopWindow(this, weight, v -> {
            // Same steps as the height picker: store the value, show it, recompute the waist from
            // both values, and render again.
            mWeight = (String) v.getTag();
            weight.setText(mWeight);
            mWaist = getWaistFromHeightAndWeight(mHeight, mWeight, mGender);
            changeBodyView(mHeight, mWaist, hairId);
        });
        weightLayout.setOnClickListener(v -> weightSpinner.show());


        waitingShow = (ImageView) findViewById(R.id.wait_show);

    }


    private void showWait() {
        waitingShow.setVisibility(View.VISIBLE);
        // Uses the rotate set from initAnim. closeWait reverses both of these steps.
        waitingShow.startAnimation(mRotateAnimationSet);

    }

    private void closeWait() {
        waitingShow.clearAnimation();
        waitingShow.setVisibility(View.GONE);
    }

    /**
     * Created when the activity is constructed, before onCreate, so it already exists when
     * initView attaches it. Ids not listed here are ignored.
     */
    View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.vicloth_body_data_male:
                changeGender(false);
                break;
            case R.id.vicloth_body_data_female:
                changeGender(true);
                break;
            case R.id.vicloth_body_data_confirm:
                doConfirm();
                break;
            case R.id.vicloth_body_data_cancel:
                doCancel();
                break;
            case R.id.vicloth_hair_btn:
                doHairSelect();
                break;
        }

    };


    /**
     * Height and waist arrive as float strings such as "170.0" and "80.0", and the last format
     * argument is always "1".
     */
    private String buildBodyUrl(String gender, String _height, String _waist) {
        String url;
        if (gender.equals(FEMALE)) {
            url = String.format(mBodyUrlFormat, "Woman", _height, _waist, String.valueOf(1));
        } else {
            url = String.format(mBodyUrlFormat, "Man", _height, _waist, String.valueOf(1));
        }
        return url;
    }

    /**
     * If the hair file for this id and gender is missing, it is fetched from /Hair/ under the same
     * file name and written to the file's parent folder. A failed download is ignored.
     */
    private void checkHairExists(String hairId) {
        File bodyWithHair = DressUtil.getInstance().loadBodyHair(hairId, mGender);
        if (!bodyWithHair.exists()) {
            FileDownloadRetrofit.getInstance().downloadFile("/Hair/" + bodyWithHair.getName()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null && ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), bodyWithHair.getParent(), bodyWithHair.getName()) != null) {
                        // Renders with the field hairId rather than the parameter, so a hair
                        // chosen while the download ran is the one shown.
                        changeBodyView(mHeight, mWaist, HumanDataActivity.this.hairId);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }

            });
        }
    }

    IHairChooseCallback hairChooseCallback = new IHairChooseCallback() {

        @Override
        public void OnHairSelect(String infos) {
            // The preview is rendered at once. If the hair file is not present yet,
            // checkHairExists renders again after it has been written.
            hairId = infos;
            checkHairExists(hairId);
            changeBodyView(mHeight, mWaist, hairId);

        }
    };

    private void changeBodyView(String height, String waist, String hairId) {
        // Parsing and re-printing as floats gives one fixed form, for example "170" becomes
        // "170.0", so file names built from presets and from formula results match. A non-numeric
        // value throws NumberFormatException.
        float _height = Float.parseFloat(height);
        float _waist = Float.parseFloat(waist);
        String bodyName = buildBodyUrl(mGender, String.valueOf(_height), String.valueOf(_waist));
        File file = new File(bodyRoot, bodyName);
        // A hair not yet on the device is downloaded, and the preview is merged again once it is written.
        checkHairExists(hairId);
        if (file.exists()) {
            deMerge(bodyName, height, hairId);
        } else {
            FileDownloadRetrofit.getInstance().downloadFile("/Body/" + bodyName).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        // The body file is written to bodyRoot, and the merge runs right after.
                        ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), bodyRoot, bodyName);
                        deMerge(bodyName, height, hairId);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The preview is left unchanged, and the error goes to the shared network
                    // error handler.
                    NetWorkErrorManager.managerError(t, mContext);
                }

            });
        }
    }

    // Merges body and hair off the main thread, then shows the resulting image file
    private void deMerge(String bodyName, String height, String hairId) {
        Flowable.create((FlowableEmitter<String> emitter) -> {
                    // mergeBody receives the height string as passed in, not the float form used
                    // in the file name.
                    String b = DressUtil.getInstance().mergeBody(mContext, bodyName, mGender, height, hairId);
                    emitter.onNext(b);
                }, BackpressureStrategy.BUFFER)
                .compose(RxUtils.rx2SchedulerHelper())
                .subscribe(s -> {
                    // An empty merge result keeps the current image.
                    if (!TextUtils.isEmpty(s)) {
                        mSlidingImg.setImageURI(Uri.fromFile(new File(s)));
                    }
                }, throwable -> {
                    // A merge that fails, or has no picture to emit, keeps the current image too.
                    throwable.printStackTrace();
                });
    }

    private AnimationSet mScaleAnimationSet;

    private void initAnim(Context context) {
        // The scale set animates the selected gender icon, and the rotate set animates the waiting
        // indicator. Each call builds new sets that replace the earlier ones.
        mScaleAnimationSet = new AnimationSet(true);


        Animation scale = AnimationUtils.loadAnimation(context, R.anim.nor_to_large);
        mScaleAnimationSet.addAnimation(scale);
        mScaleAnimationSet.setFillAfter(true);



        mRotateAnimationSet = new AnimationSet(true);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_progress);
        mRotateAnimationSet.addAnimation(rotate);
        mScaleAnimationSet.setFillAfter(true);


    }


    private AssetManager assetManager;
    /**
     * Per-gender presets from body.json. Each gender list must hold at least four Body entries,
     * read by index: 0 height, 1 weight, 2 bust, 3 waist.
     */
    BodyData bodyData;
    /**
     * Loaded from resources in initData, and filled by buildBodyUrl with gender, height, waist and
     * 1.
     */
    private String mBodyUrlFormat;

    private void initData() {
        initAnim(mContext);


        // Kept only if body.json cannot be opened or read.
        bodyData = new BodyData();
        assetManager = mContext.getAssets();
        mBodyUrlFormat = mContext.getString(R.string.body_url_format);


        try {
            readJsonStream(getAssets().open("body.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must run after parsing, because getHistory writes saved values into the parsed lists.
        getHistory();

    }

    private void readJsonStream(InputStream in) {
        // Replaces bodyData with the parsed asset. Closing the JsonReader also closes the asset
        // stream, and malformed JSON makes Gson throw an unchecked exception that is not caught
        // here.
        Gson gson = new Gson();
        JsonReader reader;
        try {
            reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
            bodyData = gson.fromJson(reader, BodyData.class);
            reader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
