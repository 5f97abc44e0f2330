package com.calririx.vicloth.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;

import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.model.bo.Dress;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Local dressing: puts the user's face and the chosen hair onto the downloaded body and cloth
 * pictures. Folders under filesDir:
 * body/ the /Body/ pictures; hair/ the /Hair/ and /Hair_3D/ pictures; cloth/SIZE/ and cloth3d/SIZE/
 * the unzipped cloth pictures per size code; face/ the user's face (USERNAME.jpg, USERNAME.txt);
 * share/ the share pictures; dress/ the composed results (the cache clearCache empties).
 * File names: body hair HAIRID_GENDER.png; cloth hair HAIRID_GENDER_MOTION_INDEX.png (index 1 for
 * the 2D pictures, 1..8 for the eight 3D views). A hair picture is a transparent overlay drawn over
 * the whole body or cloth picture. A picture's .txt (NAME.png.txt) holds "x y" lines: the box around
 * them is where the face goes (no lines: no face; no file: the head of an eight-heads-tall figure
 * filling the picture). The face's own .txt holds its landmarks in the same form.
 */
public class DressUtil {
    private static final String[] SIZES = {"XS", "S", "M", "L", "XL", "XXL"};
    private static DressUtil sInstance;

    public static synchronized DressUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DressUtil();
        }
        return sInstance;
    }

    private String dir(String name) {
        File file = new File(GlobalContext.getInstance().getFilesDir(), name);
        file.mkdirs();
        return file.getPath();
    }

    public String getBodyRoot() {
        return dir("body");
    }

    public String getHairRoot() {
        return dir("hair");
    }

    public String getBodyPath(int size) {
        return dir("cloth/" + size);
    }

    public String get3DBodyPath(int size) {
        return dir("cloth3d/" + size);
    }

    public String getSharePath() {
        return dir("share");
    }

    // Size code to label: -1 and 0 XS, 1 S, 2 M, 3 L, 4 XL, 5 and 6 XXL, any other " ".
    public String translateSize(int size) {
        return size >= -1 && size <= 6 ? SIZES[Math.max(0, Math.min(5, size))] : " ";
    }

    // Deletes the composed pictures, which depend on the face and hair they were made with.
    public void clearCache() {
        for (File file : new File(dir("dress")).listFiles()) {
            file.delete();
        }
    }

    // The hair picture for the body preview (it may not be downloaded yet).
    public File loadBodyHair(String hairId, String gender) {
        return new File(getHairRoot(), hairId + "_" + gender + ".png");
    }

    /**
     * Appends the name of the cloth hair picture for motion key and view index to outName, and
     * returns true when that picture is not in the hair folder yet (the caller downloads it).
     */
    public boolean checkHairMissing(StringBuffer outName, String key, String gender, String hairId, int idx) {
        String name = hairName(key, gender, hairId, idx);
        outName.append(name);
        return !new File(getHairRoot(), name).exists();
    }

    private static String hairName(String key, String gender, String hairId, int idx) {
        return hairId + "_" + gender + "_" + key + "_" + idx + ".png";
    }

    // Body preview: body/bodyName with the face and the body hair; returns the picture's path, or null.
    public String mergeBody(Context context, String bodyName, String gender, String height, String hairId) {
        return compose(context, new File(getBodyRoot(), bodyName), new File(getBodyRoot(), bodyName + ".txt"),
                loadBodyHair(hairId, gender), new File(dir("dress"), "body_" + hairId + "_" + bodyName));
    }

    /**
     * Dresses the 2D cloth picture body of size (from cloth/SIZE/, with its data file) with the face
     * and the index-1 hair of its motion (the 4th "_" part of its name).
     */
    public Dress doDress(String body, String data, int size, String hairId, String gender, int pos) {
        String path = getBodyPath(size);
        String out = compose(GlobalContext.getInstance(), new File(path, body), new File(path, data),
                new File(getHairRoot(), hairName(body.split("_")[3], gender, hairId, 1)),
                new File(dir("dress"), size + "_" + hairId + "_" + body));
        return new Dress(out == null ? -1 : pos, out);
    }

    // Dresses 3D view pos (0..7) of size from cloth3d/SIZE/ with the face and hair view pos + 1.
    public Dress doDress3D(String file, String data, String hairId, String gender, String motionId, int size, int pos) {
        String path = get3DBodyPath(size);
        String out = compose(GlobalContext.getInstance(), new File(path, file), new File(path, data),
                new File(getHairRoot(), hairName(motionId, gender, hairId, pos + 1)),
                new File(dir("dress"), "3d_" + size + "_" + hairId + "_" + file));
        return new Dress(out == null ? -1 : pos, out);
    }

    /**
     * Draws base, the user's face into the head box from data (clipped to the box's oval), then the
     * hair over the whole picture, and saves it to out. Returns out's path, or null when base can't
     * be read. A missing face or hair is left out. The pictures are composed pixel by pixel.
     */
    private String compose(Context context, File base, File data, File hair, File out) {
        Bitmap body = base.exists() ? BitmapFactory.decodeFile(base.getPath()) : null;
        if (body == null) {
            return null;
        }
        Bitmap pic = body.copy(Bitmap.Config.ARGB_8888, true);
        int w = pic.getWidth(), h = pic.getHeight();
        int[] px = new int[w * h];
        pic.getPixels(px, 0, w, 0, 0, w, h);
        RectF box = data.exists() ? points(data) : new RectF(w / 2f - h * 3 / 64f, 0, w / 2f + h * 3 / 64f, h / 8f);
        String user = UserInfoPreferrence.getInstance(context).getUsername();
        File faceDir = new File(context.getFilesDir(), "face");
        Bitmap face = BitmapFactory.decodeFile(new File(faceDir, user + ".jpg").getPath());
        RectF faceBox = points(new File(faceDir, user + ".txt"));
        if (box != null && face != null && faceBox != null) {
            for (int y = Math.max(0, (int) box.top); y < Math.min(h, Math.ceil(box.bottom)); y++) {
                for (int x = Math.max(0, (int) box.left); x < Math.min(w, Math.ceil(box.right)); x++) {
                    float dx = (x + 0.5f - box.centerX()) / (box.width() / 2), dy = (y + 0.5f - box.centerY()) / (box.height() / 2);
                    if (dx * dx + dy * dy <= 1) {
                        int fx = (int) (faceBox.left + (x + 0.5f - box.left) / box.width() * faceBox.width());
                        int fy = (int) (faceBox.top + (y + 0.5f - box.top) / box.height() * faceBox.height());
                        px[y * w + x] = face.getPixel(Math.max(0, Math.min(face.getWidth() - 1, fx)), Math.max(0, Math.min(face.getHeight() - 1, fy)));
                    }
                }
            }
        }
        Bitmap hairPic = BitmapFactory.decodeFile(hair.getPath());
        if (hairPic != null) {
            int[] hp = new int[w * h];
            Bitmap.createScaledBitmap(hairPic, w, h, false).getPixels(hp, 0, w, 0, 0, w, h);
            for (int i = 0; i < px.length; i++) {
                px[i] = over(hp[i], px[i]);
            }
        }
        pic.setPixels(px, 0, w, 0, 0, w, h);
        BitmapUtils.saveBitmap(pic, out.getPath());
        return out.getPath();
    }

    // The colour src drawn over the colour dst by src's alpha.
    private static int over(int src, int dst) {
        int a = Color.alpha(src);
        return Color.argb(a + Color.alpha(dst) * (255 - a) / 255,
                (Color.red(src) * a + Color.red(dst) * (255 - a)) / 255,
                (Color.green(src) * a + Color.green(dst) * (255 - a)) / 255,
                (Color.blue(src) * a + Color.blue(dst) * (255 - a)) / 255);
    }

    // The box around the "x y" lines of file; null when it has none or can't be read.
    private static RectF points(File file) {
        RectF box = null;
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] xy = line.trim().split("\\s+");
                if (xy.length < 2) {
                    continue;
                }
                float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
                if (box == null) {
                    box = new RectF(x, y, x, y);
                } else {
                    box.union(x, y);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return box;
    }
}
