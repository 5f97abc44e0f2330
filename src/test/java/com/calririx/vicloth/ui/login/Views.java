package com.calririx.vicloth.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.LoginAPI;
import com.calririx.vicloth.prefs.UserInfoPreferrence;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Test helpers: views by their text, a registered user, a picture with a face in it. */
public final class Views {
    private static final AtomicInteger sPhones = new AtomicInteger((int) (System.currentTimeMillis() % 1000000) * 100);

    private Views() {
    }

    /** Finds a shown view by its text or hint (the binding classes clear the layouts' tags). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T byText(View root, String text) {
        if (root instanceof TextView && (text.equals(String.valueOf(((TextView) root).getText()))
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A new phone number, a new one each call in this run. */
    public static String newPhone() {
        return String.format("135%08d", sPhones.incrementAndGet() % 100000000);
    }

    /** Registers a new user on the stub server and signs the app in as it (as registration does). */
    public static LoginAPI newUser(Context context) throws Exception {
        LoginAPI user = TestServer.await(RetrofitSingleton.getJsonInstance().register(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                "{\"phone\":\"" + newPhone() + "\",\"password\":\"pw\",\"createtime\":\"2026-12-18 10:00:00\"}")));
        UserInfoPreferrence prefs = UserInfoPreferrence.getInstance(context);
        prefs.setLogin(true);
        prefs.setUuid(String.valueOf(user.getId()));
        prefs.setToken(user.getToken());
        prefs.setUsername(user.getAccount());
        return user;
    }

    /** Writes a 120x160 PNG: white, with a dark 40x60 block (the "face") centred at x = centreX (off the picture: none). */
    public static File facePicture(File file, int centreX) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFFFFFF);
        for (int x = Math.max(0, centreX - 20); x < Math.min(120, centreX + 20); x++) {
            for (int y = 40; y < 100; y++) {
                bmp.setPixel(x, y, 0xFF604030);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
