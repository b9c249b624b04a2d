/*
 * Wires DeleteItemDialog's views to its fields and click handler, then undoes that wiring on
 * request. bind looks up the reason list and the OK button in the source view, storing the button
 * in an InnerUnbinder. unbind clears the field and the button's listener, and may run only once.
 */
package com.peldavia.news.model.news.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class DeleteItemDialog$$ViewBinder<T extends DeleteItemDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field in that error.
    target.choosetype_recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.choosetype_recyclerview, "field 'choosetype_recyclerview'"), R.id.choosetype_recyclerview, "field 'choosetype_recyclerview'");
    View view;
    view = finder.findRequiredView(source, R.id.deleteitem_ok, "method 'onClick'");
    unbinder.viewDeleteOk = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // OK does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the button it wired, so unbindViews can detach the listener without
   * looking the view up again.
   */
  protected static class InnerUnbinder<T extends DeleteItemDialog> implements Unbinder {
    private T target;

    View viewDeleteOk;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target afterwards makes a second unbind call throw rather than clear fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.choosetype_recyclerview = null;
      viewDeleteOk.setOnClickListener(null);
    }
  }
}
