/*
 * Connects ProfileFragment's layout to its fields and its click handler. bind looks up each
 * required view in source, stores six of them in the fragment's fields, and sends the clicks of
 * eleven views to the fragment's single onClick, which then switches on the view id. unbind nulls
 * the same six fields so the fragment keeps no views after they are released. The eight click-only
 * views are never stored, so there is nothing to clear for them.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravavel.hxg.twentysix.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView throws if the id is absent from
    // source, using the description string in its message, so a layout that lacks any of these ids
    // fails at bind time instead of later.
    View view;
    view = finder.findRequiredView(source, R.id.me_name, "field 'me_name' and method 'onClick'");
    target.me_name = finder.castView(view, R.id.me_name, "field 'me_name'");
    // DebouncingOnClickListener forwards to doClick but drops clicks on all such views until a
    // runnable it posts has run on the main thread, so a quick double tap starts one screen, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_touxiang, "field 'me_touxiang' and method 'onClick'");
    target.me_touxiang = finder.castView(view, R.id.me_touxiang, "field 'me_touxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_login, "field 'me_login' and method 'onClick'");
    target.me_login = finder.castView(view, R.id.me_login, "field 'me_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // me_adv and the two count views are only displayed, so each gets a field but no listener.
    view = finder.findRequiredView(source, R.id.me_adv, "field 'me_adv'");
    target.me_adv = finder.castView(view, R.id.me_adv, "field 'me_adv'");
    view = finder.findRequiredView(source, R.id.me_sc_num, "field 'me_sc_num'");
    target.me_sc_num = finder.castView(view, R.id.me_sc_num, "field 'me_sc_num'");
    view = finder.findRequiredView(source, R.id.me_fb_num, "field 'me_fb_num'");
    target.me_fb_num = finder.castView(view, R.id.me_fb_num, "field 'me_fb_num'");
    // From here on the views only need clicks, so the lookup result goes straight to
    // setOnClickListener and no field is kept.
    view = finder.findRequiredView(source, R.id.me_loginout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_check, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fenxiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_sc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_qchc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_fb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.me_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the six fields that bind set; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.me_name = null;
    target.me_touxiang = null;
    target.me_login = null;
    target.me_adv = null;
    target.me_sc_num = null;
    target.me_fb_num = null;
  }
}
