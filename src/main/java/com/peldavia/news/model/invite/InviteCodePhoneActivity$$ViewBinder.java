/*
 * Connects InviteCodePhoneActivity to its views. bind finds the phone, invite-code, SMS-code and
 * two password inputs, plus the submit and send-code controls, in source, then casts each to its
 * field type and stores it on the target. The submit and send-code views are both fields and click
 * targets. Each is looked up once, kept on the InnerUnbinder and given a debouncing listener that
 * calls target.onClick. unbind, allowed once, removes both listeners and nulls every field.
 */
package com.peldavia.news.model.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class InviteCodePhoneActivity$$ViewBinder<T extends InviteCodePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The found view is kept untyped on the unbinder for detaching its listener, then cast for the
    // field, so both uses share one lookup.
    unbinder.loginView = (View) finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = finder.castView(unbinder.loginView, R.id.login_btn, "field 'login_btn'");
    ((View) unbinder.loginView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // findRequiredView fails for a missing id, and the description string names the field in its
    // error.
    target.login_account = finder.castView(finder.<View>findRequiredView(source, R.id.login_account, "field 'login_account'"), R.id.login_account, "field 'login_account'");
    target.login_invitecode = finder.castView(finder.<View>findRequiredView(source, R.id.login_invitecode, "field 'login_invitecode'"), R.id.login_invitecode, "field 'login_invitecode'");
    unbinder.registerView = (View) finder.findRequiredView(source, R.id.register_send, "field 'register_send' and method 'onClick'");
    target.register_send = finder.castView(unbinder.registerView, R.id.register_send, "field 'register_send'");
    ((View) unbinder.registerView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.register_sms_code = finder.castView(finder.<View>findRequiredView(source, R.id.register_sms_code, "field 'register_sms_code'"), R.id.register_sms_code, "field 'register_sms_code'");
    target.login_password = finder.castView(finder.<View>findRequiredView(source, R.id.login_password, "field 'login_password'"), R.id.login_password, "field 'login_password'");
    target.login_password_agina = finder.castView(finder.<View>findRequiredView(source, R.id.login_password_agina, "field 'login_password_agina'"), R.id.login_password_agina, "field 'login_password_agina'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteCodePhoneActivity> implements Unbinder {
    private T target;

    View loginView;

    View registerView;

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
      // Listeners are detached through the unbinder's own view references, which stay valid even
      // after the matching target fields are nulled.
      loginView.setOnClickListener(null);
      target.login_btn = null;
      target.login_account = null;
      target.login_invitecode = null;
      registerView.setOnClickListener(null);
      target.register_send = null;
      target.register_sms_code = null;
      target.login_password = null;
      target.login_password_agina = null;
    }
  }
}
