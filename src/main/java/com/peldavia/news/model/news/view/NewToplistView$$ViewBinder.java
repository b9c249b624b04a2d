/*
 * Binds the recycler view field of a NewToplistView from a source view and returns an unbinder
 * that clears that field again, so bind must run before the field is read and unbind may run only
 * once.
 */
package com.peldavia.news.model.news.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class NewToplistView$$ViewBinder<T extends NewToplistView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NewToplistView$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The id is looked up inside source, and the quoted field name is only the label the finder
    // uses when it reports a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.recycler_fragment_newslist_top, "field 'recycler_fragment_newslist_top'");
    target.recycler_fragment_newslist_top = (RecyclerView) finder.castView(view, R.id.recycler_fragment_newslist_top, "field 'recycler_fragment_newslist_top'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewToplistView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call fails here instead of clearing the view
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearView(target);
      target = null;
    }

    protected void clearView(T target) {
      target.recycler_fragment_newslist_top = null;
    }
  }
}
