/*
 * ButterKnife binder for ChooseTypeActivity. bind assigns the recycler view, title and button
 * fields from required views. The InnerUnbinder keeps the button view so unbind can remove its
 * listener and null the three fields. A second unbind throws because the target is nulled after
 * the first.
 */
package com.peldavia.news.model.type;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

/**
 * Binds the ChooseTypeActivity views and routes clicks on the confirm button to doOnClick.
 */
public class ChooseTypeActivity$$ViewBinder<T extends ChooseTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.choosetype_recyclerview, "field 'choosetype_recyclerview'");
    // castView takes its type from the field through generics, so no explicit cast appears; a view
    // of the wrong type fails with the field name in the message.
    target.choosetype_recyclerview = finder.castView(view, R.id.choosetype_recyclerview, "field 'choosetype_recyclerview'");
    view = finder.findRequiredView(source, R.id.choosetype_title, "field 'choosetype_title'");
    target.choosetype_title = finder.castView(view, R.id.choosetype_title, "field 'choosetype_title'");
    view = finder.findRequiredView(source, R.id.choosetype_btn, "field 'choosetype_btn' and method 'doOnClick'");
    target.choosetype_btn = finder.castView(view, R.id.choosetype_btn, "field 'choosetype_btn'");
    // Held by the unbinder so the listener can be removed through this reference when the views
    // are unbound.
    unbinder.btnView = view;
    // Debounced, so a fast double tap on confirm reaches doOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doOnClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseTypeActivity> implements Unbinder {
    private T target;

    View btnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.choosetype_recyclerview = null;
      target.choosetype_title = null;
      // The listener is removed before the field is nulled; both refer to the same view.
      btnView.setOnClickListener(null);
      target.choosetype_btn = null;
    }
  }
}
