/*
 * Binds two text inputs, a submit button and a tip label of the identity screen to the activity's
 * fields, and forwards debounced clicks on the button to onClick. Either constructor may be used:
 * one searches the window's decor view, and the other searches a given root. Each lookup is
 * required. unbind nulls the four fields, removes the listener, and throws if it is called again.
 */
package com.peldavia.news.model.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class IdentityAuthActivity_ViewBinding implements Unbinder {
  private IdentityAuthActivity target;

  private View viewLoginIdentityBtn;

  @UiThread
  public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthActivity_ViewBinding(final IdentityAuthActivity target, View source) {
    this.target = target;

    View view;
    target.login_identityname = Utils.findRequiredViewAsType(source, R.id.login_identityname, "field 'login_identityname'", EditText.class);
    target.login_identity = Utils.findRequiredViewAsType(source, R.id.login_identity, "field 'login_identity'", EditText.class);
    // The button is found once and then cast to TextView, so a widget of another type fails with a
    // message naming login_identity_btn. The same View also receives the click listener.
    view = Utils.findRequiredView(source, R.id.login_identity_btn, "field 'login_identity_btn' and method 'onClick'");
    target.login_identity_btn = Utils.castView(view, R.id.login_identity_btn, "field 'login_identity_btn'", TextView.class);
    viewLoginIdentityBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookups are independent of each other, so binding this label after the listener is set
    // changes nothing.
    target.uvt_count_tip = Utils.findRequiredViewAsType(source, R.id.uvt_count_tip, "field 'uvt_count_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_identityname = null;
    target.login_identity = null;
    target.login_identity_btn = null;
    target.uvt_count_tip = null;

    // The listener closes over the activity, so it must be removed here for the button to stop
    // holding it.
    viewLoginIdentityBtn.setOnClickListener(null);
    viewLoginIdentityBtn = null;
  }
}
