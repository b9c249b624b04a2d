/*
 * Wires CouponFragment to its layout with Butter Knife: it looks up the recycler, state container
 * and shop button by id into the fragment's fields and routes shop button clicks to doOnClick
 * through a debouncing listener. unbind clears those fields and the listener, and throws if called
 * a second time.
 */
package com.peldavia.news.model.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_temp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layout_temp'", TempLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_enter, "field 'iv_shop_enter' and method 'doOnClick'");
    target.iv_shop_enter = view;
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
    CouponFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout_temp = null;
    target.iv_shop_enter = null;

    view.setOnClickListener(null);
    view = null;
  }
}
