/*
 * Connects InputInviteCodeActivity to its inflated views. bind finds the required invite-code
 * input and the commit button in source, stores the input on the target, and forwards commit taps
 * through a debouncing listener to target.onClick. The returned InnerUnbinder keeps the button so
 * unbind can clear the target's field and detach that listener, and a second unbind throws.
 */
package com.peldavia.news.model.invite;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class InputInviteCodeActivity$$ViewBinder<T extends InputInviteCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.user_edit_name_update = finder.castView(finder.<View>findRequiredView(source, R.id.user_edit_name_update, "field 'user_edit_name_update'"), R.id.user_edit_name_update, "field 'user_edit_name_update'");
    unbinder.clickView = (View) finder.findRequiredView(source, R.id.dialog_invite_commit, "method 'onClick'");
    ((View) unbinder.clickView).setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends InputInviteCodeActivity> implements Unbinder {
    private T target;

    View clickView;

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
      target.user_edit_name_update = null;

      // clickView is always set by bind before the unbinder is returned; removing the listener
      // drops the anonymous listener's reference to the target.
      clickView.setOnClickListener(null);
    }
  }
}
