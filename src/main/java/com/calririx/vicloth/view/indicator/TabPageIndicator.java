/*
 * Builds one tab per adapter page when setViewPager is called, and keeps the highlight on the
 * selected page through mListener's onPageSelected. select colours the tabs and scrolls the strip
 * so that the chosen tab sits near the middle. Only setViewPager builds tabs, so pages added to
 * the adapter later get no tab until it runs again.
 */
package com.calririx.vicloth.view.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip with one text tab per page, titled by the adapter's getPageTitle. Tapping a tab shows
 * its page; the tab of the current page is highlighted.
 */
public class TabPageIndicator extends HorizontalScrollView {

    private static final int NORMAL_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFFFF4081;
    private final LinearLayout mTabs;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the full width when its tabs are narrower, so the weights
        // below spread them out.
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregisters from the old pager before switching, so only the current pager drives the
        // highlight.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mListener);
        // Drops the previous tabs so that repeated calls do not append to them.
        mTabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // The loop index is copied into a final local so the lambda can capture it.
            final int page = i;
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(page));
            // Weight 1 with WRAP_CONTENT shares any spare width equally among the tabs, on top of
            // their text width.
            mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the page the pager shows now, since onPageSelected only reports later
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // getChildAt returns null for a position outside the tabs, such as -1, and then no scroll
        // happens.
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Scroll target that puts the tab's centre at the strip's centre: a strip 400 wide and
            // a tab at left 500 that is 100 wide give 500 - 150 = 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
