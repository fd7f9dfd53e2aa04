/*
 * Hosts five tab fragments in main_content and switches between them from the bottom bar. Each tab
 * child's position in main_tabs is its index into fragments, so the bar's children and the array
 * must stay in the same order. selectTab hides the current fragment and shows the chosen one, or
 * adds it the first time under the tag "tab" plus its index. Those tags let onCreate pick up
 * restored fragments, and current is saved so the same tab comes back after recreation.
 */
package com.bravavel.hxg.twentysix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.fragment.HomeFragment;
import com.bravavel.hxg.twentysix.fragment.HqFragment;
import com.bravavel.hxg.twentysix.fragment.ProfileFragment;
import com.bravavel.hxg.twentysix.fragment.RankingFragment;
import com.bravavel.hxg.twentysix.fragment.YhFragment;

/**
 * The start: five tabs (首页, 行情, 央行, 论坛, 我的), switched by the bar at the bottom.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private Fragment[] fragments = {new HomeFragment(), new HqFragment(), new YhFragment(),
            new RankingFragment(), new ProfileFragment()};
    private ViewGroup tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide and the equality
     * check cannot skip it.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restarted activity gets back the tabs it had added; those are used again, not new ones.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        tabs = (ViewGroup) findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(this);
        }
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", current);
    }

    @Override
    public void onClick(View v) {
        selectTab(tabs.indexOfChild(v));
    }

    private void selectTab(int index) {
        // Clicking the tab that is already open does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs.getChildAt(current).setSelected(false);
        }
        // A fragment is added once and afterwards only hidden or shown, so its view and loaded
        // data survive tab switches.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        }
        transaction.commitAllowingStateLoss();
        tabs.getChildAt(index).setSelected(true);
        current = index;
    }
}
