package com.calririx.vicloth.view.scoller;

import android.view.View;

/**
 * Scrolling helper; callers use only the container contract, by which a page names the view
 * that scrolls its content.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
