/*
 * Hosts the quotes screen: a tab strip over a pager with one HqItemFragment per tab, each given
 * the matching string from tabSources. All loading happens in those children, so lazyLoad here is
 * empty.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.adapter.TabPagerAdapter;
import com.bravavel.hxg.twentysix.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 行情fragment
 */
public class HqFragment extends BaseFragment {

    @Bind(R.id.hq_tb)
    SlidingTabLayout hqTb;
    @Bind(R.id.hq_vp)
    ViewPager hqVp;

    private String[] tabNames = new String[]{"期货", "外汇", "原油"};
    /**
     * Read by the same index as tabNames, so the two arrays must keep equal length and order; 期货
     * goes with App.Mixed_Hq.Sina_qh.
     */
    private String[] tabSources = new String[]{"App.Mixed_Hq.Sina_qh",
            "App.Mixed_Hq.Wh", "App.Mixed_Hq.Sina_yy"};

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hq_f, null);
        ButterKnife.bind(this, view);
        setupViewPager();
        return view;
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabNames.length; i++) {
            HqItemFragment itemFragment = new HqItemFragment(tabSources[i]);
            fragments.add(itemFragment);
        }
        // The child fragment manager ties the pages' lifecycle to this fragment instead of to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fm, fragments, tabNames, "1");
        if (hqVp != null) {
            hqVp.setAdapter(adapter);
            // Turns off the edge glow when the user swipes past the first or last page.
            hqVp.setOverScrollMode(View.OVER_SCROLL_NEVER);
            hqVp.setOffscreenPageLimit(0);
            hqTb.setViewPager(hqVp);
        }
    }

}
