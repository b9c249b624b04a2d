/*
 * Connects InviteFragment to its views. bind finds the required web view and placeholder layout in
 * source, casts them and stores them on the target, with no click listeners. The returned
 * InnerUnbinder may be unbound once, which nulls both fields; a second call throws
 * IllegalStateException.
 */
package com.peldavia.news.model.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.webView = finder.castView(finder.<View>findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.tempLayout = finder.castView(finder.<View>findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * With no listeners registered, clearing the two fields is all that unbinding needs to
     * release.
     */
    protected void clearFields(T target) {
      target.webView = null;
      target.tempLayout = null;
    }
  }
}
