/*
 * Drives the detection guide screen under Robolectric. The player must get the guide video's URI
 * and a thumbnail background taken from the video's first frame. A click starts playback and hides
 * the menu and the thumbnail; completion brings both back. The next button starts the face scan.
 */
package com.calririx.vicloth.ui.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calririx.vicloth.R;
import com.calririx.vicloth.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetectGuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGuideVideoPlaysWithItsThumbnailAndNextOpensTheScan() throws Exception {
        Uri video = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.detect_guide);
        // Bytes 4..7 of an MP4 file hold the box type "ftyp", so this check shows the raw resource
        // is a real video container.
        try (InputStream in = app.getResources().openRawResource(R.raw.detect_guide)) {
            byte[] head = new byte[8];
            in.read(head);
            assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        }
        // the host's media decoder: the frame of that video (Robolectric's getFrameAtTime() asks for time 1)
        Bitmap first = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        // Robolectric's retriever only returns frames registered for a URI and a time. A
        // distinctive 32x24 bitmap lets the width check below prove that the thumbnail came from
        // this video.
        ShadowMediaMetadataRetriever.addFrame(app, video, 1, first);

        DetectGuideActivity guide = Robolectric.buildActivity(DetectGuideActivity.class, DetectGuideActivity.newIntent()).setup().get();
        VideoView player = guide.findViewById(R.id.video);
        View menu = guide.findViewById(R.id.menu);
        ShadowVideoView shadow = shadowOf(player);
        assertEquals(video.toString(), shadow.getVideoURIString());
        // The thumbnail arrives asynchronously, so the main looper is idled until the player has a
        // background.
        TestServer.idleUntil(() -> player.getBackground() != null);
        assertEquals(32, ((BitmapDrawable) player.getBackground()).getBitmap().getWidth());

        ((View) player.getParent()).performClick();
        // The click goes to the player's parent, not the player itself. Starting playback also
        // clears the thumbnail so it does not cover the video.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, menu.getVisibility());
        assertNull(player.getBackground());

        // The end of playback is simulated by calling the completion listener that the screen
        // registered on the player.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // After completion the thumbnail is loaded again, asynchronously as before.
        TestServer.idleUntil(() -> player.getBackground() != null);

        // The next button is found by position, as the second child of the layout's root.
        // Reordering that layout breaks this line.
        View next = ((ViewGroup) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        next.performClick();
        assertEquals(FaceDetectorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
