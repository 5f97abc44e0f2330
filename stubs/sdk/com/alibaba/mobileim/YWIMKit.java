// Stand-in for Alibaba OpenIM ("YW") SDK's YWIMKit. No chat service is rebuilt. The IM cloud that
// the login service asks is played by the stub server (its /openim/login, at the server setting
// vicloth.server): an account logs in once the app's backend has registered it (taobao/im/add).
// The login answers on the main thread: IWxCallback.onSuccess, or onError for an unknown account
// or an unreachable cloud. The chatting intent opens ChattingActivity, a plain screen naming the
// contact and saying that chat is not available.
package com.alibaba.mobileim;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.conversation.EServiceContact;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class YWIMKit {

    public IYWLoginService getLoginService() {
        return (param, callback) -> new Thread(() -> {
            int code;
            String server = System.getProperty("vicloth.server");
            try {
                if (server == null) {
                    throw new IOException("no IM cloud set");
                }
                HttpURLConnection c = (HttpURLConnection) new URL(server + "/openim/login?userId="
                        + Uri.encode(param.mUserId)).openConnection();
                code = c.getResponseCode();
                c.disconnect();
            } catch (IOException e) {
                code = -1;
            }
            int result = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == HttpURLConnection.HTTP_OK) {
                    callback.onSuccess();
                } else {
                    callback.onError(result, result == HttpURLConnection.HTTP_NOT_FOUND ? "account not registered" : "IM service not reachable");
                }
            });
        }).start();
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(ChattingActivity.ACTION).putExtra(ChattingActivity.EXTRA_CONTACT, contact.getId());
    }
}
