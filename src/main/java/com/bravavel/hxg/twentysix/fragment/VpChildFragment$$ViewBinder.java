/*
 * Looks up six views of a VpChildFragment layout by id, casts each to its field's type and stores
 * it on the fragment, then routes clicks on the retry text to the fragment's onClick. bind must
 * run on an inflated view tree before the fragment uses any of these fields, and unbind sets them
 * back to null.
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
import com.stx.xhb.xbanner.XBanner;

public class VpChildFragment$$ViewBinder<T extends VpChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // the same way when the view is of another type, so a layout change shows up at bind time.
    target.stickyContentView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.stickyContentView, "field 'stickyContentView'"), R.id.stickyContentView, "field 'stickyContentView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.all_load_fail, "field 'all_load_fail' and method 'onClick'");
    target.all_load_fail = (TextView) finder.castView(view, R.id.all_load_fail, "field 'all_load_fail'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.all_progress_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.all_progress_ll, "field 'all_progress_ll'"), R.id.all_progress_ll, "field 'all_progress_ll'");
    target.all_load_fail_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'all_load_fail_rl'"), R.id.all_load_fail_rl, "field 'all_load_fail_rl'");
    target.vp_child_refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.vp_child_refresh, "field 'vp_child_refresh'"), R.id.vp_child_refresh, "field 'vp_child_refresh'");
    target.vpchild_banner = (XBanner) finder.castView((View) finder.findRequiredView(source, R.id.vpchild_banner, "field 'vpchild_banner'"), R.id.vpchild_banner, "field 'vpchild_banner'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the fragment holds nothing from the old view tree once its
    // view is gone.
    target.stickyContentView = null;
    target.all_load_fail = null;
    target.all_progress_ll = null;
    target.all_load_fail_rl = null;
    target.vp_child_refresh = null;
    target.vpchild_banner = null;
  }
}
