/*
 * Tests the body data screen against the test server. Choosing height, weight, gender and hair
 * fetches a body picture and merges it with the hair into a preview. Confirm saves the sizes
 * locally and on the server, then opens the shop home. setUp clears both preference singletons,
 * creates a new user through Views.newUser and sets female, so each test starts from 160 cm and 50
 * kg. The helpers wait on files the screen writes: bodies under body/, hair under hair/ and merged
 * previews under dress/.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.UserInfoAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.shop.ShopHomeActivity;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.ui.login.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HumanDataActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HumanDataActivity screen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        Views.newUser(app);
        BasicInfoPreference.getInstance(app).setGender("female");
        screen = Robolectric.buildActivity(HumanDataActivity.class, HumanDataActivity.newIntent()).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the preview shows the body of that name with that hair, merged from the server's files. */
    private void awaitPreview(String hairId, String body) throws Exception {
        // For example dress/body_60007_Woman_160.0_71.0_1.png. The body name's second number is
        // the waist. For 50 kg at 1.60 m, 70 + (50/2.56 - 19) x 3.0769 ≈ 71.6, written as 71.0.
        File merged = new File(app.getFilesDir(), "dress/body_" + hairId + "_" + body);
        // The merge is asynchronous, so the main looper is idled until the file appears; the
        // assert then reports the body name if it never did.
        TestServer.idleUntil(merged::exists);
        assertTrue(body, merged.exists());
        assertTrue(new File(app.getFilesDir(), "body/" + body).exists());
        ImageView preview = screen.findViewById(R.id.vicloth_body_data_frame_layout);
        // The preview is set after the merged file exists, so this is a separate wait.
        TestServer.idleUntil(() -> preview.getDrawable() != null);
        // Every preview the tests check is 160 pixels high.
        assertEquals(160, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
    }

    /** Opens a size list and returns its values, picking the given one. */
    private ViewGroup pick(int layout, String value) {
        screen.findViewById(layout).performClick();
        // The list opened by the click is the latest popup window. The first child of its content
        // view holds one item per value.
        PopupWindow list = shadowOf(app).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) ((ViewGroup) list.getContentView()).getChildAt(0);
        Views.byText(items, value).performClick();
        return items;
    }

    @Test
    public void sizesAndHairMakeTheBodyThatConfirmSavesAndTheShopHomeOpens() throws Exception {
        // The female defaults for a new user.
        assertEquals("160", text(R.id.height));
        assertEquals("50", text(R.id.weight));
        awaitPreview("60007", "Woman_160.0_71.0_1.png");
        // The default hair's picture is downloaded separately from the body.
        TestServer.idleUntil(() -> new File(app.getFilesDir(), "hair/60007_female.png").exists());
        assertTrue(new File(app.getFilesDir(), "hair/60007_female.png").exists());

        // 58 / 2.56 = 22.66, so the waist is 70 + 3.66 x 3.0769 ≈ 81.2, and the next body is
        // Woman_160.0_81.0.
        pick(R.id.weight_layout, "58");
        assertEquals("58", text(R.id.weight));
        awaitPreview("60007", "Woman_160.0_81.0_1.png");

        screen.findViewById(R.id.vicloth_hair_btn).performClick();
        Dialog hairs = ShadowDialog.getLatestDialog();
        assertTrue(hairs instanceof HairChooseDialog);
        RecyclerView grid = hairs.findViewById(R.id.vicloth_pie_hair_dailog_page_recycler_view);
        // The grid fills from the server. It has no child views until measured and laid out, which
        // is why that happens before a child is clicked.
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // The second hair item is 60301.
        grid.getChildAt(1).findViewById(R.id.vicloth_pie_hair_item).performClick();
        awaitPreview("60301", "Woman_160.0_81.0_1.png");
        // once downloaded, the chosen hair's cap is drawn over the head in the preview
        File hair = new File(app.getFilesDir(), "hair/60301_female.png");
        ImageView preview = screen.findViewById(R.id.vicloth_body_data_frame_layout);
        // Pixel (60, 5) lies in the head area of the preview.
        IntSupplier head = () -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(60, 5);
        // The preview can show before the hair is downloaded, so the test waits for both the file
        // and the matching pixel.
        TestServer.idleUntil(() -> hair.exists() && head.getAsInt() == BitmapFactory.decodeFile(hair.getPath()).getPixel(60, 5));
        assertEquals(BitmapFactory.decodeFile(hair.getPath()).getPixel(60, 5), head.getAsInt());

        screen.findViewById(R.id.vicloth_body_data_confirm).performClick();
        // Confirm finishes asynchronously, so the test waits until an activity start has been
        // recorded.
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ShopHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserInfoPreferrence.getInstance(app).getBodyFlag());
        BasicInfoPreference saved = BasicInfoPreference.getInstance(app);
        assertEquals(58f, saved.getUserWeight(), 0f);
        assertEquals(81f, saved.getUserWaist(), 0f);
        assertEquals("60301", saved.getHairId());
        // The user is read back from the test server by uuid. Every field comes back as a string,
        // and the waist keeps its decimal.
        UserInfoAPI server = TestServer.await(RetrofitSingleton.getJsonInstance().updateUserInfo(UserInfoPreferrence.getInstance(app).getUuid()));
        assertEquals("female", server.getGender());
        assertEquals("160", server.getHeight());
        assertEquals("58", server.getWeight());
        assertEquals("81.0", server.getWaist());
        assertEquals("60301", server.getHairId());
    }

    @Test
    public void aBodyWhoseMergeFailsLeavesTheScreenWorking() throws Exception {
        // The first preview must finish before the screen's files are tampered with.
        awaitPreview("60007", "Woman_160.0_71.0_1.png");
        // the head box data beside the body picture can't be read, so the merge throws
        File data = new File(app.getFilesDir(), "body/Woman_160.0_81.0_1.png.txt");
        Files.write(data.toPath(), "x y\n".getBytes());
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // Exceptions that escape on the main thread are collected here instead of ending the run.
        // The old handler is restored in finally so other tests keep it.
        Thread.UncaughtExceptionHandler previous = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            pick(R.id.weight_layout, "58");
            // After the failing 58 kg body, 54 kg gives 70 + (21.09 - 19) x 3.0769 ≈ 76.4, and its
            // preview must still appear.
            pick(R.id.weight_layout, "54");
            awaitPreview("60007", "Woman_160.0_76.0_1.png");
        } finally {
            main.setUncaughtExceptionHandler(previous);
        }
        // Comparing the text shows the caught exceptions in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void eachGenderHasItsSizesAndHairAndTheWaistFollowsHeightAndWeight() throws Exception {
        ViewGroup heights = pick(R.id.height_layout, "150");
        // 140 to 190 inclusive is 51 values.
        assertEquals(51, heights.getChildCount()); // female 140..190 cm
        assertEquals("140", ((TextView) heights.getChildAt(0)).getText().toString());
        // waist = 70 + (weight / height² - 19) x 3.0769231, female within 50..110, after a height too
        awaitPreview("60007", "Woman_150.0_79.0_1.png");
        // the hair's arrival merges the body again; a pick before it would fetch the next body twice at once
        TestServer.idleUntil(() -> new File(app.getFilesDir(), "hair/60007_female.png").exists());
        // 100 / 2.25 = 44.4 would give a waist of about 148, which is held at the female maximum
        // of 110.
        pick(R.id.weight_layout, "100");
        awaitPreview("60007", "Woman_150.0_110.0_1.png");
        // 100 / 3.61 = 27.70, so the waist is 70 + 8.70 x 3.0769 ≈ 96.8, named 96.0.
        pick(R.id.height_layout, "190");
        awaitPreview("60007", "Woman_190.0_96.0_1.png");

        // Switching to male resets the height, weight and hair to the male defaults.
        screen.findViewById(R.id.vicloth_body_data_male).performClick();
        assertEquals("172", text(R.id.height));
        assertEquals("65", text(R.id.weight));
        awaitPreview("50009", "Man_172.0_79.0_1.png");
        TestServer.idleUntil(() -> new File(app.getFilesDir(), "hair/50009_male.png").exists());
        // 40 / 2.9584 = 13.5 would give a waist of about 53, below the male minimum.
        ViewGroup weights = pick(R.id.weight_layout, "40");
        assertEquals(81, weights.getChildCount()); // male 40..120 kg
        // male within 60..120
        awaitPreview("50009", "Man_172.0_60.0_1.png");
        // 80 / 2.9584 = 27.04, so the waist is about 94.7, named 94.0.
        pick(R.id.weight_layout, "80");
        awaitPreview("50009", "Man_172.0_94.0_1.png");

        // Cancel returns to the camera guide and finishes this screen.
        screen.findViewById(R.id.vicloth_body_data_cancel).performClick();
        assertEquals(CameraGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
