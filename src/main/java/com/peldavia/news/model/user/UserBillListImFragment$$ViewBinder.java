/*
 * Binds the bill-list fragment's recycler view and placeholder layout from source into the
 * target's fields, and returns an unbinder that nulls both fields again. Both ids are required,
 * and the unbinder may be used only once.
 */
package com.peldavia.news.model.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class UserBillListImFragment$$ViewBinder<T extends UserBillListImFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_fragment_pulsa, "field 'recyclerView_pulsa'");
    target.recyclerView_pulsa = finder.castView(view, R.id.recycler_view_fragment_pulsa, "field 'recyclerView_pulsa'");
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = finder.castView(view, R.id.layout_temp, "field 'tempLayout'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserBillListImFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // No listeners were attached in bind, so clearing the fields is all that unbinding needs.
      target.recyclerView_pulsa = null;
      target.tempLayout = null;
    }
  }
}
