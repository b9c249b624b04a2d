/*
 * Assigns CollectListFragment's view fields from views found by id under the given root and routes
 * clicks on the delete text to doOnClick. unbind clears those fields and the click listener, and
 * it can run only once, because a second call throws IllegalStateException.
 */
package com.peldavia.news.model.user.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class CollectListFragment_ViewBinding implements Unbinder {
  private CollectListFragment target;

  private View viewTvDelete;

  @UiThread
  public CollectListFragment_ViewBinding(final CollectListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout, so the layout must contain all six views.
    target.layout_temp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layout_temp'", TempLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_collect_news, "field 'mRecyclerView'", RecyclerView.class);
    target.rlay_bottombar = Utils.findRequiredView(source, R.id.rlay_bottombar, "field 'rlay_bottombar'");
    target.ckb_all_selected = Utils.findRequiredViewAsType(source, R.id.ckb_all_selected, "field 'ckb_all_selected'", CheckBox.class);
    // A single lookup serves both the tv_delete field and the doOnClick handler.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'doOnClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // Kept so unbind can detach the click listener after the fragment's fields are cleared.
    viewTvDelete = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap opens one
    // confirmation dialog.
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
    CollectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.layout_temp = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rlay_bottombar = null;
    target.ckb_all_selected = null;
    target.tv_delete = null;

    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
