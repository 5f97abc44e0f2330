// Stand-in for MobTech SMSSDK (SMS verification codes). No SMS is sent: getVerificationCode makes a
// 4-digit code, keeps it for that phone and writes it to the log (tag "SMSSDK") in place of the
// text message; submitVerificationCode compares against it. Each outcome goes to every registered
// EventHandler as afterEvent(event, result, data): event 2 = code sent, 3 = code submitted;
// result -1 = done (data: the phone), 0 = failed (data: a Throwable saying why).
package cn.smssdk;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<>();
    private static final Random sRandom = new Random();
    private static String sSentTo;
    private static String sCode;

    public static void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone, OnSendMessageHandler listener) {
        if (listener != null && listener.onSendMessage(country, phone)) {
            return;
        }
        synchronized (SMSSDK.class) {
            sSentTo = "+" + country + " " + phone;
            sCode = String.format(Locale.ROOT, "%04d", sRandom.nextInt(10000));
            Log.i("SMSSDK", "verification code " + sCode + " sent to " + sSentTo);
        }
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean right;
        synchronized (SMSSDK.class) {
            right = ("+" + country + " " + phone).equals(sSentTo) && code.equals(sCode);
        }
        if (right) {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误"));
        }
    }

    private static void report(int event, int result, Object data) {
        for (EventHandler handler : sHandlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
