/*
 * Binds PhoneActivity's code, number, password and tip views from source, and sends debounced
 * clicks on the send-code view and the next button to doOnClick. register_send is both a field and
 * a click target, so its view is looked up once and then reused for the cast, the unbinder and the
 * listener. clearFields undoes the binding: it removes both listeners and nulls the seven bound
 * fields, after which the activity's view references are null. unbind may run only once and throws
 * IllegalStateException on a repeat call.
 */
package com.peldavia.news.model.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

// Generated code from Butter Knife. Do not modify!
public class PhoneActivity$$ViewBinder<T extends PhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.register_send, "field 'register_send' and method 'doOnClick'");
    target.register_send = finder.castView(view, R.id.register_send, "field 'register_send'");
    unbinder.registerSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    // Each of these fields is required; if any id is missing from the layout, binding fails at
    // that line.
    target.forget_sms_code = finder.castView(finder.findRequiredView(source, R.id.forget_sms_code, "field 'forget_sms_code'"), R.id.forget_sms_code, "field 'forget_sms_code'");
    target.phone_tip = finder.castView(finder.findRequiredView(source, R.id.phone_tip, "field 'phone_tip'"), R.id.phone_tip, "field 'phone_tip'");
    target.phone_account_tip = finder.castView(finder.findRequiredView(source, R.id.phone_account_tip, "field 'phone_account_tip'"), R.id.phone_account_tip, "field 'phone_account_tip'");
    target.phone_account = finder.castView(finder.findRequiredView(source, R.id.phone_account, "field 'phone_account'"), R.id.phone_account, "field 'phone_account'");
    target.phone_password = finder.castView(finder.findRequiredView(source, R.id.phone_password, "field 'phone_password'"), R.id.phone_password, "field 'phone_password'");
    target.phone_password_again = finder.castView(finder.findRequiredView(source, R.id.phone_password_again, "field 'phone_password_again'"), R.id.phone_password_again, "field 'phone_password_again'");
    // The next button is not kept on the activity; only the unbinder holds it, so that its
    // listener can be removed.
    view = finder.findRequiredView(source, R.id.forget_next_btn, "method 'doOnClick'");
    unbinder.nextButton = view;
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

  protected static class InnerUnbinder<T extends PhoneActivity> implements Unbinder {
    private T target;

    View registerSendView;
    View nextButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      // Listeners are removed through the unbinder's own references, because the activity's fields
      // are being nulled here too.
      registerSendView.setOnClickListener(null);
      target.register_send = null;
      target.forget_sms_code = null;
      target.phone_tip = null;
      target.phone_account_tip = null;
      target.phone_account = null;
      target.phone_password = null;
      target.phone_password_again = null;

      nextButton.setOnClickListener(null);
    }
  }
}
