/*
 * Binds five views of a VpChildFragment3 layout to the fragment's fields by id and routes taps on
 * the retry text to its onClick; unbind clears the same fields.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravavel.hxg.twentysix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VpChildFragment3$$ViewBinder<T extends VpChildFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id, or a view of another type, makes these lookups fail at bind time with the
    // quoted field description.
    target.allProgressLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'"), R.id.all_progress_ll, "field 'allProgressLl'");
    target.vp3BottomRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'"), R.id.vp3_bottom_recycler, "field 'vp3BottomRecycler'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.all_load_fail, "field 'allLoadFail' and method 'onClick'");
    target.allLoadFail = (TextView) finder.castView(view, R.id.all_load_fail, "field 'allLoadFail'");
    // Debounced, so a double tap on retry sends a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.allLoadFailRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'"), R.id.all_load_fail_rl, "field 'allLoadFailRl'");
    target.vp3Refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.vp3_refresh, "field 'vp3Refresh'"), R.id.vp3_refresh, "field 'vp3Refresh'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the fragment keeps no views from a destroyed layout; the fields stay null until
    // the next bind.
    target.allProgressLl = null;
    target.vp3BottomRecycler = null;
    target.allLoadFail = null;
    target.allLoadFailRl = null;
    target.vp3Refresh = null;
  }
}
