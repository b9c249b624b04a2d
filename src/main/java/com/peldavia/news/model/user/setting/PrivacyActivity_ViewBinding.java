/*
 * Binds the privacy screen's text view into PrivacyActivity's tv_privacy field from a view tree,
 * and clears that field on unbind. The one-argument constructor uses the activity window's decor
 * view as the tree. Unbind may run only once.
 */
package com.peldavia.news.model.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if privacy_text is missing or is not a TextView,
    // so the field is never left null after construction.
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'tv_privacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling target before clearing the field makes a second unbind call hit the exception above.
    this.target = null;

    target.tv_privacy = null;
  }
}
