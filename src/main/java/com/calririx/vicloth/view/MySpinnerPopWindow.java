/*
 * Shows a scrollable drop-down with one TextView per integer in a Body's min..max range;
 * changeData builds the list and show opens it. Each item's tag holds its value String. mark
 * colours the item whose tag equals the current value and stores that value in mCurrent, and show
 * later looks up that tag to scroll the item into view. A tap dismisses the popup, marks the
 * tapped value and then hands the item view to the pick listener. show opens an empty list until
 * changeData has run.
 */
package com.calririx.vicloth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calririx.vicloth.domain.Body;
import com.calririx.vicloth.support.utils.PxUtils;

/**
 * Drop-down list under a TextView with every value of a body measure's range. A tapped value
 * closes the list and goes to the listener; its tag is the value String.
 */
public class MySpinnerPopWindow extends PopupWindow {

    private static final int SELECTED_COLOR = 0xFFFF4081;
    private final TextView mAnchor;
    private final View.OnClickListener mOnPick;
    private final LinearLayout mList;
    /**
     * Value last passed to mark, which show uses to find the item to scroll to.
     */
    private String mCurrent;

    public MySpinnerPopWindow(Context context, TextView anchor, View.OnClickListener onPick) {
        super(context);
        mAnchor = anchor;
        mOnPick = onPick;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mList);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed height of 200 dp in pixels; longer ranges scroll inside the ScrollView.
        setHeight(PxUtils.Dp2Px(context, 200));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Lists the values body.getMin() to body.getMax(); current is marked. */
    public void changeData(Body body, String current) {
        // Clears the previous range so that a repeated call replaces the items instead of
        // appending to them.
        mList.removeAllViews();
        Context context = mList.getContext();
        int padH = PxUtils.Dp2Px(context, 24), padV = PxUtils.Dp2Px(context, 8);
        // Both ends are included: min 150 and max 152 list 150, 151 and 152. If min is greater
        // than max, the list stays empty.
        for (int v = body.getMin(); v <= body.getMax(); v++) {
            TextView item = new TextView(context);
            String value = String.valueOf(v);
            item.setText(value);
            item.setTag(value);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padH, padV, padH, padV);
            item.setOnClickListener(view -> {
                dismiss();
                // The list is re-marked before the listener runs, so the new value shows as
                // selected when the popup reopens; the listener reads the value from the view's
                // tag.
                mark((String) view.getTag());
                mOnPick.onClick(view);
            });
            mList.addView(item);
        }
        // A current value that matches no tag, such as one outside the range, leaves every item
        // grey, and show then does not scroll.
        mark(current);
    }

    private void mark(String current) {
        mCurrent = current;
        for (int i = 0; i < mList.getChildCount(); i++) {
            TextView item = (TextView) mList.getChildAt(i);
            // equals compares Strings, so current must be in the decimal form that String.valueOf
            // produces, such as "165".
            item.setTextColor(item.getTag().equals(current) ? SELECTED_COLOR : Color.DKGRAY);
        }
    }

    /** Opens the list below the anchor, scrolled to the current value. */
    public void show() {
        showAsDropDown(mAnchor);
        View scroll = getContentView();
        // Deferred with post so the scroll uses item and ScrollView positions from after the popup
        // has been shown.
        scroll.post(() -> {
            View item = mList.findViewWithTag(mCurrent);
            if (item != null) {
                // Puts the item's top at the middle of the visible height; ScrollView clamps a
                // negative target to 0 for the first items.
                scroll.scrollTo(0, item.getTop() - scroll.getHeight() / 2);
            }
        });
    }
}
