/*
 * Connects InviteCodeDialog to its views. bind finds the required tip text view and the done
 * button in source, stores the tip view on the dialog, and sends done taps through a debouncing
 * listener to target.onClick. The returned InnerUnbinder keeps the button so unbind can null the
 * field and remove that listener.
 */
package com.peldavia.news.model.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class InviteCodeDialog$$ViewBinder<T extends InviteCodeDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.dialog_invite_tip = finder.castView(finder.<View>findRequiredView(source, R.id.dialog_invite_tip, "field 'dialog_invite_tip'"), R.id.dialog_invite_tip, "field 'dialog_invite_tip'");
    unbinder.doneView = (View) finder.findRequiredView(source, R.id.dialog_invite_done, "method 'onClick'");
    ((View) unbinder.doneView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteCodeDialog> implements Unbinder {
    private T target;

    View doneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind call is caught here and throws instead
      // of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.dialog_invite_tip = null;

      doneView.setOnClickListener(null);
    }
  }
}
