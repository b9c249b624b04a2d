/*
 * Connects a PhoneDialog to its inflated views. bind assigns the two tip TextViews and gives both
 * buttons one shared click listener that forwards to the dialog's onClick. The returned
 * InnerUnbinder keeps the button views so that unbind can clear the fields and listeners. Unbind
 * may be called only once; a second call throws IllegalStateException.
 */
package com.peldavia.news.model.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class PhoneDialog$$ViewBinder<T extends PhoneDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tv_tip_1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_tip_1, "field 'tv_tip_1'"), R.id.tv_tip_1, "field 'tv_tip_1'");
    target.tv_tip_2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_tip_2, "field 'tv_tip_2'"), R.id.tv_tip_2, "field 'tv_tip_2'");
    // One debouncing listener serves both buttons, so a quick repeat tap on either is dropped;
    // onClick tells the buttons apart by view id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    };
    // The button views are held by the unbinder, not the dialog, because the dialog has no fields
    // for them.
    unbinder.cancelView = finder.findRequiredView(source, R.id.dialog_change_bind_cancel, "method 'onClick'");
    unbinder.cancelView.setOnClickListener(listener);
    unbinder.okView = finder.findRequiredView(source, R.id.dialog_change_bind_ok, "method 'onClick'");
    unbinder.okView.setOnClickListener(listener);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PhoneDialog> implements Unbinder {
    private T target;

    View cancelView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tv_tip_1 = null;
      target.tv_tip_2 = null;
      cancelView.setOnClickListener(null);
      okView.setOnClickListener(null);
    }
  }
}
