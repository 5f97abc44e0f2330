/*
 * Tests DressUtil's size labels and its dressing of a body picture. Each case writes a face, its
 * landmarks, a body, the body's head box and a hair picture as files under the app's files
 * directory. It then calls doDress and checks single pixels of the picture whose path the returned
 * Dress gives. The username preference names the face files, so it is set before they are written.
 * The later cases reuse the files of the first after deleting or skipping one of them.
 */
package com.calririx.vicloth.support.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.model.bo.Dress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DressUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * DressUtil is used as a singleton; the body and hair directories come from its getBodyPath
     * and getHairRoot.
     */
    private final DressUtil util = DressUtil.getInstance();

    @Test
    public void sizeLabelsAreEachTheOnlySizeTokenOfTheirZipUrl() {
        // The index is size + 1, so sizes -1 and 0 both read XS, 5 and 6 both read XXL, and 7
        // reads a blank.
        String[] labels = {"XS", "XS", "S", "M", "L", "XL", "XXL", "XXL", " "};
        // Starts at -1 so the below-range size is covered, and ends at 7, one past the last
        // repeated label.
        for (int size = -1; size <= 7; size++) {
            assertEquals(labels[size + 1], util.translateSize(size));
        }
        // the size buttons swap the old size's label for the new one in the URL dress/dress gave
        for (int from = 0; from <= 5; from++) {
            // Only sizes 0..5 are crossed, since 6 repeats XXL and 7 is blank. For example, from 1
            // to 4 turns 20001_S.zip into 20001_XL.zip.
            for (int to = 0; to <= 5; to++) {
                // The replace only gives the expected URL if the old label occurs once in it. The
                // host and path hold none of the upper-case labels, and each label is checked
                // against every other.
                String url = "http://127.0.0.1:8080/Clothshop/20001_" + util.translateSize(from) + ".zip";
                assertEquals("http://127.0.0.1:8080/Clothshop/20001_" + util.translateSize(to) + ".zip",
                        url.replace(util.translateSize(from), util.translateSize(to)));
            }
        }
    }

    private static void png(Bitmap bitmap, File file) throws IOException {
        // Directories such as face/ may not exist yet, so the parents are made before the file is
        // opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoded colours match exactly. This holds even for the face file
            // named .jpg, because decoding goes by content.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static int[] colors(int n, int color) {
        int[] pixels = new int[n];
        Arrays.fill(pixels, color);
        return pixels;
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    @Test
    public void aBodyIsDressedWithTheFaceInItsHeadOvalAndTheHairOverAll() throws Exception {
        UserInfoPreferrence.getInstance(app).clearInstance();
        UserInfoPreferrence.getInstance(app).setUsername("13800138000");
        // the face: blue inside its landmarks' box (10..30), red around it
        Bitmap face = solid(40, 40, Color.RED);
        // Writes 400 = 20 x 20 blue pixels with stride 20, starting at (10,10).
        face.setPixels(colors(400, Color.BLUE), 0, 20, 10, 10, 20, 20);
        png(face, new File(app.getFilesDir(), "face/13800138000.jpg"));
        // One "x y" pair per line, giving the four corners of the blue square.
        write(new File(app.getFilesDir(), "face/13800138000.txt"), "10 10\n30 10\n10 30\n30 30\n");
        // a grey 120x160 body whose head box is 40..80 x 0..40
        png(solid(120, 160, Color.GRAY), new File(util.getBodyPath(2), "20001_female_2d_1001_quan_1.png"));
        // Two points, the top-left and bottom-right corners of the head box.
        write(new File(util.getBodyPath(2), "20001_female_2d_1001_quan_1.png.txt"), "40 0\n80 40\n");
        // the hair: transparent with a half-opaque white band over rows 100..109
        Bitmap hair = solid(120, 160, Color.TRANSPARENT);
        // 1200 = 120 x 10 pixels, a full-width band written with stride 120.
        hair.setPixels(colors(1200, Color.argb(128, 255, 255, 255)), 0, 120, 0, 100, 120, 10);
        png(hair, new File(util.getHairRoot(), "60007_female_1001_1.png"));

        // The final argument, 3, is handed back unchanged by getPos.
        Dress dress = util.doDress("20001_female_2d_1001_quan_1.png", "20001_female_2d_1001_quan_1.png.txt", 2, "60007", "female", 3);
        assertEquals(3, dress.getPos());
        Bitmap out = BitmapFactory.decodeFile(dress.getFile());
        assertEquals(Color.BLUE, out.getPixel(60, 20)); // the face's middle in the head's middle
        assertEquals(Color.GRAY, out.getPixel(41, 1)); // a head box corner is outside the oval
        // Row 60 lies below the head box and is left the body's grey.
        assertEquals(Color.GRAY, out.getPixel(60, 60));
        assertEquals(Color.rgb(195, 195, 195), out.getPixel(60, 105)); // white at 128/255 over grey 0x88

        // no placement data: the head of an eight-heads figure (52.5..67.5 x 0..20); no hair file
        new File(util.getBodyPath(2), "20001_female_2d_1001_quan_1.png.txt").delete();
        // No hair file exists for 60008, and the head box data was just deleted. The face is still
        // drawn, into the default head.
        out = BitmapFactory.decodeFile(util.doDress("20001_female_2d_1001_quan_1.png", "20001_female_2d_1001_quan_1.png.txt", 2, "60008", "female", 0).getFile());
        // (60, 10) is the middle of the default head box 52.5..67.5 x 0..20, so the face's blue
        // lands there.
        assertEquals(Color.BLUE, out.getPixel(60, 10));
        assertEquals(Color.GRAY, out.getPixel(53, 1));
        // With no hair drawn, row 105 keeps the body's grey instead of the blended white.
        assertEquals(Color.GRAY, out.getPixel(60, 105));

        // no picture: nothing to show
        Dress none = util.doDress("20001_female_2d_1001_quan_2.png", "20001_female_2d_1001_quan_2.png.txt", 2, "60007", "female", 1);
        // The _2 body picture was never written. doDress then returns position -1 and no file
        // rather than throwing.
        assertEquals(-1, none.getPos());
        assertNull(none.getFile());
    }
}
