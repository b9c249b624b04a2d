/*
 * Attaches ForgetActivity's input fields, send-code view and next button, and wires both clickable
 * views to doOnClick. bind looks up and casts each required view into its field. The send-code
 * view is both a field and a click target, while the next button only receives a listener. The
 * unbinder keeps both clickable views so that unbind can null every field, strip the listeners,
 * and refuse a second call.
 */
package com.peldavia.news.model.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names what the view is bound to, so a missing or mistyped view
    // reports the failing binding.
    view = finder.findRequiredView(source, R.id.activity_forget_edit, "field 'activity_forget_edit'");
    target.activity_forget_edit = finder.castView(view, R.id.activity_forget_edit, "field 'activity_forget_edit'");
    view = finder.findRequiredView(source, R.id.forget_sms_code, "field 'forget_sms_code'");
    target.forget_sms_code = finder.castView(view, R.id.forget_sms_code, "field 'forget_sms_code'");
    // register_send is bound as a field and as a click target, so its description names both uses.
    view = finder.findRequiredView(source, R.id.register_send, "field 'register_send' and method 'doOnClick'");
    target.register_send = finder.castView(view, R.id.register_send, "field 'register_send'");
    // The unbinder keeps its own reference because releaseFields nulls target.register_send but
    // still has to clear the listener.
    unbinder.registerSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doOnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.update_password, "field 'update_password'");
    target.update_password = finder.castView(view, R.id.update_password, "field 'update_password'");
    view = finder.findRequiredView(source, R.id.update_com_password, "field 'update_com_password'");
    target.update_com_password = finder.castView(view, R.id.update_com_password, "field 'update_com_password'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // forget_next_btn has no field, only a click binding, so the unbinder reference is the only
    // handle on it.
    view = finder.findRequiredView(source, R.id.forget_next_btn, "method 'doOnClick'");
    unbinder.forgetNextView = view;
    // Both listeners forward to the same doOnClick, which tells the buttons apart by view id.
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

  protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
    private T target;

    View registerSendView;

    View forgetNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target becomes null after the first unbind, a repeat call throws instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.activity_forget_edit = null;
      target.forget_sms_code = null;
      // Clearing goes through the unbinder's copy of the view, so it works whatever state the
      // target's field is in.
      registerSendView.setOnClickListener(null);
      target.register_send = null;
      target.update_password = null;
      target.update_com_password = null;
      target.textView = null;

      // Removing this listener releases the anonymous listener's hold on the activity.
      forgetNextView.setOnClickListener(null);
    }
  }
}
