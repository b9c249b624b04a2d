/*
 * Binds TextSizeActivity's single RecyclerView field from the layout and returns an Unbinder. The
 * Unbinder's unbind sets that field back to null, and a second unbind throws.
 */
package com.peldavia.news.model.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class TextSizeActivity$$ViewBinder<T extends TextSizeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.textsize_recyclerview = finder.castView(finder.<View>findRequiredView(source, R.id.textsize_recyclerview, "field 'textsize_recyclerview'"), R.id.textsize_recyclerview, "field 'textsize_recyclerview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TextSizeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.textsize_recyclerview = null;
    }
  }
}
