/*
 * Shows a two-page pager, one page per gender value in sorts, with an indicator bound to it. Each
 * page is a SortPageFragment given its gender as the "gender" argument, and the tab title is that
 * value translated for display.
 */
package com.calririx.vicloth.ui.fragment.shop;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.R;
import com.calririx.vicloth.databinding.FragmentSortBinding;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends RxFragment {
    FragmentSortBinding mBinding;
    List<String> sorts;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order here is page order: position 0 is "female", position 1 "male".
        sorts = new ArrayList<>();
        sorts.add("female");
        sorts.add("male");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sort, container, false);

        // The child fragment manager is used because the pages live inside this fragment.
        mBinding.viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), sorts));
        mBinding.indicator.setViewPager(mBinding.viewPager);
        return mBinding.getRoot();
    }

    class MyPagerAdapter extends FragmentPagerAdapter{
        List<String> list;
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        public MyPagerAdapter(FragmentManager fm, List<String> sorts) {
            this(fm);
            list = sorts;
        }

        @Override
        public Fragment getItem(int position) {
            SortPageFragment sortPageFragment = new SortPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("gender", list.get(position));
            sortPageFragment.setArguments(bundle);
            return sortPageFragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return translateGender(list.get(position));
        }

        private String translateGender(String gender){
            // Any value other than "female" gets the men's title.
            return gender.equals("female")?"女装":"男装" ;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name.
        MobclickAgent.onPageStart("sortPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sortPage");
    }
}
