/*
 * Runs the phone sign-up screen: a phone number is checked and sent an SMS code, the entered code
 * is submitted through SMSSDK, and the account is created on the server only when SMSSDK reports
 * that the submission succeeded. SMSSDK callbacks arrive in eventHandler, which packs them into a
 * Message for handler. On success handler calls register(); otherwise it shows the error text.
 * register() posts the phone, password and a creation time as JSON, stores the returned login data
 * in the preferences and moves on to CreateRoleGuideActivity. The event handler is registered in
 * onCreate and unregistered in onDestroy, where any running countdown is also cancelled.
 */
package com.calririx.vicloth.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.TaobaoIM;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityRegisterBinding;
import com.calririx.vicloth.domain.UserAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.handler.RegisterHandler;
import com.calririx.vicloth.ui.model.Register;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterActivity extends ViclothBaseActivity implements RegisterHandler{
    ActivityRegisterBinding mBinding;
    /**
     * Bound to the layout in onCreate; the layout's input fields write into it, and doChecked,
     * doRegister and register() read the phone, password and code back from it.
     */
    Register mRegister;
    private Context mContext;
    private UserInfoPreferrence mUPre;
    /**
     * Holds the last countdown started by doChecked, kept so onDestroy can cancel it.
     */
    private CountDownTimer mTimer;

    /**
     * Created with the no-argument constructor during field initialisation, so it uses the looper
     * of the thread that builds the activity; posting SMSSDK results here makes the Toast and the
     * call to register() run on that looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            final Object data = msg.obj;
            // -1: result complete, 3: verification code submitted
            if (result == -1) {
                // A result of -1 for any event other than 3 is ignored.
                if (event == 3) {
                    register();
                }
            } else {
                // Any result other than -1 counts as a failure, and its data is cast to Throwable
                // so that its message can be shown.
                Toast.makeText(mContext, ((Throwable) data).getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Does no UI work itself; it only copies event, result and data into a Message for handler.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };

    private OnSendMessageHandler osmHandler = ((country, phone) -> {
        return false;
    });

    /**
     * Accepts exactly 11 characters that are all digits. For example, "12345678901" passes,
     * "1234567890a" fails at the last character and "123" fails on length. Character.isDigit also
     * accepts non-ASCII digit characters.
     */
    private boolean checkPhone(String str) {
        if (str.length() == 11) {
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i)))
                    continue;
                else
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        mContext = this;
        // Must happen before doChecked or doRegister are used, or their results would never reach
        // handler.
        SMSSDK.registerEventHandler(eventHandler);
        mUPre = UserInfoPreferrence.getInstance(this);
        mRegister = new Register();
        mBinding.setHandler(this);
        mBinding.setRegister(mRegister);
    }

    @Override
    public void doBack(View v) {
        onBackPressed();
    }

    /**
     * Only submits the code. The account is created later by register(), once handler sees event 3
     * with result -1. The phone is trimmed the same way as in doChecked.
     */
    @Override
    public void doRegister(View v) {
        //上传验证码
        SMSSDK.submitVerificationCode("86", mRegister.user.get().trim(), mRegister.code.get().trim());
    }

    /**
     * Builds the request from the trimmed phone and password plus a creation time in yyyy-MM-dd
     * HH:mm:ss in the device's default time zone. It serialises the request with Gson and posts it
     * as a UTF-8 JSON body.
     */
    private void register() {
        UserAPI user = new UserAPI();
        user.setPhone(mRegister.user.get().trim());
        user.setPassword(mRegister.pwd.get().trim());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();//获取当前时间
        String createtime = formatter.format(curDate);
        user.setCreatetime(createtime);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(user);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        RetrofitSingleton.getJsonInstance().register(body)
                .subscribe(
                        (data) -> {
                            // Success is decided by the statusCode string equalling "200"; any
                            // other value only shows the server message and stores nothing.
                            if (data.getStatusCode().equals("200")) {
                                // Login state, id, token and account are saved before
                                // jump2Activity runs.
                                mUPre.setLogin(true);
                                mUPre.setUuid(String.valueOf(data.getId()));
                                mUPre.setToken(data.getToken());
                                mUPre.setUsername(data.getAccount());
                                BasicInfoPreference.getInstance(RegisterActivity.this).setPhone(mRegister.user.get().trim());

                                TaobaoIM.getInstance().login(data.getToken());
                                jump2Activity();
                                Toast.makeText(RegisterActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RegisterActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        },
                        (err) -> {
                            // Network or parsing errors go to NetWorkErrorManager, and no login
                            // state is stored.
                            NetWorkErrorManager.managerError(err, RegisterActivity.this);
                        }
                );
    }

    private void jump2Activity() {
        startActivity(CreateRoleGuideActivity.newIntent());
        ViclothAppManager.getInstance().killTopActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling eventHandler, which reaches into this activity.
        // Cancelling the timer stops onTick from writing to its button.
        SMSSDK.unregisterEventHandler(eventHandler);
        if (mTimer != null) mTimer.cancel();
    }

    @Override
    public void doChecked(View v) {
        // v is the code button itself; it is cast to Button so the countdown can rewrite its text.
        final Button btn = (Button) v;
        String phone = mRegister.user.get();

        // Counts down 60 s in 1 s ticks, and onTick shows whole seconds left, e.g. 42500 ms shows
        // "42s". onFinish re-enables the button and restores its label. The timer is built on
        // every click but only started when the number is valid.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText(R.string.get_identify_code);
            }
        };


        // The button stays disabled while the countdown runs, so it cannot request another code
        // until onFinish. "86" is the country code used both here and in doRegister.
        if (!TextUtils.isEmpty(phone) && checkPhone(phone.trim())) {
            SMSSDK.getVerificationCode("86", phone.trim(), osmHandler);
            btn.setEnabled(false);
            mTimer = timer.start();
        } else {
            Toast.makeText(mContext, "电话号码错误", Toast.LENGTH_SHORT).show();
        }
    }
}
