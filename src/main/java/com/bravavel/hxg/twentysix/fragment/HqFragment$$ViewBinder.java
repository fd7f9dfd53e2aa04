/*
 * Looks up the tab strip and the pager by id in source, casts them to the field types and stores
 * them on target. findRequiredView fails if either id is absent, and unbind nulls both fields.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bravavel.hxg.twentysix.R;

public class HqFragment$$ViewBinder<T extends HqFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hq_tb, "field 'hqTb'");
    target.hqTb = finder.castView(view, R.id.hq_tb, "field 'hqTb'");
    view = finder.findRequiredView(source, R.id.hq_vp, "field 'hqVp'");
    target.hqVp = finder.castView(view, R.id.hq_vp, "field 'hqVp'");
  }

  @Override
  public void unbind(T target) {
    target.hqTb = null;
    target.hqVp = null;
  }
}
