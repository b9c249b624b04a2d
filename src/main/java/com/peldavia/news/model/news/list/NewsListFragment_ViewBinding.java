/*
 * Connects NewsListFragment's four bound view fields to views looked up by id in the given root
 * view, and clears them again in unbind.
 */
package com.peldavia.news.model.news.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_news_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'mTempLayout'", TempLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    // Nulling target makes a second unbind throw; the four view fields on the fragment are then
    // set to null, so the fragment no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTempLayout = null;
    target.mRefreshLayout = null;
    target.tipView = null;
  }
}
