/*
 * Looks up the activity's recycler view and guide stub by id and assigns them to its fields, then
 * clears those fields again in unbind.
 */
package com.peldavia.news.model.smallvideo.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class SmallVideoDetailActivity_ViewBinding implements Unbinder {
  private SmallVideoDetailActivity target;

  @UiThread
  public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type; the string names the field in
    // that failure.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_small_video_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.stub_guide_tip = Utils.findRequiredViewAsType(source, R.id.stub_guide_tip, "field 'stub_guide_tip'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.stub_guide_tip = null;
  }
}
