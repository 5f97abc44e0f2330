/*
 * Builds a one-shot guide overlay on the activity's decor view. The builder methods only store
 * settings and targets. show() measures each target against the anchor in window coordinates, cuts
 * one hole per target out of a dimming path, lets each item's callback place its tip, and adds a
 * mask sized and placed over the anchor. Targets must be laid out when show() runs, since their
 * positions and sizes are read then.
 */
package com.calririx.vicloth.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide mask: shows() a dark layer over the anchor view (the whole window by default) with
 * rounded holes around the highlighted views and a tip layout for each; a tap removes it.
 */
public class HighLight {

    /**
     * Places a tip. rectF is the highlighted view's rect within the anchor, rightMargin and
     * bottomMargin its distances from the anchor's right and bottom; set marginInfo for the tip.
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface OnClickCallback {
        void onClick();
    }

    /** Margins of a tip layout within the anchor. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /**
     * One target: the view to cut out, the tip layout to inflate and the callback that places that
     * tip.
     */
    private static class Item {
        View view;
        int layoutId;
        OnPosCallback onPosCallback;
    }

    private final Activity mActivity;
    private final List<Item> mItems = new ArrayList<>();
    private View mAnchor;
    private boolean mShadow = true;
    private boolean mNeedBorder = true;
    /**
     * Corner radius in pixels for both holes and borders; zero gives square corners.
     */
    private int mRadius;
    private OnClickCallback mOnClickCallback;

    public HighLight(Activity activity) {
        mActivity = activity;
    }

    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public HighLight setShadow(boolean shadow) {
        mShadow = shadow;
        return this;
    }

    public HighLight setIsNeedBorder(boolean needBorder) {
        mNeedBorder = needBorder;
        return this;
    }

    public HighLight setRadius(int radius) {
        mRadius = radius;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback) {
        Item item = new Item();
        item.view = view;
        item.layoutId = decorLayoutId;
        item.onPosCallback = onPosCallback;
        mItems.add(item);
        return this;
    }

    public HighLight setOnClickCallback(OnClickCallback onClickCallback) {
        mOnClickCallback = onClickCallback;
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View anchor = mAnchor != null ? mAnchor : decor;
        // All three positions are window coordinates, so subtracting the anchor's turns them into
        // offsets inside the mask.
        int[] anchorPos = new int[2], decorPos = new int[2], viewPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        decor.getLocationInWindow(decorPos);
        final Path holes = new Path();
        // EVEN_ODD leaves a point unfilled when the outer rect and one hole cover it, so the
        // targets stay clear. A spot under two overlapping holes plus the rect counts three
        // crossings and is dimmed again.
        holes.setFillType(Path.FillType.EVEN_ODD);
        holes.addRect(0, 0, anchor.getWidth(), anchor.getHeight(), Path.Direction.CW);
        final List<RectF> rects = new ArrayList<>();
        for (Item item : mItems) {
            item.view.getLocationInWindow(viewPos);
            // For example, a view at window (100, 300) in an anchor at (0, 200) gives a rect
            // starting at (100, 100).
            float left = viewPos[0] - anchorPos[0], top = viewPos[1] - anchorPos[1];
            RectF rect = new RectF(left, top, left + item.view.getWidth(), top + item.view.getHeight());
            rects.add(rect);
            holes.addRoundRect(rect, mRadius, mRadius, Path.Direction.CW);
        }
        final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Without shadow the path is painted transparent, so only borders and tips show.
        shadowPaint.setColor(mShadow ? 0xCC000000 : Color.TRANSPARENT);
        final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // A 2dp stroke converted to pixels.
        borderPaint.setStrokeWidth(2 * mActivity.getResources().getDisplayMetrics().density);
        final FrameLayout mask = new FrameLayout(mActivity) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                canvas.drawPath(holes, shadowPaint);
                if (mNeedBorder) {
                    for (RectF rect : rects) {
                        canvas.drawRoundRect(rect, mRadius, mRadius, borderPaint);
                    }
                }
                super.dispatchDraw(canvas);
            }
        };
        for (int i = 0; i < mItems.size(); i++) {
            RectF rect = rects.get(i);
            MarginInfo info = new MarginInfo();
            // The right and bottom distances are measured from the anchor's edges: an anchor 1080
            // wide with a rect right edge of 900 gives a rightMargin of 180.
            mItems.get(i).onPosCallback.getPos(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom, rect, info);
            // Inflated against the mask but not attached, and then added with the params built
            // below.
            View tip = LayoutInflater.from(mActivity).inflate(mItems.get(i).layoutId, mask, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) info.leftMargin, (int) info.topMargin, (int) info.rightMargin, (int) info.bottomMargin);
            // A non-zero right or bottom margin pins the tip to that edge, otherwise it hangs from
            // the left or top. A callback should therefore leave zero any margin for an edge it
            // does not mean to use.
            lp.gravity = (info.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT) | (info.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            mask.addView(tip, lp);
        }
        // The mask is already off the decor when the click callback runs.
        mask.setOnClickListener(v -> {
            decor.removeView(mask);
            if (mOnClickCallback != null) {
                mOnClickCallback.onClick();
            }
        });
        // The mask takes the anchor's size and is offset by the anchor's position relative to the
        // decor, so its coordinates match the rects computed above.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
        lp.setMargins(anchorPos[0] - decorPos[0], anchorPos[1] - decorPos[1], 0, 0);
        decor.addView(mask, lp);
    }
}
