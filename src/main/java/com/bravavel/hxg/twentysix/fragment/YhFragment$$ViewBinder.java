/*
 * Binds the tab strip and the pager from the layout to the fragment's find_tb and find_vp fields,
 * fails at bind time if either id is missing or of another type, and sets both back to null on
 * unbind.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravavel.hxg.twentysix.R;

public class YhFragment$$ViewBinder<T extends YhFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.find_tb = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.find_tb, "field 'find_tb'"), R.id.find_tb, "field 'find_tb'");
    target.find_vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.find_vp, "field 'find_vp'"), R.id.find_vp, "field 'find_vp'");
  }

  @Override
  public void unbind(T target) {
    target.find_tb = null;
    target.find_vp = null;
  }
}
