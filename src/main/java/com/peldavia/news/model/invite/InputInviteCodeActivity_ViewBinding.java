/*
 * Binds the invite code input of the activity and routes debounced clicks on the commit control to
 * onClick. It searches either the window's decor view, through the one-argument constructor, or a
 * given root. unbind clears the input field, detaches the listener, and may be called only once.
 */
package com.peldavia.news.model.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

/**
 * Binds the code input, with dialog_invite_commit wired to onClick.
 */
public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * This is set by the constructor and nulled by unbind. A null value means the bindings have
   * already been cleared.
   */
  private InputInviteCodeActivity target;

  private View viewDialogInviteCommit;

  @UiThread
  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
    // The content view must already be set, because both lookups below are required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.user_edit_name_update = Utils.findRequiredViewAsType(source, R.id.user_edit_name_update, "field 'user_edit_name_update'", EditText.class);
    // dialog_invite_commit is not stored on the target, which reaches it only through the View
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.dialog_invite_commit, "method 'onClick'");
    viewDialogInviteCommit = view;
    // The debouncing listener ignores a further click that arrives before the earlier one has been
    // dispatched, so onClick is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is taken and nulled before cleanup, so any later call throws at the check above.
    this.target = null;

    target.user_edit_name_update = null;

    // The listener holds the activity captured in the constructor. Removing it releases that
    // reference.
    viewDialogInviteCommit.setOnClickListener(null);
    viewDialogInviteCommit = null;
  }
}
