/*
 * Connects RegisterActivity's layout views to its fields and routes taps to its doOnClick method,
 * then undoes both on request. bind looks up each view by id in the given source, casts it into
 * the matching target field, and gives each of the four clickable views a debouncing listener. It
 * also records each clickable view on an InnerUnbinder so that unbind can remove those listeners
 * later. The register button gets only a listener and no field. The returned unbinder may be
 * unbound once; a second call throws because its target reference has been cleared.
 */
package com.peldavia.news.model.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected and overridable, so a subclass can supply its own unbinder
    // carrying extra views to clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.register_phone = finder.castView(finder.<View>findRequiredView(source, R.id.register_phone, "field 'register_phone'"), R.id.register_phone, "field 'register_phone'");
    target.register_sms_code = finder.castView(finder.<View>findRequiredView(source, R.id.register_sms_code, "field 'register_sms_code'"), R.id.register_sms_code, "field 'register_sms_code'");
    target.register_pass = finder.castView(finder.<View>findRequiredView(source, R.id.register_pass, "field 'register_pass'"), R.id.register_pass, "field 'register_pass'");
    target.register_otherInviteCode = finder.castView(finder.<View>findRequiredView(source, R.id.register_otherInviteCode, "field 'register_otherInviteCode'"), R.id.register_otherInviteCode, "field 'register_otherInviteCode'");
    // findRequiredView is used because every view here is mandatory; the description string names
    // both the field and the method, so a failed lookup reports which binding is missing.
    view = finder.findRequiredView(source, R.id.login_choose, "field 'login_choose' and method 'doOnClick'");
    target.login_choose = finder.castView(view, R.id.login_choose, "field 'login_choose'");
    // The raw view is kept on the unbinder so unbindViews can still detach this listener after the
    // target field has been nulled.
    unbinder.chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_service, "field 'login_service' and method 'doOnClick'");
    target.login_service = finder.castView(view, R.id.login_service, "field 'login_service'");
    unbinder.serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_send, "field 'register_send' and method 'doOnClick'");
    target.register_send = finder.castView(view, R.id.register_send, "field 'register_send'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    // register_btn has no field on the activity, so this view is held only by the unbinder, which
    // needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.register_btn, "method 'doOnClick'");
    unbinder.btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View chooseView;
    View serviceView;
    View sendView;
    View btnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run, so a repeated call
      // fails fast instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every field that bind assigned and removes all four click listeners, so the views no
     * longer call back into the activity.
     */
    protected void unbindViews(T target) {
      target.register_phone = null;
      target.register_sms_code = null;
      target.register_pass = null;
      target.register_otherInviteCode = null;

      chooseView.setOnClickListener(null);
      target.login_choose = null;

      serviceView.setOnClickListener(null);
      target.login_service = null;

      sendView.setOnClickListener(null);
      target.register_send = null;

      btnView.setOnClickListener(null);
    }
  }
}
