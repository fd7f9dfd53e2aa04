/*
 * Connects the six view fields of Find2Sp.ViewHolder to the views in a row and disconnects them
 * again. bind looks up each view by its id through the Finder, requires the view to exist and
 * casts it to the field's type. The text names the field in the error raised when a view is
 * missing or has the wrong type. unbind sets the same six fields back to null.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bravavel.hxg.twentysix.R;

public class Find2Sp$ViewHolder$$ViewBinder<T extends Find2Sp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view until it is cast into the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.find2_sp_img, "field 'find2SpImg'");
    target.find2SpImg = finder.castView(view, R.id.find2_sp_img, "field 'find2SpImg'");
    view = finder.findRequiredView(source, R.id.find2_sp_name, "field 'find2SpName'");
    target.find2SpName = finder.castView(view, R.id.find2_sp_name, "field 'find2SpName'");
    view = finder.findRequiredView(source, R.id.find2_sp_sc_icon, "field 'find2SpScIcon'");
    target.find2SpScIcon = finder.castView(view, R.id.find2_sp_sc_icon, "field 'find2SpScIcon'");
    view = finder.findRequiredView(source, R.id.find2_sp_sc_tv, "field 'find2SpScTv'");
    target.find2SpScTv = finder.castView(view, R.id.find2_sp_sc_tv, "field 'find2SpScTv'");
    view = finder.findRequiredView(source, R.id.find2_sp_sc_ll, "field 'find2SpScLl'");
    target.find2SpScLl = finder.castView(view, R.id.find2_sp_sc_ll, "field 'find2SpScLl'");
    view = finder.findRequiredView(source, R.id.find2_sp_item_ll, "field 'find2SpItemLl'");
    target.find2SpItemLl = finder.castView(view, R.id.find2_sp_item_ll, "field 'find2SpItemLl'");
  }

  @Override public void unbind(T target) {
    target.find2SpImg = null;
    target.find2SpName = null;
    target.find2SpScIcon = null;
    target.find2SpScTv = null;
    target.find2SpScLl = null;
    target.find2SpItemLl = null;
  }
}
