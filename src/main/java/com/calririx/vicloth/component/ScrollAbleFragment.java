package com.calririx.vicloth.component;

import com.calririx.vicloth.view.scoller.ScrollableHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 类：可滑动的FRAGMENT
 **/
public abstract class ScrollAbleFragment extends RxFragment implements ScrollableHelper.ScrollableContainer {
}
