/*
 * Binds a PulsaRecordActivity's layout views to its fields by id and returns an unbinder that
 * nulls them again. Every view is required: findRequiredView fails if an id is missing, and
 * castView converts each view to the field's type. The activity's onKeyDown and changeTab use the
 * bound web view, so they rely on bind having run. No click listeners are bound, so the unbinder
 * only needs the target, and unbind may run once.
 */
package com.peldavia.news.model.pulsa;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class PulsaRecordActivity$$ViewBinder<T extends PulsaRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The label string names the field in the failure message if the view is missing or has the
    // wrong type.
    target.layout_webview = finder.castView(finder.findRequiredView(source, R.id.coordinator_layout_webview, "field 'layout_webview'"), R.id.coordinator_layout_webview, "field 'layout_webview'");
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar_fixed, "field 'toolbar'"), R.id.toolbar_fixed, "field 'toolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PulsaRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    /**
     * Only the four fields set by bind are cleared.
     */
    protected void unbindFields(T target) {
      target.layout_webview = null;
      target.tempLayout = null;
      target.mWebView = null;
      target.toolbar = null;
    }
  }
}
