/*
 * Binds tv_reward of a RewardFirstTipDialog and forwards debounced tv_ok clicks to doOnClick.
 * unbind clears both the field and the listener.
 */
package com.peldavia.news.model.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class RewardFirstTipDialog_ViewBinding implements Unbinder {
  private RewardFirstTipDialog target;

  private View viewTvOk;

  @UiThread
  public RewardFirstTipDialog_ViewBinding(RewardFirstTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_reward is missing from the layout or is not a TextView.
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'doOnClick'");
    viewTvOk = view;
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
    RewardFirstTipDialog target = this.target;
    // A second unbind throws, because target is nulled before anything else is cleared. Removing
    // the listener keeps tv_ok from calling into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reward = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
