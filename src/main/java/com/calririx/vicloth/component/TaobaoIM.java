/*
 * Keeps one shared instance that signs a user into the Alibaba mobile IM kit and opens a
 * customer-service chat from it. login builds a kit for the token and starts an asynchronous
 * login. If that login reports an error, the backend is asked to register the token, and then
 * login either runs again or the kit is dropped. openIM reads the same mIMKit field, so whether it
 * opens the chat or shows an error toast depends on what the latest login attempt left there.
 */
package com.calririx.vicloth.component;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.calririx.vicloth.support.utils.LogUtils;

public class TaobaoIM {
    //1.申请appkey
    public static final String YWAPI_APP_KEY = "YOUR_YWAPI_APP_KEY";
    /**
     * Set at the start of each login call and cleared to null when registration fails. openIM
     * tests only this field for null.
     */
    YWIMKit mIMKit;
    private static TaobaoIM mInstance;

    private TaobaoIM(){

    }

    /**
     * Creates the instance on the first call, with no locking, and returns that same object
     * afterwards.
     */
    public static TaobaoIM getInstance() {
        if (mInstance == null) {
            mInstance = new TaobaoIM();
        }
        return mInstance;
    }

   public YWIMKit getIMKit() {
        return this.mIMKit;
    }

    public void login (final String token)
    {
        final String YWpassword="YOUR_YW_PASSWORD";
        // The kit is stored before login completes, so openIM can already use it while the login
        // is still pending.
        this.mIMKit = YWAPI.getIMKitInstance(token, YWAPI_APP_KEY);
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(token, YWpassword);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {

            }
            @Override
            public void onProgress(int progress) {

            }
            @Override
            public void onError(int code, String info) {
                // On any login error the token is registered as an IM account. Only a response
                // whose statusCode is "200" retries login with the same token; any other response or a
                // failure clears the kit.
                LogUtils.d("errCode:" + code  + "description:" + info);
                // register the IM account, then log in again
                RetrofitSingleton.getJsonInstance().addTaoBaoImAccount(token)
                        .subscribe(responseAPI -> {
                            if (responseAPI.getStatusCode().equals("200")) {
                                // Runs the whole method again, which builds a fresh kit for the
                                // same token.
                                login(token);
                            } else {
                                mIMKit = null;
                            }
                        }, throwable -> {
                            mIMKit = null;
                            throwable.printStackTrace();
                        });
            }
        });
    }

    public void openIM (final Context context)
    {
        if (mIMKit != null) {
            //设置当前用户对应的客服帐号ID
            EServiceContact contact = new EServiceContact("service_desk", 0);
            //开始会话
            Intent intent = TaobaoIM.getInstance().getIMKit().getChattingActivityIntent(contact);
            context.startActivity(intent);
        } else {
            Toast.makeText(context,"客服服务异常", Toast.LENGTH_LONG).show();
        }
    }

}
