/*
 * Fills TaskWebActivity's three view fields from the views found by id in source. It returns an
 * unbinder that sets those fields back to null.
 */
package com.peldavia.news.model.task;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class TaskWebActivity$$ViewBinder<T extends TaskWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing one of these ids fails the bind. The quoted
    // text names the field in that error, and castView checks the view's type.
    view = finder.findRequiredView(source, R.id.coordinator_layout_webview, "field 'layout_webview'");
    target.layout_webview = finder.<CoordinatorLayout>castView(view, R.id.coordinator_layout_webview, "field 'layout_webview'");
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = finder.<TempLayout>castView(view, R.id.layout_temp, "field 'tempLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.<X5WebView>castView(view, R.id.webView, "field 'mWebView'");
    return unbinder;
  }

  /**
   * This is overridable so that a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskWebActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Only the fields are cleared; the views themselves are left as they are.
     */
    protected void unbindViews(T target) {
      target.layout_webview = null;
      target.tempLayout = null;
      target.mWebView = null;
    }
  }
}
