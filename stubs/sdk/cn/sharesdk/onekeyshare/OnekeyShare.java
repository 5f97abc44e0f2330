// Stand-in for MobTech ShareSDK's OnekeyShare: instead of its own platform grid, show offers the
// image to the apps that take an ACTION_SEND of an image (the system chooser).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OnekeyShare {
    private String mImagePath;

    public void disableSSOWhenAuthorize() {
        // Sharing through ACTION_SEND signs in to no platform, so there is no SSO to turn off.
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mImagePath)));
        context.startActivity(Intent.createChooser(send, null));
    }
}
