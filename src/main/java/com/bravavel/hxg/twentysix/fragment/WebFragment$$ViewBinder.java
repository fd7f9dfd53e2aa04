/*
 * Binds the layout's WebView to the fragment's web_webview field at bind time and clears it on
 * unbind, so the fragment keeps no view after its layout is gone.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bravavel.hxg.twentysix.R;
import com.tencent.smtt.sdk.WebView;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.web_webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_webview, "field 'web_webview'"), R.id.web_webview, "field 'web_webview'");
  }

  @Override
  public void unbind(T target) {
    target.web_webview = null;
  }
}
