/*
 * Builds a pager of seven tabs, one VpChildFragment3 per tab, each given its tab's id as its
 * channel, and links the tab strip to the pager. All setup happens while the view is created, so
 * lazyLoad has nothing to do.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.content.Context;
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

public class YhFragment extends BaseFragment {

    @Bind(R.id.find_tb)
    SlidingTabLayout find_tb;
    @Bind(R.id.find_vp)
    ViewPager find_vp;

    Context context;
    private String[] tabTitles = {"美联储", "中国央行", "欧洲央行", "英国央行", "瑞士央行", "日本央行", "澳洲联邦银行"};
    /**
     * Parallel to tabTitles: entry i is the channel id for tab i, so both arrays need the same
     * length and order.
     */
    private String[] tabIds = {"383", "381", "387", "385", "389", "395", "391"};

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        initViews();
        return view;
    }

    private void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(new VpChildFragment3(tabIds[i]));
        }
        // The child manager makes the pages children of this fragment.
        FragmentManager fm = getChildFragmentManager();
        TabPagerAdapter mAdapter = new TabPagerAdapter(fm, fragments, tabTitles, "1");
        if (null != find_vp) {
            find_vp.setAdapter(mAdapter);
            find_vp.setOffscreenPageLimit(0);//设置ViewPager预加载界面
            // The strip reads its tabs from the pager's adapter, so it is linked after setAdapter.
            find_tb.setViewPager(find_vp);
        }

    }
}
