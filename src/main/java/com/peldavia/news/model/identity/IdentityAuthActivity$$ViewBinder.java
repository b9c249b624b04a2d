/*
 * Wires the identity form's views into an IdentityAuthActivity and undoes that wiring later. bind
 * looks up four required views by id and casts them into the activity's fields. It gives the
 * submit button a debouncing click listener that forwards to the activity's onClick. It returns an
 * InnerUnbinder that remembers that button, so unbind can later detach the listener and null the
 * fields.
 */
package com.peldavia.news.model.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class IdentityAuthActivity$$ViewBinder<T extends IdentityAuthActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the description string, when the layout lacks this id, so a
    // renamed id breaks binding at runtime instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.login_identityname, "field 'login_identityname'");
    target.login_identityname = (EditText) finder.castView(view, R.id.login_identityname, "field 'login_identityname'");
    view = finder.findRequiredView(source, R.id.login_identity, "field 'login_identity'");
    target.login_identity = (EditText) finder.castView(view, R.id.login_identity, "field 'login_identity'");
    view = finder.findRequiredView(source, R.id.login_identity_btn, "field 'login_identity_btn' and method 'onClick'");
    target.login_identity_btn = (TextView) finder.castView(view, R.id.login_identity_btn, "field 'login_identity_btn'");
    // The same view is kept here as well as in the activity field, so clearViews can remove its
    // listener regardless of the field being nulled.
    unbinder.loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uvt_count_tip, "field 'uvt_count_tip'");
    target.uvt_count_tip = (TextView) finder.castView(view, R.id.uvt_count_tip, "field 'uvt_count_tip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IdentityAuthActivity> implements Unbinder {
    private T target;

    View loginButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.login_identityname = null;
      target.login_identity = null;
      loginButton.setOnClickListener(null);
      target.login_identity_btn = null;
      target.uvt_count_tip = null;
    }
  }
}
