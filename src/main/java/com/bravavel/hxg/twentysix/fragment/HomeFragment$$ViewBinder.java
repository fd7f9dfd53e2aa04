/*
 * Connects HomeFragment's layout to its fields and click handler. bind looks up the banner, the
 * tab strip and the pager by id inside source, casts each one to its field's type and stores it on
 * target. It then attaches a listener to each of eight button ids, and every listener forwards the
 * click to target.onClick. unbind clears the three view fields again.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravavel.hxg.twentysix.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id. The quoted text names the
    // missing field or method in that error, so a layout without find2_banner fails here instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.find2_banner, "field 'find2_banner'");
    // castView converts the view to the field's declared type and fails with the same description
    // if the layout holds a view of another class.
    target.find2_banner = finder.castView(view, R.id.find2_banner, "field 'find2_banner'");
    view = finder.findRequiredView(source, R.id.find2_tb, "field 'find2_tb'");
    target.find2_tb = finder.castView(view, R.id.find2_tb, "field 'find2_tb'");
    view = finder.findRequiredView(source, R.id.find2_vp, "field 'find2_vp'");
    target.find2_vp = finder.castView(view, R.id.find2_vp, "field 'find2_vp'");
    // The view variable is reused for every lookup. Each listener captures target, not view, and
    // DebouncingOnClickListener drops rapid repeat clicks before doClick passes the clicked view
    // on, so target.onClick can tell the eight buttons apart by id.
    view = finder.findRequiredView(source, R.id.find2_qhgd, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find2_qhpl, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find2_jgbg, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find2_jszx, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find2_nyhg, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find2_ncp, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find2_zhzx, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.find2_gdzx, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The click listeners set in bind stay on their views and keep
    // their reference to target.
    target.find2_banner = null;
    target.find2_tb = null;
    target.find2_vp = null;
  }
}
