/*
 * Reserves a gap after each item except the last in getItemOffsets and paints that gap in onDraw.
 * The two methods therefore test the same last-item rule and the same orientation. The line is
 * mSize pixels thick and spans the parent's padded width or height.
 */
package com.calririx.vicloth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line between items: below each item for a VERTICAL list, right of it for HORIZONTAL.
 */
public class MySplitterDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final int mSize;

    public MySplitterDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // One density unit, rounded and at least 1 px: density 1.5 gives 2 px, and 0.75 gives 1
        // px.
        mSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No gap after the last adapter item, so the list ends flush.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the last item, matching getItemOffsets, which gives it no gap.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            if (mOrientation == RecyclerView.VERTICAL) {
                // Drawn just below child.getBottom(), inside the offset reserved for it, across
                // the parent's width minus its left and right padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
