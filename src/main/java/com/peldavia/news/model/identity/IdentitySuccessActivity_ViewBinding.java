/*
 * Attaches two TextViews, login_identityname and login_identity, to the activity's fields, from
 * either the window's decor view or a given root. No click handlers are wired, so unbind only
 * nulls the two fields and throws if it is called twice.
 */
package com.peldavia.news.model.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class IdentitySuccessActivity_ViewBinding implements Unbinder {
  private IdentitySuccessActivity target;

  @UiThread
  public IdentitySuccessActivity_ViewBinding(IdentitySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentitySuccessActivity_ViewBinding(IdentitySuccessActivity target, View source) {
    this.target = target;

    // These ids are cast to TextView here. The cast fails with an exception naming the field if
    // the view under the id is not a TextView.
    target.login_identityname = Utils.findRequiredViewAsType(source, R.id.login_identityname, "field 'login_identityname'", TextView.class);
    target.login_identity = Utils.findRequiredViewAsType(source, R.id.login_identity, "field 'login_identity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling the target makes the second call fail fast instead of silently
    // doing nothing.
    IdentitySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_identityname = null;
    target.login_identity = null;
  }
}
