/*
 * Binds tv_reward of a RewardTipDialog and sends debounced clicks on the rlay_container view to
 * doOnClick, which dismisses. unbind undoes both.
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

public class RewardTipDialog_ViewBinding implements Unbinder {
  private RewardTipDialog target;

  private View viewRlayContainer;

  @UiThread
  public RewardTipDialog_ViewBinding(RewardTipDialog target, View source) {
    this.target = target;

    View view;
    // Fails at once if tv_reward is absent or is not a TextView.
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_container, "method 'doOnClick'");
    viewRlayContainer = view;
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
    RewardTipDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of touching released views.
    // Removing the listener stops the container from calling dismiss.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reward = null;

    viewRlayContainer.setOnClickListener(null);
    viewRlayContainer = null;
  }
}
