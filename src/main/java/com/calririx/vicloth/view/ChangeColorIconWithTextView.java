/*
 * Tints a tab's text and every compound drawable with one colour, blended channel by channel
 * between a fixed grey and the text colour set at inflation.
 */
package com.calririx.vicloth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Bottom tab: text with its icon (android:drawableTop). setIconAlpha blends text and icon from
 * the normal grey (0) to the selected colour, which is the layout's android:textColor (1).
 */
public class ChangeColorIconWithTextView extends TextView {

    private static final int NORMAL_COLOR = 0xFF999999;
    private final int mSelectedColor;

    public ChangeColorIconWithTextView(Context context) {
        this(context, null);
    }

    public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before setIconAlpha(0f) overwrites the text colour, so the layout's colour is kept
        // as the selected end.
        mSelectedColor = getCurrentTextColor();
        setIconAlpha(0f);
    }

    public void setIconAlpha(float alpha) {
        int color = Color.argb(mix(Color.alpha(NORMAL_COLOR), Color.alpha(mSelectedColor), alpha),
                mix(Color.red(NORMAL_COLOR), Color.red(mSelectedColor), alpha),
                mix(Color.green(NORMAL_COLOR), Color.green(mSelectedColor), alpha),
                mix(Color.blue(NORMAL_COLOR), Color.blue(mSelectedColor), alpha));
        setTextColor(color);
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                // mutate() gives this view its own drawable state, so the filter does not tint
                // other users of the same drawable.
                d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        invalidate();
    }

    private static int mix(int from, int to, float alpha) {
        // Linear blend with rounding: the grey's red channel 153 moving toward a selected red of
        // 255 at alpha 0.5 gives round(153 + 51) = 204.
        return Math.round(from + (to - from) * alpha);
    }
}
