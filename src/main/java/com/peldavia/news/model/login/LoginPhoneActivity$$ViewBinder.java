/*
 * Binds LoginPhoneActivity's login button, account and password fields, and register view from
 * source, and sends clicks on the button and register view to the target's onClick. bind returns
 * an InnerUnbinder that keeps the two clickable views. Its unbind clears both listeners and nulls
 * the three fields, and a second call throws.
 */
package com.peldavia.news.model.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = (TextView) finder.castView(view, R.id.login_btn, "field 'login_btn'");
    inner.loginView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.login_account = (EditText) finder.castView(finder.findRequiredView(source, R.id.login_account, "field 'login_account'"), R.id.login_account, "field 'login_account'");
    target.login_password = (EditText) finder.castView(finder.findRequiredView(source, R.id.login_password, "field 'login_password'"), R.id.login_password, "field 'login_password'");
    // login_daftar has no field on the target and is kept only in the unbinder, so its listener
    // can be cleared later.
    view = finder.findRequiredView(source, R.id.login_daftar, "method 'onClick'");
    inner.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginPhoneActivity> implements Unbinder {
    private T target;

    View loginView;

    View registerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      loginView.setOnClickListener(null);
      target.login_btn = null;
      target.login_account = null;
      target.login_password = null;
      registerView.setOnClickListener(null);
    }
  }
}
