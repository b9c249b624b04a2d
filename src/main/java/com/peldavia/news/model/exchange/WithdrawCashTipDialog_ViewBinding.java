/*
 * Finds the dialog's content label and its acknowledge button under a root view supplied by the
 * caller, stores them on the dialog, and sends clicks on the button to the dialog's doOnClick
 * through a debouncing listener. The constructor must run before unbind. unbind then clears the
 * stored views and detaches the listener, and it throws if it is called a second time.
 */
package com.peldavia.news.model.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class WithdrawCashTipDialog_ViewBinding implements Unbinder {
  private WithdrawCashTipDialog target;

  private View viewTvKnow;

  @UiThread
  public WithdrawCashTipDialog_ViewBinding(final WithdrawCashTipDialog target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // tv_know is looked up once and serves as both the stored field and the click source, so the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'doOnClick'");
    target.tv_know = Utils.castView(view, R.id.tv_know, "field 'tv_know'", TextView.class);
    viewTvKnow = view;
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
    WithdrawCashTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_know = null;

    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
  }
}
