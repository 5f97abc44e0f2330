package com.calririx.vicloth.view.scale;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a body picture. For an all-round view it keeps the pictures of 8 angles (updateUrl);
 * sliding a finger sideways turns to the next or previous angle.
 */
public class SlidingImageView extends ImageView {

    private static final int POSITIONS = 8;
    private final String[] mFiles = new String[POSITIONS];
    private int mPos;
    private float mLastX;

    public SlidingImageView(Context context) {
        super(context);
    }

    public SlidingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the picture file of angle pos (0..7) and shows it if that angle is the current one. */
    public void updateUrl(String file, int pos) {
        mFiles[pos] = file;
        if (pos == mPos) {
            setImageURI(Uri.fromFile(new File(file)));
        }
    }

    /** Shows the picture file; it is read again even if the uri is unchanged (it may be rewritten). */
    @Override
    public void setImageURI(Uri uri) {
        setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // One angle per eighth of the view's width slid.
                float step = getWidth() / (float) POSITIONS;
                float dx = event.getX() - mLastX;
                if (step > 0 && Math.abs(dx) >= step) {
                    mLastX = event.getX();
                    mPos = (mPos + (dx > 0 ? 1 : POSITIONS - 1)) % POSITIONS;
                    if (mFiles[mPos] != null) {
                        setImageURI(Uri.fromFile(new File(mFiles[mPos])));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
