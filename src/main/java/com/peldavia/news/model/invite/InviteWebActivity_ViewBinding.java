/*
 * Binds the invite page's toolbar, coordinator layout, TempLayout and web view to the activity's
 * fields. The one-argument constructor searches the window's decor view, and the other searches a
 * given root. There are no click handlers, so unbind only clears the four fields and throws if it
 * is called twice.
 */
package com.peldavia.news.model.invite;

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

public class InviteWebActivity_ViewBinding implements Unbinder {
  private InviteWebActivity target;

  @UiThread
  public InviteWebActivity_ViewBinding(InviteWebActivity target) {
    // The layout must already be on the window, because all four lookups are required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteWebActivity_ViewBinding(InviteWebActivity target, View source) {
    this.target = target;

    // Several field names differ from their ids, for example toolbar_fixed for toolbar. Error
    // messages name the field, not the id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fixed, "field 'toolbar'", Toolbar.class);
    target.layout_webview = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_webview, "field 'layout_webview'", CoordinatorLayout.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated call stops at the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.layout_webview = null;
    target.tempLayout = null;
    target.mWebView = null;
  }
}
