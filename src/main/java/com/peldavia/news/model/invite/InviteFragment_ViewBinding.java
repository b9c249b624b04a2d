/*
 * Attaches the fragment's web view and its TempLayout container, found under a root view the
 * caller supplies. No listeners are involved, so unbind only nulls the two fields and throws on a
 * repeated call.
 */
package com.peldavia.news.model.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  @UiThread
  public InviteFragment_ViewBinding(InviteFragment target, View source) {
    this.target = target;

    // Both views are project classes. The cast fails with an exception naming the field if the
    // view under the id is of another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    target.mTempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'mTempLayout'", TempLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so the check above catches any second call.
    this.target = null;

    target.mWebView = null;
    target.mTempLayout = null;
  }
}
