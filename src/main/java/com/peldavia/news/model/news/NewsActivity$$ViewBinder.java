/*
 * Connects a NewsActivity to its layout. bind looks up the toolbar_fixed, layout_temp and webView
 * views in source, casts each one to its field's type and assigns toolbar, tempLayout and
 * mWebView. No click listeners are attached, so the unbinder only nulls those three fields, and
 * unbind throws if it is called a second time.
 */
package com.peldavia.news.model.news;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the layout lacks the id, and castView fails when the view is not
    // of the field's type.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar_fixed, "field 'toolbar'"), R.id.toolbar_fixed, "field 'toolbar'");
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.toolbar = null;
      target.tempLayout = null;
      target.mWebView = null;
    }
  }
}
