/*
 * Runs the sign-in screen, which offers a phone-and-password form bound through data binding and
 * third-party login through ShareSDK platforms. Both paths call a JSON login endpoint, then store
 * the returned id, token and account in UserInfoPreferrence and log the token into the IM
 * component. When the stored face and body flags are both set, the user goes straight to
 * ShopHomeActivity. Otherwise user info is fetched and saved into BasicInfoPreference, and the
 * face archive is downloaded and unzipped before going home. Missing gender or face, or a failed
 * request, leads to role creation instead, and the "back" extra turns that into simply closing the
 * top activity.
 */
package com.calririx.vicloth.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.OldFileDownloadRetrofit;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.TaobaoIM;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityLoginBinding;
import com.calririx.vicloth.domain.LoginAPI;
import com.calririx.vicloth.domain.UserAPI;
import com.calririx.vicloth.domain.UserInfoAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.ZipUtils;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.ui.handler.LoginAtHandler;
import com.calririx.vicloth.ui.model.User;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LoginAtHandler so the layout, given this object through setHander, can call
 * doConfirm, doRegister, loginByWechat and loginByQQ.
 */
public class LoginActivity extends ViclothBaseActivity  implements LoginAtHandler {
    private Context mContext;
    /**
     * Holds the two-way bound user and pwd fields; onCreate replaces it with a fresh User each
     * time.
     */
    private static User mUser;
    ActivityLoginBinding mBinding;
    private UserInfoPreferrence mUPre;
    /**
     * Read from the "back" intent extra, false by default; when true, jump2RoleGuideActivity only
     * closes the top activity instead of opening role creation.
     */
    private boolean back = false;

    /**
     * Uses the application context, so callers need no activity to build the intent.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mUPre = UserInfoPreferrence.getInstance(this);
        mUser = new User();
        mBinding.setUser(mUser);
        mBinding.setHander(this);
        mContext = this;
        back = getIntent().getBooleanExtra("back", false);
    }

    @Override
    public void doConfirm(View v) {
        // Reads whatever the bound fields currently hold; if either is empty or null, nothing
        // happens and no message is shown.
        String usr = mUser.user.get();
        String pwd = mUser.pwd.get();
        if (!TextUtils.isEmpty(usr) && !TextUtils.isEmpty(pwd))
            doLogin(usr, pwd);
    }

    /**
     * Phone login. The status code is compared as the string "200"; any other code clears the
     * login flag and shows the generic login_error text.
     */
    private void doLogin(String usr, String pwd) {
        RetrofitSingleton.getJsonInstance()
                .login(usr, pwd)
                .subscribe(loginAPI -> {
                    if (loginAPI.getStatusCode().equals("200")){
                        mUPre.setLogin(true);
                        mUPre.setUuid(String.valueOf(loginAPI.getId()));
                        mUPre.setToken(loginAPI.getToken());
                        mUPre.setUsername(loginAPI.getAccount());
                        // The entered user name is what gets stored as the phone number.
                        BasicInfoPreference.getInstance(mContext).setPhone(usr);
                        TaobaoIM.getInstance().login(loginAPI.getToken());
                        MobclickAgent.onProfileSignIn("phone", String.valueOf(loginAPI.getId()));
                        // A true result goes home at once; a false one has already started
                        // loadUserInfo, whose callbacks decide the next screen.
                        if (checkHaveUserData()){
                            jump2HomeActivity();
                        }
                    }else {
                        mUPre.setLogin(false);
                        Toast.makeText(LoginActivity.this, mContext.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // Network and parsing failures are handed to NetWorkErrorManager, and the
                    // stored login state is left unchanged.
                    NetWorkErrorManager.managerError(throwable, mContext);
                });

    }

    /*
    * 获取用户信息
    * */
    private boolean checkHaveUserData() {
        UserInfoPreferrence instance = UserInfoPreferrence.getInstance(mContext);
        // Both flags are required: face set but body not set still triggers a fetch and returns
        // false.
        boolean flag = (instance.getFaceFlag() && instance.getBodyFlag());
        if (flag) return flag;
        loadUserInfo();
        return false;
    }

    private void loadUserInfo() {
        // This uuid is the one the login success handler has just stored.
        String uuid = UserInfoPreferrence.getInstance(mContext).getUuid();
        RetrofitSingleton.getJsonInstance()
                .updateUserInfo(uuid)
                .subscribe(userInfoAPI -> {
                            updateBasicInfo(userInfoAPI);
                        }, throwable -> {
                            throwable.printStackTrace();
                            // A failed fetch sends the user to role creation.
                            jump2RoleGuideActivity();
                        }
                );
    }

    private void updateBasicInfo(UserInfoAPI bean) {
        boolean jump = false;
        BasicInfoPreference prf = BasicInfoPreference.getInstance(mContext);
        String gender = bean.getGender();
        String face = bean.getFace();
        // Gender and face must both be non-empty; otherwise jump stays false and role creation
        // follows.
        if (!(TextUtils.isEmpty(gender) || TextUtils.isEmpty(face))) {
            jump = true;
            UserInfoPreferrence.getInstance(mContext).setFaceFlag();
            prf.setGender(gender);
            // Starts an asynchronous download whose callback chooses between home and role
            // creation, so this method does not navigate in this branch.
            loadFace(face);
            String weight = bean.getWeight();
            String height = bean.getHeight();
            String waist = bean.getWaist();
            String hairId = bean.getHairId();
            // All four body fields are needed before the body flag is set. The face flag is
            // already set above, so incomplete body data leaves the next checkHaveUserData
            // fetching again. Height, waist and weight must parse as floats, because Float.valueOf
            // throws NumberFormatException on other text.
            if (!(TextUtils.isEmpty(height) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(waist) || TextUtils.isEmpty(hairId))) {
                prf.setHairId(hairId);
                prf.setUserHeight(Float.valueOf(height));
                prf.setUserWaist(Float.valueOf(waist));
                prf.setUserWeight(Float.valueOf(weight));
                UserInfoPreferrence.getInstance(mContext).setBodyFlag();
            }
        }
        if (!jump)
            jump2RoleGuideActivity();
    }

    private void loadFace(String face) {
        // strip the server prefix to get the relative file path
        String path = face.substring("http://203.0.113.60:8080".length());
        Call<ResponseBody> responseBodyCall = OldFileDownloadRetrofit.getInstance().downloadFile(path);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body skips writing and unzipping but still falls through to home.
                if (response.body() != null) {
                    // The archive is saved as filesDir/face/<username>.zip and then extracted into
                    // that same folder.
                    String rootPath = mContext.getFilesDir().getPath() + "/face";
                    String userName = UserInfoPreferrence.getInstance(mContext).getUsername();
                    String fileName = userName + ".zip";
                    ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), rootPath, fileName);
                    try {
                        ZipUtils.unZipFolder(rootPath + "/" + fileName, rootPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        jump2RoleGuideActivity();
                        // Returning here keeps a failed unzip from also reaching jump2HomeActivity
                        // below.
                        return;
                    }
                }
                jump2HomeActivity();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                jump2RoleGuideActivity();
            }
        });
    }

    private void jump2HomeActivity() {
        // Clears every activity tracked by the manager first, so going back from home cannot
        // return to login.
        ViclothAppManager.getInstance().killAllActivity();
        startActivity(ShopHomeActivity.newIntent());
    }

    private void jump2RoleGuideActivity() {
        if (back) {
            ViclothAppManager.getInstance().killTopActivity();
        } else {
            startActivity(CreateRoleGuideActivity.newIntent());
            ViclothAppManager.getInstance().killTopActivity();
        }
    }

    @Override
    public void doRegister(View view) {
        jump2RegisterActivity();
    }

    private void jump2RegisterActivity() {
        startActivity(RegisterActivity.newIntent());
    }

    /**
     * Shared by both platforms. onError and onCancel do nothing, so the user simply stays on this
     * screen.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
        }

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            Log.d(TAG, "flag:" + action);
            // Logs every key and value in the platform's result map.
            for (Map.Entry<String, Object> entry : res.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                Log.d(TAG, key + "： " + value);
            }
            // Only the user-info action is handled; any other action is just logged.
            switch (action) {
                case Platform.ACTION_USER_INFOR:
                    PlatformDb platDB = plat.getDb();//获取数平台数据DB

                    Log.d(TAG, "gender:" + platDB.getUserGender());
                    Log.d(TAG, "icon:" + platDB.getUserIcon());
                    Log.d(TAG, "userId:" + platDB.getUserId());
                    Log.d(TAG, "userName:" + platDB.getUserName());

                    doLogin(platDB);


                    break;
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    };
    String TAG = "wmx";

    /**
     * Reuses a still-valid authorization when the platform has a stored user id. Otherwise
     * showUser(null) asks the platform for user info, and the answer arrives in the listener's
     * onComplete.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (userId != null) {
                Log.d(TAG, "isAuthValid:" + userId);
                doLogin(plat.getDb());
                return;
            }
        }
        plat.showUser(null);
    }

    @Override
    public void loginByWechat(View v) {
        Log.d(TAG, "loginByWechat");
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(platformActionListener);
        authorize(plat);

    }

    /**
     * Third-party login. The platform user id is sent as the token, together with name and icon,
     * serialized by Gson into a JSON request body.
     */
    private void doLogin(PlatformDb platDB) {
        UserAPI userAPI = new UserAPI();
        userAPI.setToken(platDB.getUserId());
        userAPI.setName(platDB.getUserName());
        userAPI.setIcon(platDB.getUserIcon());
        Gson gson = new Gson();
        String json = gson.toJson(userAPI);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitSingleton.getJsonInstance()
                .loginByOther(body)
                .subscribe(loginAPI -> {
                    if (loginAPI.getStatusCode().equals("200")){
                        mUPre.setLogin(true);
                        mUPre.setUuid(String.valueOf(loginAPI.getId()));
                        mUPre.setToken(loginAPI.getToken());
                        mUPre.setUsername(loginAPI.getAccount());
                        mUPre.setNickname(loginAPI.getName());
                        mUPre.setAvatar(loginAPI.getIcon());
                        // Stores an empty phone, since this path has no phone number.
                        BasicInfoPreference.getInstance(mContext).setPhone("");
                        TaobaoIM.getInstance().login(loginAPI.getToken());
                        // Unlike phone login, this path checks user data and possibly navigates
                        // before recording the analytics sign-in.
                        if (checkHaveUserData()) jump2HomeActivity();
                        MobclickAgent.onProfileSignIn("other", String.valueOf(loginAPI.getId()));
                    }else {
                        // Shows the server's own message and leaves the login flag as it was.
                        Toast.makeText(LoginActivity.this, loginAPI.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    NetWorkErrorManager.managerError(throwable, LoginActivity.this);
                });
    }

    @Override
    public void loginByQQ(View v) {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        plat.setPlatformActionListener(platformActionListener);
        authorize(plat);

    }
}
