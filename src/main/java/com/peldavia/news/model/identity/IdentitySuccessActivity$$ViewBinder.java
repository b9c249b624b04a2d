/*
 * Binds IdentitySuccessActivity's name and ID-number views into its fields. No view here gets a
 * click listener, so the unbinder stores no views and clearViews only nulls the two fields. bind
 * throws when either id is missing from the layout, and unbind throws if called a second time.
 */
package com.peldavia.news.model.identity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class IdentitySuccessActivity$$ViewBinder<T extends IdentitySuccessActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_identityname, "field 'login_identityname'");
    // The form screen's binder casts these same ids to EditText; here TextView is enough because
    // the activity only calls setText on them.
    target.login_identityname = (TextView) finder.castView(view, R.id.login_identityname, "field 'login_identityname'");
    view = finder.findRequiredView(source, R.id.login_identity, "field 'login_identity'");
    target.login_identity = (TextView) finder.castView(view, R.id.login_identity, "field 'login_identity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IdentitySuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.login_identityname = null;
      target.login_identity = null;
    }
  }
}
