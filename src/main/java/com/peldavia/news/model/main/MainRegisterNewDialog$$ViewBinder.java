/*
 * Connects MainRegisterNewDialog's opendetail text field and its close button. bind fills the
 * field and attaches a debouncing listener that calls the dialog's onClick. The close view is kept
 * on the unbinder so unbind can remove that listener. unbind clears the field and the listener
 * exactly once; a second call throws because the target reference is nulled.
 */
package com.peldavia.news.model.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class MainRegisterNewDialog$$ViewBinder<T extends MainRegisterNewDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.opendetail = finder.castView(finder.<View>findRequiredView(source, R.id.opendetail, "field 'opendetail'"), R.id.opendetail, "field 'opendetail'");
    view = finder.findRequiredView(source, R.id.rnd_close, "method 'onClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainRegisterNewDialog> implements Unbinder {
    private T target;

    /**
     * rnd_close has no field on the dialog, so the unbinder keeps this reference for listener
     * removal.
     */
    View closeView;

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
      target.opendetail = null;

      closeView.setOnClickListener(null);
    }
  }
}
