/*
 * Draws mCount grey dots and one dark dot over them whose x follows mPosition + mOffset.
 * setViewPager registers mListener, whose onPageScrolled passes the page and fraction to trigger
 * on each scroll step. reset reads the count from the pager's adapter, so it needs setViewPager to
 * have run first. onMeasure sizes the view to fit the dots, and onDraw centres the row of dots in
 * whatever width the view gets.
 */
package com.calririx.vicloth.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager; the dot of the current page is highlighted and follows the
 * swipe.
 */
public class CircleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mCount;
    private int mPosition;
    private float mOffset;

    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            trigger(position, positionOffset);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot radius of 4 dp and gap of 8 dp, in pixels; at density 2 these are 8 px and 16 px.
        mRadius = 4 * density;
        mGap = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so that a replaced pager no longer moves this
        // indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mListener);
        // The pager must already have an adapter, since reset reads its count.
        reset(viewPager.getCurrentItem());
    }

    /** Moves the highlight to position, shifted towards the next page by offset (0..1). */
    public void trigger(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        invalidate();
    }

    /** Re-reads the page count from the pager's adapter and highlights position. */
    public void reset(int position) {
        mCount = mViewPager.getAdapter().getCount();
        // The width depends on mCount, so a changed count needs a new measure pass.
        requestLayout();
        trigger(position, 0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width of the dots plus the gaps between them: 3 dots of radius 8 with gap 16 give 3 * 16
        // + 2 * 16 = 80 px plus padding. With no pages, the width is just the padding.
        int w = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) return;
        float step = 2 * mRadius + mGap;
        // Centre of the first dot, with the row centred in the view: for width 200 and 3 dots of
        // step 32, the row is 80 wide, so left = (200 - 80) / 2 + 8 = 68.
        float left = (getWidth() - (mCount * step - mGap)) / 2f + mRadius;
        float cy = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mPaint);
        }
        mPaint.setColor(Color.DKGRAY);
        // The highlight slides between dots as the offset goes from 0 to 1; min keeps it on the
        // last dot if position + offset goes past it.
        canvas.drawCircle(left + Math.min(mPosition + mOffset, mCount - 1) * step, cy, mRadius, mPaint);
    }
}
