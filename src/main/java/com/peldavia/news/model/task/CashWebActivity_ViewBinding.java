/*
 * Binds four views of the cash web activity to its fields by resource id: the toolbar, the
 * coordinator layout, the temp layout and the X5 web view. unbind releases all four.
 */
package com.peldavia.news.model.task;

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

public class CashWebActivity_ViewBinding implements Unbinder {
  private CashWebActivity target;

  @UiThread
  public CashWebActivity_ViewBinding(CashWebActivity target) {
    // Looks the views up from the window's decor view, so it must run after setContentView or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashWebActivity_ViewBinding(CashWebActivity target, View source) {
    this.target = target;

    // The id is toolbar_fixed while the field is toolbar; the string names the field if the view
    // is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fixed, "field 'toolbar'", Toolbar.class);
    target.layout_webview = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_webview, "field 'layout_webview'", CoordinatorLayout.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.toolbar = null;
    target.layout_webview = null;
    target.tempLayout = null;
    target.mWebView = null;
  }
}
