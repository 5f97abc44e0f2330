/*
 * Tests UploadDialog over the face scan activity. Given a list of file paths, the dialog zips the
 * pose pictures and landmark files into a zip named after the username, then uploads it. On
 * success it starts the body data screen and finishes the scan. When body/upload fails, the dialog
 * still closes, but nothing starts and the scan stays open. entries reads zip entry names in
 * stream order, so the local zip and the server's stored copy can be compared as ordered lists
 * with the pose files.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Application;
import android.content.Intent;

import com.calririx.vicloth.TestServer;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.FaceDetectorActivity;
import com.calririx.vicloth.ui.activity.HumanDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The stream is consumed and closed by try-with-resources, so each call needs a fresh stream.
     */
    private static List<String> entries(InputStream zip) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        return names;
    }

    @Test
    public void theScanIsZippedAndUploadedThenBodyDataOpensInsteadOfTheScan() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        BasicInfoPreference.getInstance(app).clearInstance();
        UserInfoPreferrence.getInstance(app).setUsername("13800138000");
        UserInfoPreferrence.getInstance(app).setUuid("10001");
        BasicInfoPreference.getInstance(app).setGender("female");
        FaceDetectorActivity scan = Robolectric.buildActivity(FaceDetectorActivity.class, FaceDetectorActivity.newIntent()).setup().get();
        // what the scan leaves: the (never written) feature file, then a picture and landmarks per pose
        File faces = new File(app.getFilesDir(), "face_3d");
        // The expected entry lists below leave this path out, so the zip is expected to hold only
        // the six pose files.
        List<String> files = new ArrayList<>(Arrays.asList(android.os.Environment.getExternalStorageDirectory() + "/13800138000_feature.pts"));
        // Poses are listed in the order 1, 3, 2. Because list equality is order-sensitive, the zip
        // must keep the order the paths are given in.
        List<String> poses = Arrays.asList("138001380001.jpg", "138001380001.txt", "138001380003.jpg", "138001380003.txt", "138001380002.jpg", "138001380002.txt");
        for (String name : poses) {
            // Each file's content is just its own name, because only the entry names are checked.
            Files.write(new File(faces, name).toPath(), name.getBytes("UTF-8"));
            files.add(new File(faces, name).getPath());
        }

        UploadDialog upload = new UploadDialog(scan, files.toArray(new String[0]), null);
        upload.show();
        TestServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HumanDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scan.isFinishing());
        assertFalse(upload.isShowing());
        // The zip name is the username followed by "_3d.zip".
        File zip = new File(app.getFilesDir(), "13800138000_3d.zip");
        assertEquals(poses, entries(new FileInputStream(zip)));
        // The server keeps the uploaded bytes keyed by the uuid set above.
        assertEquals(poses, entries(new ByteArrayInputStream(TestServer.scan(10001))));
    }

    @Test
    public void aRefusedUploadKeepsTheScanOpen() throws Exception {
        TestServer.start();
        UserInfoPreferrence.getInstance(app).clearInstance();
        UserInfoPreferrence.getInstance(app).setUsername("13800138000");
        UserInfoPreferrence.getInstance(app).setUuid("10001");
        FaceDetectorActivity scan = Robolectric.buildActivity(FaceDetectorActivity.class, FaceDetectorActivity.newIntent()).setup().get();
        File picture = new File(app.getFilesDir(), "face_3d/138001380001.jpg");
        Files.write(picture.toPath(), "jpg".getBytes("UTF-8"));

        // Both entries of the path array are the same picture.
        UploadDialog upload = new UploadDialog(scan, new String[]{picture.getPath(), picture.getPath()}, null);
        try (AutoCloseable down = TestServer.failing("body/upload")) {
            upload.show();
            // The test waits for the dialog to close rather than for an activity start, because
            // none comes.
            TestServer.idleUntil(() -> !upload.isShowing());
        }
        assertFalse(upload.isShowing());
        // No activity was started, so the queue is empty.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }
}
