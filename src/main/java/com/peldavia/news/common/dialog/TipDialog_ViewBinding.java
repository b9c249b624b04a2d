/*
 * Binds TipDialog's two text views and routes container taps to doOnClick; unbind drops those
 * references and may run only once.
 */
package com.peldavia.news.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class TipDialog_ViewBinding implements Unbinder {
  @UiThread
  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    // Throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rlay_container, "method 'doOnClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialog target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }

  private TipDialog target;

  private View containerView;
}
