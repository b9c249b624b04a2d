/*
 * Binds ChooseAgeActivity's age RecyclerView, title and content texts, and finish button by
 * resource id, and routes finish-button clicks to the activity's doClick through a debouncing
 * listener. bind casts each found view into the matching target field and returns an InnerUnbinder
 * that keeps the finish view. unbind may run once: it removes that listener, nulls all four
 * fields, then clears its target, so a second call throws.
 */
package com.peldavia.news.model.type;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class ChooseAgeActivity$$ViewBinder<T extends ChooseAgeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.module_type_age_recyclerview, "field 'rv_age'");
    target.rv_age = finder.castView(view, R.id.module_type_age_recyclerview, "field 'rv_age'");
    view = finder.findRequiredView(source, R.id.module_choose_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.module_choose_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.module_choose_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.module_choose_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.module_type_finish, "field 'module_type_finish' and method 'doClick'");
    target.module_type_finish = finder.castView(view, R.id.module_type_finish, "field 'module_type_finish'");
    // Kept separately so the click listener can be removed even after module_type_finish is
    // nulled.
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseAgeActivity> implements Unbinder {
    private T target;

    View finishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared; a repeat call throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.rv_age = null;
      target.tv_title = null;
      target.tv_content = null;
      // The listener is detached before the field is cleared; both refer to the same view.
      finishView.setOnClickListener(null);
      target.module_type_finish = null;
    }
  }
}
