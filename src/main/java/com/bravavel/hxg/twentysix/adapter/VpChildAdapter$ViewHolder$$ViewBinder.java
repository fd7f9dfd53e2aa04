/*
 * Connects the four view fields of VpChildAdapter.ViewHolder to the views in a row by id, and
 * disconnects them in unbind. Each lookup requires the view to exist and casts it to the field's
 * type, and the text names the field in the error when that fails. unbind sets all four fields
 * back to null.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bravavel.hxg.twentysix.R;

public class VpChildAdapter$ViewHolder$$ViewBinder<T extends VpChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_item_title, "field 'vpItemTitle'");
    target.vpItemTitle = finder.castView(view, R.id.vp_item_title, "field 'vpItemTitle'");
    view = finder.findRequiredView(source, R.id.vp_item_content, "field 'vpItemContent'");
    target.vpItemContent = finder.castView(view, R.id.vp_item_content, "field 'vpItemContent'");
    view = finder.findRequiredView(source, R.id.hq_item_time, "field 'hqItemTime'");
    target.hqItemTime = finder.castView(view, R.id.hq_item_time, "field 'hqItemTime'");
    view = finder.findRequiredView(source, R.id.vp_item, "field 'vpItem'");
    target.vpItem = finder.castView(view, R.id.vp_item, "field 'vpItem'");
  }

  @Override public void unbind(T target) {
    target.vpItemTitle = null;
    target.vpItemContent = null;
    target.hqItemTime = null;
    target.vpItem = null;
  }
}
