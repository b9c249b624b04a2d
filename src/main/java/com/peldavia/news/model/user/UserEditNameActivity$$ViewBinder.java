/*
 * Binds UserEditNameActivity's name field and clear button from a view source and returns an
 * unbinder that reverses both. bind stores the looked-up EditText in the target and the clear view
 * in the InnerUnbinder. Later, releaseViews nulls the field and removes the click listener. unbind
 * may run only once, after bind.
 */
package com.peldavia.news.model.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class UserEditNameActivity$$ViewBinder<T extends UserEditNameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.user_edit_name_update = finder.castView(finder.findRequiredView(source,
        R.id.user_edit_name_update, "field 'user_edit_name_update'"), R.id.user_edit_name_update, "field 'user_edit_name_update'");
    view = finder.findRequiredView(source, R.id.edit_name_clear, "method 'onClick'");
    unbinder.clearView = view;
    // Clicks on the clear view go to the target's onClick, the same method the activity uses for
    // its toolbar action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserEditNameActivity> implements Unbinder {
    private T target;

    View clearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is nulled after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.user_edit_name_update = null;

      clearView.setOnClickListener(null);
    }
  }
}
