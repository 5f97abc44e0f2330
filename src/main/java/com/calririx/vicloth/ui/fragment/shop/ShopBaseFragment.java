package com.calririx.vicloth.ui.fragment.shop;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 说明：商城首页Fragment基类
 */

public class ShopBaseFragment extends RxFragment{
}
