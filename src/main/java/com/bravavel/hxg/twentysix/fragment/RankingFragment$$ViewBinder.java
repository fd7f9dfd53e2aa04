/*
 * Connects RankingFragment's list layout. bind stores four views in the fragment's fields and
 * sends the clicks of all_load_fail and gclt_fb to the fragment's onClick. unbind nulls the four
 * fields again.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravavel.hxg.twentysix.R;

public class RankingFragment$$ViewBinder<T extends RankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'");
    target.allProgressLl = finder.castView(view, R.id.all_progress_ll, "field 'allProgressLl'");
    view = finder.findRequiredView(source, R.id.find_recycler, "field 'findRecycler'");
    target.findRecycler = finder.castView(view, R.id.find_recycler, "field 'findRecycler'");
    view = finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    target.allLoadFailRl = finder.castView(view, R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    view = finder.findRequiredView(source, R.id.find_refresh, "field 'find_refresh'");
    target.find_refresh = finder.castView(view, R.id.find_refresh, "field 'find_refresh'");
    // all_load_fail and gclt_fb only need clicks, so no field is kept for them.
    view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gclt_fb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The listeners stay attached; only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.allProgressLl = null;
    target.findRecycler = null;
    target.allLoadFailRl = null;
    target.find_refresh = null;
  }
}
