/*
 * Wires a DeleteItemDialog to its layout. It assigns the RecyclerView with id recyclerview_reason
 * to mRecyclerView and sends tv_ok clicks to doOnClick. unbind undoes both.
 */
package com.peldavia.news.model.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class DeleteItemDialog_ViewBinding implements Unbinder {
  private DeleteItemDialog target;

  private View viewTvOk;

  @UiThread
  public DeleteItemDialog_ViewBinding(DeleteItemDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, so a
    // layout mismatch fails at binding time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_reason, "field 'mRecyclerView'", RecyclerView.class);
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
    DeleteItemDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
