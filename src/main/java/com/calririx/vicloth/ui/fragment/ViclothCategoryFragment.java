/*
 * Builds a tabbed pager of categories. Tab titles come from a string array resource, go to a pager
 * adapter that uses the child fragment manager, and the tab indicator is then attached to the
 * pager.
 */
package com.calririx.vicloth.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.ViclothCategoryTabPagerAdapter;
import com.calririx.vicloth.databinding.FragmentViclothCategoryBinding;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类主题Fragment
 */
public class ViclothCategoryFragment extends RxFragment {

    private FragmentViclothCategoryBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vicloth_category, container, false);
        // The resource array's order sets the tab order. Each entry is copied into a list for the
        // adapter.
        String[] tabString = getResources().getStringArray(R.array.categroy_bar_list);
        List<String> list = new ArrayList<String>();
        for(String item : tabString){
            list.add(item);
        }
        // The child fragment manager makes the page fragments nest inside this fragment's
        // lifecycle.
        mBinding.viewPager.setAdapter(new ViclothCategoryTabPagerAdapter(getChildFragmentManager(), list));
        // The indicator is attached after the adapter is set, so the pager already has its pages.
        mBinding.indicator.setViewPager(mBinding.viewPager);
        return mBinding.getRoot();
    }
}
