/*
 * Binds the code TextView and the VerifyCodeEditText fields of a RewardVerifyDialog, and forwards
 * debounced clicks on the continue view to doOnClick. unbind nulls the fields and detaches the
 * listener.
 */
package com.peldavia.news.model.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.VerifyCodeEditText;

public class RewardVerifyDialog_ViewBinding implements Unbinder {
  private RewardVerifyDialog target;

  private View viewDialogReadContinue;

  @UiThread
  public RewardVerifyDialog_ViewBinding(RewardVerifyDialog target, View source) {
    this.target = target;

    View view;
    target.tv_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tv_verification_code'", TextView.class);
    // Both field lookups throw if the id is missing or the view has the wrong type, so a
    // successful bind leaves both fields non-null.
    target.edt_verification_code = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'edt_verification_code'", VerifyCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_read_continue, "method 'doOnClick'");
    viewDialogReadContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardVerifyDialog target = this.target;
    // Calling unbind twice throws because target is cleared on the first call. Nulling the fields
    // and the listener drops the references between the dialog and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_verification_code = null;
    target.edt_verification_code = null;

    viewDialogReadContinue.setOnClickListener(null);
    viewDialogReadContinue = null;
  }
}
