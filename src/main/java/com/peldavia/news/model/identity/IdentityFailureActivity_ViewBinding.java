/*
 * Binds the failure message label and two buttons of the activity, and sends clicks on both
 * buttons to the one onClick method through debouncing listeners. The constructors search either
 * the window's decor view or a given root. unbind clears the label, detaches both listeners, and
 * throws on a second call.
 */
package com.peldavia.news.model.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class IdentityFailureActivity_ViewBinding implements Unbinder {
  private IdentityFailureActivity target;

  private View viewLoginIdentityReset;
  private View viewLoginIdentityFinish;

  @UiThread
  public IdentityFailureActivity_ViewBinding(IdentityFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityFailureActivity_ViewBinding(final IdentityFailureActivity target, View source) {
    this.target = target;

    // This single local is reused for both buttons. Each button is copied into its own field
    // before the local is overwritten, so unbind can reach both.
    View view;
    target.fail_content = Utils.findRequiredViewAsType(source, R.id.fail_content, "field 'fail_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_identity_reset, "method 'onClick'");
    viewLoginIdentityReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both buttons call the same handler, which receives the clicked View as its only argument.
    view = Utils.findRequiredView(source, R.id.login_identity_finish, "method 'onClick'");
    viewLoginIdentityFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fail_content = null;

    // Each listener captured the activity, so both must be removed for neither button to keep it.
    viewLoginIdentityReset.setOnClickListener(null);
    viewLoginIdentityReset = null;
    viewLoginIdentityFinish.setOnClickListener(null);
    viewLoginIdentityFinish = null;
  }
}
