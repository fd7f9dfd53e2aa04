/*
 * Supplies the fragments and tab titles for a ViewPager from lists passed in by the caller.
 * getItem and getCount read childFragments when it is set and fragments otherwise, and
 * getPageTitle reads titles by the same index.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravavel.hxg.twentysix.fragment.VpChildFragment3;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private List<VpChildFragment3> childFragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, String type) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return childFragments == null ? fragments.get(position) : childFragments.get(position);
    }

    @Override
    public int getCount() {
        return childFragments == null ? fragments.size() : childFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to find an already added fragment, so each position
        // must keep the same fragment.
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
