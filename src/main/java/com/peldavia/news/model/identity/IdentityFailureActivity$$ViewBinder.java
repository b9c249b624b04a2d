/*
 * Binds IdentityFailureActivity's message text field and attaches debouncing click listeners to
 * its reset and finish views, both forwarding to the activity's onClick. The two clickable views
 * are kept only in the InnerUnbinder, not as activity fields, so unbind can detach their listeners
 * before the target is released.
 */
package com.peldavia.news.model.identity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class IdentityFailureActivity$$ViewBinder<T extends IdentityFailureActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fail_content, "field 'fail_content'");
    target.fail_content = (TextView) finder.castView(view, R.id.fail_content, "field 'fail_content'");
    // The description names only the method, since this view has no field on the activity; a
    // missing id still throws at bind time.
    view = finder.findRequiredView(source, R.id.login_identity_reset, "method 'onClick'");
    unbinder.resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_identity_finish, "method 'onClick'");
    unbinder.finishButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IdentityFailureActivity> implements Unbinder {
    private T target;

    View resetButton;
    View finishButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.fail_content = null;
      resetButton.setOnClickListener(null);
      finishButton.setOnClickListener(null);
    }
  }
}
