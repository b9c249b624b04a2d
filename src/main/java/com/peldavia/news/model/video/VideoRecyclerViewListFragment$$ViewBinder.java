/*
 * Connects VideoRecyclerViewListFragment's four view fields to views looked up by id in the
 * source, and returns an unbinder that nulls them again. Each lookup goes through
 * findRequiredView, which throws naming the quoted field when the id is absent. castView then
 * assigns the found view to the target's field.
 */
package com.peldavia.news.model.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class VideoRecyclerViewListFragment$$ViewBinder<T extends VideoRecyclerViewListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View recyclerViewRef;
    recyclerViewRef = finder.findRequiredView(source, R.id.recycler_fragment_news_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(recyclerViewRef, R.id.recycler_fragment_news_list, "field 'recyclerView'");
    View refreshLayoutRef;
    refreshLayoutRef = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(refreshLayoutRef, R.id.refreshLayout, "field 'mRefreshLayout'");
    View tipViewRef;
    tipViewRef = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(tipViewRef, R.id.tip_view, "field 'tipView'");
    View tempLayoutRef;
    tempLayoutRef = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = finder.castView(tempLayoutRef, R.id.layout_temp, "field 'tempLayout'");
    return unbinder;
  }

  /**
   * Overridable so that a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VideoRecyclerViewListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder clears the fields
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned; the two sets must change together.
     */
    protected void releaseViews(T target) {
      target.recyclerView = null;
      target.mRefreshLayout = null;
      target.tipView = null;
      target.tempLayout = null;

    }
  }
}
