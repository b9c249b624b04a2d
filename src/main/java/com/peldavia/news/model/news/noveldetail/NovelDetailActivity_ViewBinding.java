/*
 * Connects NovelDetailActivity's RecyclerView, loading layout and close button fields, and its
 * doOnClick handler, to views in its layout; unbind undoes all of it.
 */
package com.peldavia.news.model.news.noveldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class NovelDetailActivity_ViewBinding implements Unbinder {
  private NovelDetailActivity target;

  private View viewClose;

  private View viewBack;

  private View viewShare;

  @UiThread
  public NovelDetailActivity_ViewBinding(NovelDetailActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelDetailActivity_ViewBinding(final NovelDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the exception
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_newsdetail, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_temp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layout_temp'", TempLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'doOnClick'");
    target.iv_close = view;
    viewClose = view;
    // Each of the three click listeners is a debouncing listener that calls doOnClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    // The activity has no fields for iv_back and iv_share, so only local references are kept here,
    // which lets unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'doOnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'doOnClick'");
    viewShare = view;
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
    NovelDetailActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout_temp = null;
    target.iv_close = null;

    // Listeners are removed through the references kept here, because the activity does not hold
    // the back and share views.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
