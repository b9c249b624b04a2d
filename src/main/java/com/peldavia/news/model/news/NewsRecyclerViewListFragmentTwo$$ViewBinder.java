/*
 * Binds the three view fields of NewsRecyclerViewListFragmentTwo by id from the given source,
 * using findRequiredView so a missing view fails during bind rather than later. It returns an
 * unbinder that holds the target and, on unbind, sets the same three fields back to null.
 */
package com.peldavia.news.model.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.common.view.TipView;

// Generated code from Butter Knife. Do not modify!
public class NewsRecyclerViewListFragmentTwo$$ViewBinder<T extends NewsRecyclerViewListFragmentTwo> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_fragment_news_list, "field 'recyclerView'"), R.id.recycler_fragment_news_list, "field 'recyclerView'");
    target.tipView = finder.castView(finder.findRequiredView(source, R.id.tip_view, "field 'tipView'"), R.id.tip_view, "field 'tipView'");
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    return unbinder;
  }

  /**
   * Kept as an overridable hook, so a subclass binder can return an unbinder whose clearViews also
   * clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsRecyclerViewListFragmentTwo> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the target here is what makes a second unbind call fail the null check above.
      target = null;
    }

    protected void clearViews(T target) {
      target.recyclerView = null;
      target.tipView = null;
      target.tempLayout = null;
    }
  }
}
