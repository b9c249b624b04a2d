/*
 * Butter Knife binding for ExchangeRecordActivity: it looks up the web container, state layout,
 * X5WebView and toolbar by id into the activity's fields, and unbind nulls all four, throwing if
 * the bindings were already cleared.
 */
package com.peldavia.news.model.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    // Uses the decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, naming the field in
    // its message.
    target.layout_webview = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_webview, "field 'layout_webview'", CoordinatorLayout.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fixed, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_webview = null;
    target.tempLayout = null;
    target.mWebView = null;
    target.toolbar = null;
  }
}
