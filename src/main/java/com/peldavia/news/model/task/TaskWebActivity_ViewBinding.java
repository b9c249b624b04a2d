/*
 * Binds the task web activity's coordinator layout, temp layout and X5 web view to its fields by
 * resource id. unbind nulls them and the target, so a second call throws.
 */
package com.peldavia.news.model.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class TaskWebActivity_ViewBinding implements Unbinder {
  private TaskWebActivity target;

  @UiThread
  public TaskWebActivity_ViewBinding(TaskWebActivity target) {
    // Uses the window's decor view as the lookup root, which holds the views only once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskWebActivity_ViewBinding(TaskWebActivity target, View source) {
    this.target = target;

    target.layout_webview = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_webview, "field 'layout_webview'", CoordinatorLayout.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
    // Every lookup is required: a missing or wrong-typed view throws while binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_webview = null;
    target.tempLayout = null;
    target.mWebView = null;
  }
}
