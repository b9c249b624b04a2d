/*
 * Binds MainRegisterNewDialog's opendetail text view and sends clicks on its close view to the
 * dialog's onClick through a debouncing listener. unbind clears both and throws if it is called a
 * second time.
 */
package com.peldavia.news.model.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class MainRegisterNewDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here makes a later unbind throw.
   */
  private MainRegisterNewDialog target;

  private View closeView;

  @UiThread
  public MainRegisterNewDialog_ViewBinding(final MainRegisterNewDialog target, View source) {
    this.target = target;

    View view;
    target.opendetail = Utils.findRequiredViewAsType(source, R.id.opendetail, "field 'opendetail'", TextView.class);
    // No field of the dialog receives the close view, so closeView keeps it only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.rnd_close, "method 'onClick'");
    closeView = view;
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
    MainRegisterNewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opendetail = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
