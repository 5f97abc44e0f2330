/*
 * Feeds a tab pager from one list of subject strings: the page count, each tab title and the
 * "subject" argument of each page fragment all come from that list at the same position.
 */
package com.calririx.vicloth.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calririx.vicloth.ui.fragment.ViclothPageFragment;

import java.util.List;

/**
 * One ViclothPageFragment per subject, titled with the subject and given it as "subject".
 */
public class ViclothCategoryTabPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mSubjects;

    public ViclothCategoryTabPagerAdapter(FragmentManager fm, List<String> subjects) {
        super(fm);
        mSubjects = subjects;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built per call; FragmentPagerAdapter asks for one only when no
        // fragment for that position is attached yet, and the subject reaches it only through the
        // arguments bundle.
        ViclothPageFragment fragment = new ViclothPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", mSubjects.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows the list's size each time it is asked, so three subjects give three
        // tabs.
        return mSubjects.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSubjects.get(position);
    }
}
