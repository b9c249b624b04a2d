/*
 * Binds four views of a news list fragment from an inflated layout, and later clears them. bind
 * looks up each required view by id, casts it, and stores it into the target's package-visible
 * fields. It then returns an unbinder that nulls the same four fields and can be used only once.
 */
package com.peldavia.news.model.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;

public class NewsRecyclerViewListFragment$$ViewBinder<T extends NewsRecyclerViewListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The unbinder is made before the lookups so it holds the same target that the assignments
    // below fill in.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source, so the layout must contain all
    // four ids.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_fragment_news_list, "field 'recyclerView'"), R.id.recycler_fragment_news_list, "field 'recyclerView'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.tipView = (TipView) finder.castView((View) finder.findRequiredView(source, R.id.tip_view, "field 'tipView'"), R.id.tip_view, "field 'tipView'");
    target.tempLayout = (TempLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsRecyclerViewListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, because target is set to null after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.recyclerView = null;
      target.mRefreshLayout = null;
      target.tipView = null;
      target.tempLayout = null;
    }
  }
}
