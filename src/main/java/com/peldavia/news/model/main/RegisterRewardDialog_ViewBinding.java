/*
 * Connects RegisterRewardDialog's reward and close images to its doOnClick through debouncing
 * listeners. It keeps both views so unbind can detach them, and a second unbind throws.
 */
package com.peldavia.news.model.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class RegisterRewardDialog_ViewBinding implements Unbinder {
  private RegisterRewardDialog target;

  private View rewardView;

  private View closeView;

  @UiThread
  public RegisterRewardDialog_ViewBinding(final RegisterRewardDialog target, View source) {
    this.target = target;

    View view;
    // Both views call the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_reward, "method 'doOnClick'");
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'doOnClick'");
    closeView = view;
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
    // The target field is checked directly, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rewardView.setOnClickListener(null);
    rewardView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
