package com.calririx.vicloth.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;

/**
 * Horizontal pages of rows x cols cells that snap to whole pages. The adapter must be a
 * PageAdapter, which sizes each cell to a column of the page.
 */
public class PageRecyclerView extends RecyclerView {

    private int mCols = 1;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
    }

    public void setPageSize(int rows, int cols) {
        mCols = cols;
        ((GridLayoutManager) getLayoutManager()).setSpanCount(rows);
    }

    /** Space in pixels left and right of the pages. */
    public void setPageMargin(int margin) {
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
    }

    // Page width, a whole number of cells wide.
    private int pageWidth() {
        // Before the first layout the width is not known yet; the screen width stands for it.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return (width - getPaddingLeft() - getPaddingRight()) / mCols * mCols;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        snapTo(computeHorizontalScrollOffset() / pageWidth() + (velocityX > 0 ? 1 : 0));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // A drag that ends without a fling settles on the nearest page.
        if (state == SCROLL_STATE_IDLE) {
            snapTo(Math.round(computeHorizontalScrollOffset() / (float) pageWidth()));
        }
    }

    // Scrolls to the start of page, or to the end of the list if that comes first.
    private void snapTo(int page) {
        int max = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        int dx = Math.max(0, Math.min(page * pageWidth(), max)) - computeHorizontalScrollOffset();
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
    }

    public interface CallBack {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
    }

    /** Hands item views to the CallBack; the data list is read live, so it may be refilled in place. */
    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<?> mData;
        private final CallBack mCallBack;

        public PageAdapter(List<?> data, CallBack callBack) {
            mData = data;
            mCallBack = callBack;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = mCallBack.onCreateViewHolder(parent, viewType);
            holder.itemView.getLayoutParams().width = pageWidth() / mCols;
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            mCallBack.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
