/*
 * Binds the invite dialog's tip label under the root view passed in, and sends debounced clicks on
 * the done control to the dialog's onClick. unbind clears the label and detaches the listener, and
 * it throws if it is called again.
 */
package com.peldavia.news.model.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class InviteCodeDialog_ViewBinding implements Unbinder {
  private InviteCodeDialog target;

  private View viewDialogInviteDone;

  /**
   * There is no window-based constructor, so the caller must pass the dialog's inflated root.
   */
  @UiThread
  public InviteCodeDialog_ViewBinding(final InviteCodeDialog target, View source) {
    this.target = target;

    View view;
    target.dialog_invite_tip = Utils.findRequiredViewAsType(source, R.id.dialog_invite_tip, "field 'dialog_invite_tip'", TextView.class);
    // The done control is not stored on the dialog. This binding keeps it only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.dialog_invite_done, "method 'onClick'");
    viewDialogInviteDone = view;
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
    InviteCodeDialog target = this.target;
    // A second unbind call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_invite_tip = null;

    viewDialogInviteDone.setOnClickListener(null);
    viewDialogInviteDone = null;
  }
}
