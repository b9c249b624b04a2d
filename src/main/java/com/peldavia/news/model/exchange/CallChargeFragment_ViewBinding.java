/*
 * Binds the call-charge fragment's list and state layout into its fields from the given root view,
 * and clears them on unbind. There are no click listeners, so unbind only nulls the two fields,
 * and a second call throws because the target was already cleared.
 */
package com.peldavia.news.model.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class CallChargeFragment_ViewBinding implements Unbinder {
  private CallChargeFragment target;

  @UiThread
  public CallChargeFragment_ViewBinding(CallChargeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_call_charge, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_temp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layout_temp'", TempLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallChargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout_temp = null;
  }
}
