/*
 * Binds a UserActivityDialog's banner view from source and sends debounced clicks on the close
 * icon to the target's doOnClick. The returned unbinder keeps the close view so that unbind can
 * null the banner field and remove the click listener. unbind may run only once and throws
 * IllegalStateException if called again.
 */
package com.peldavia.news.model.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

// Generated code from Butter Knife. Do not modify!
public class UserActivityDialog$$ViewBinder<T extends UserActivityDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView makes the banner mandatory, so binding fails if the id is absent from the
    // layout.
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner_dialog, "field 'banner'"), R.id.banner_dialog, "field 'banner'");
    View view;
    view = finder.findRequiredView(source, R.id.icon_close_ima, "method 'doOnClick'");
    // The close view is held only by the unbinder, so that its listener can be removed later.
    unbinder.closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserActivityDialog> implements Unbinder {
    private T target;

    View closeButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.banner = null;

      closeButton.setOnClickListener(null);
    }
  }
}
