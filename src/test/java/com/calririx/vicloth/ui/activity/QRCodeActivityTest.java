/*
 * Robolectric tests of QRCodeActivity that feed its reader view a synthetic camera frame. scan
 * builds the activity, then fires the surface callbacks by hand. It encodes the text as a QR code
 * with ZXing, draws the code into an NV21 frame and passes that frame to onPreviewFrame. The
 * single test checks four outcomes in turn. A cloth link asks a signed-out user to log in. For a
 * readied user, the same link starts Dress2Activity with that cloth. An unknown cloth shows the
 * off-shelf toast. Any other text is shown as it is.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import com.calririx.vicloth.R;
import com.calririx.vicloth.ShopScreens;
import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.databinding.ActivityQrcodeBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.ui.activity.shop.Dress2Activity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.calririx.vicloth.ShopScreens.next;
import static com.calririx.vicloth.ShopScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    /** Opens the scanner, lets its surface come up and shows the camera a QR code of the text. */
    private static ActivityQrcodeBinding scan(String text) throws Exception {
        // DataBindingUtil.findBinding on the reader view returns the activity's generated binding.
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class, QRCodeActivity.newIntent()).setup().get();
        ActivityQrcodeBinding qr = DataBindingUtil.findBinding(activity.findViewById(R.id.reader_view));
        SurfaceHolder holder = qr.readerView.getHolder();
        // Robolectric's fake surface holder never brings a surface up itself, so each registered
        // callback is told by hand that the surface was created.
        for (SurfaceHolder.Callback callback : shadowOf(qr.readerView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The shadow camera supplies the preview size, and the frame must match that size.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square whose side equals the preview height, so it fits the frame
        // vertically.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // An NV21 frame holds width×height luminance bytes followed by half as many chroma bytes.
        // A 640×480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2]; // NV21: the luminance plane, then colour
        // Filling every byte with 255 makes the background white. Dark modules are then written as
        // 0.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // The offset (width − height)/2 centres the square horizontally. For a 640×480
                    // frame that is 80 columns.
                    frame[y * size.width + x + (size.width - size.height) / 2] = 0;
                }
            }
        }
        // The frame goes straight to the reader view's preview callback. The camera is released
        // afterwards.
        qr.readerView.onPreviewFrame(frame, camera);
        camera.release();
        return qr;
    }

    @Test
    public void aClothsCodeTriesItOnAndAnyOtherTextShows() throws Exception {
        // No user is readied yet, so the cloth link must end in the login-request toast.
        Application app = ShopScreens.reset();
        scan("https://www.vicloth.com/cloth?clothesId=20001");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.requset_login), ShadowToast.getTextOfLatestToast());

        // After readyUser, the same link starts Dress2Activity, and the started intent carries
        // cloth 20001 as a parcel.
        ShopScreens.readyUser(app, "female");
        scan("https://www.vicloth.com/cloth?clothesId=20001");
        Intent dress = next(app);
        assertEquals(Dress2Activity.class.getName(), started(dress));
        assertEquals("20001", ((ClothAPI) dress.getParcelableExtra("cloth")).getClothId());

        // An id the server does not know leads to the off-shelf toast.
        scan("https://www.vicloth.com/cloth?clothesId=29999");
        TestServer.idleUntil(() -> app.getString(R.string.coloth_off_shelf).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.coloth_off_shelf), ShadowToast.getTextOfLatestToast());

        // Plain text is written into codeInfo, which becomes visible while the reader root is
        // hidden.
        ActivityQrcodeBinding text = scan("ViCloth 试衣间");
        TestServer.idleUntil(() -> text.codeInfo.getVisibility() == View.VISIBLE);
        assertEquals("ViCloth 试衣间", text.codeInfo.getText().toString());
        assertTrue(text.readerRoot.getVisibility() == View.GONE);

        // A Wi-Fi string is also shown verbatim rather than acted on.
        ActivityQrcodeBinding wifi = scan("WIFI:S:ViCloth;T:WPA;P:secret;;");
        TestServer.idleUntil(() -> wifi.codeInfo.getVisibility() == View.VISIBLE);
        assertEquals("WIFI:S:ViCloth;T:WPA;P:secret;;", wifi.codeInfo.getText().toString());
    }
}
