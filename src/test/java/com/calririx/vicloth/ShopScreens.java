package com.calririx.vicloth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** What the shop's tests share: the server and fresh preferences, a user's setup steps, the views on screen. */
public final class ShopScreens {
    /** the seed user 10001's token */
    public static final String TOKEN = "7c1e4a9b2d5f4e8a9c3b6d1f0a2e5c47";

    /** Starts the stub server and drops the preference singletons an earlier test made. */
    public static Application reset() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        return app;
    }

    /** Logs the seed user 10001 in with the given gender, face and body saved: every try-on check passes. */
    public static void readyUser(Context context, String gender) {
        UserInfoPreferrence user = UserInfoPreferrence.getInstance(context);
        user.setLogin(true);
        user.setUuid("10001");
        user.setToken(TOKEN);
        user.setUsername("13800138000");
        user.setFaceFlag();
        user.setBodyFlag();
        BasicInfoPreference.getInstance(context).setGender(gender);
    }

    /** The views below root that pass the test, in layout order. */
    public static List<View> find(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }

    /** The first view below root showing the cloth, once the main looper has laid it out (scrolling the lists to it). */
    public static View cloth(View root, String clothId) throws InterruptedException {
        Predicate<View> test = v -> v.getTag() instanceof ClothAPI && ((ClothAPI) v.getTag()).getClothId().equals(clothId);
        TestServer.idleUntil(() -> {
            boolean shown = !find(root, test).isEmpty();
            if (!shown) {
                find(root, v -> v instanceof RecyclerView).forEach(v -> v.scrollBy(40, 40));
            }
            return shown;
        });
        return find(root, test).get(0);
    }

    /** The text view below root showing the text, once the main looper has laid it out. */
    public static TextView text(View root, String text) throws InterruptedException {
        Predicate<View> test = v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text);
        TestServer.idleUntil(() -> !find(root, test).isEmpty());
        return (TextView) find(root, test).get(0);
    }

    /** The next activity the app starts (waiting for it), or null. */
    public static Intent next(Application app) throws InterruptedException {
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper, its clock keeping pace, for about the given time. */
    public static void idle(int millis) throws InterruptedException {
        TestServer.idleUntil(new java.util.function.BooleanSupplier() {
            private final long mEnd = System.currentTimeMillis() + millis;

            @Override
            public boolean getAsBoolean() {
                return System.currentTimeMillis() > mEnd;
            }
        });
    }

    /** The class name the intent starts. */
    public static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Taps item i of the hair dialog on screen, once hair/color has filled it. */
    public static void chooseHair(int i) throws InterruptedException {
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.vicloth_pie_hair_dailog_page_recycler_view);
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > i);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(i).findViewById(R.id.vicloth_pie_hair_item).performClick();
    }

    /** Taps item i of the first page of the motion dialog on screen, once PoseSeverlet has filled it. */
    public static void chooseMotion(int i) throws InterruptedException {
        RecyclerView pages = ShadowDialog.getLatestDialog().findViewById(R.id.vicloth_montion_dailog_page_recycler_view);
        TestServer.idleUntil(() -> pages.getChildCount() > i);
        pages.getChildAt(i).findViewById(R.id.vicloth_montion_dailog_item).performClick();
    }
}
