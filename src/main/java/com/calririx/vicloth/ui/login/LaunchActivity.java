/*
 * Splash screen that copies face cascade XML files from assets into a private directory,
 * optionally logs in with a saved token, and then opens the shop home screen. When a token is
 * saved, loginByToken runs; a reply goes through initAppdata to update UserInfoPreferrence and the
 * IM login, and an error is passed to NetWorkErrorManager. Either outcome, or a missing token,
 * reaches jump2Activity. jump2Activity waits 2000 ms on a Timer, then closes all activities and
 * starts ShopHomeActivity.
 */
package com.calririx.vicloth.ui.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.calririx.vicloth.R;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.TaobaoIM;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityLaunchBinding;
import com.calririx.vicloth.domain.LoginAPI;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends ViclothBaseActivity {

    UserInfoPreferrence mPrf;

    private String  mToken;
    ActivityLaunchBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch);

        mPrf = UserInfoPreferrence.getInstance(this);
        mToken = mPrf.getToken();
        mContext = this;

        // Runs before the login check on every launch; files already on disk are not copied again.
        initializeOpenCVDependencies();
        if(!TextUtils.isEmpty(mToken)){
            doLogin(mToken);
        } else {
            jump2Activity();
        }

    }

    private File cascadeDir;

    private void initializeOpenCVDependencies() {
        InputStream is = null;

        // getDir creates the private "cascade" directory when it does not exist and returns it.
        cascadeDir = getDir("cascade", Context.MODE_PRIVATE);

        // An IOException from any open stops the remaining files; files copied before it stay on
        // disk.
        try {
            // load cascade files from the assets folder
            is = getAssets().open("haarcascade_frontalface_alt.xml");
            loadCascadeFile("haarcascade_frontalface_alt.xml", is);


            is = getAssets().open("haarcascade_frontalface_alt2.xml");
            loadCascadeFile("haarcascade_frontalface_alt2.xml", is);

            is = getAssets().open("haarcascade_frontalface_alt_tree.xml");
            loadCascadeFile("haarcascade_frontalface_alt_tree.xml", is);

            is = getAssets().open("haarcascade_frontalface_default.xml");
            loadCascadeFile("haarcascade_frontalface_default.xml", is);

            is = getAssets().open("haarcascade_profileface.xml");
            loadCascadeFile("haarcascade_profileface.xml", is);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCascadeFile(String fileName, InputStream is) {
        // try-with-resources closes the asset stream even when the file already exists and nothing
        // is copied.
        try (InputStream in = is) {
            File cascadeFile = new File(cascadeDir, fileName);
            if (!cascadeFile.exists()) {
                try (FileOutputStream os = new FileOutputStream(cascadeFile)) {
                    // Copies in 1024-byte chunks until read returns -1 at end of stream, writing
                    // only the bytes actually read.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private void doLogin(String token){
        // On a network error the error is shown and the home page opens as well.
        RetrofitSingleton.getJsonInstance().loginByToken(token).subscribe(
                loginAPI -> {
                    // The boolean from initAppdata is not used; navigation continues whether or
                    // not the status code was "200".
                    initAppdata(loginAPI);
                    jump2Activity();
                },
                throwable -> {
                    NetWorkErrorManager.managerError(throwable, mContext);
                    jump2Activity();
                }
        );
    }

    /**
     * Returns true only when the status code equals the string "200"; the login flag and username
     * are then saved and the token is passed to the IM login. Any other code clears the login flag
     * and returns false. In both cases the uuid is saved as String.valueOf of the returned id.
     */
    private boolean initAppdata(LoginAPI api){
        boolean flag = true;
        if(api.getStatusCode().equals("200")){
            mPrf.setLogin(true);
            mPrf.setUsername(api.getAccount());
            // login taobao
            TaobaoIM.getInstance().login(api.getToken());
        } else{
            flag = false;
            mPrf.setLogin(false);
        }
        mPrf.setUuid(String.valueOf(api.getId()));
        return flag;

    }

    private void  jump2Activity(){
        // A Timer runs its task on its own background thread, so jump2HomePageActivity runs off
        // the main thread 2000 ms after scheduling.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                jump2HomePageActivity();
            }
        }, 2000);

    }

    private void  jump2HomePageActivity(){
        // Earlier activities are closed first, then ShopHomeActivity starts.
        ViclothAppManager.getInstance().killAllActivity();
        startActivity(ShopHomeActivity.newIntent());
    }

}
