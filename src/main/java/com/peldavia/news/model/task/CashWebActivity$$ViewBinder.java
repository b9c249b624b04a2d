/*
 * Binds CashWebActivity's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. bind asks the Finder for each required view, casts it to the field's type
 * and stores it on the target. It returns an InnerUnbinder holding the same target, and calling
 * unbind on that object nulls the four fields.
 */
package com.peldavia.news.model.task;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class CashWebActivity$$ViewBinder<T extends CashWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back if every required view
    // is found, since findRequiredView throws on a missing id.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only appears in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_fixed, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_fixed, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.coordinator_layout_webview, "field 'layout_webview'");
    target.layout_webview = finder.castView(view, R.id.coordinator_layout_webview, "field 'layout_webview'");
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = finder.castView(view, R.id.layout_temp, "field 'tempLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CashWebActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the target is dropped after the first call, unbind works only once and any later
      // call throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.toolbar = null;
      target.layout_webview = null;
      target.tempLayout = null;
      target.mWebView = null;
    }
  }
}
