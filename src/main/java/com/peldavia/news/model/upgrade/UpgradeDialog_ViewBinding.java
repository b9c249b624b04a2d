/*
 * Connects an UpgradeDialog to the views of its inflated layout. It fills the close row, version
 * and message fields, and sends debounced clicks on the upgrade and close views to doOnClick,
 * which tells them apart by view id. unbind clears the fields and both listeners, and it can be
 * called only once.
 */
package com.peldavia.news.model.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  private View upgradeView;

  private View closeView;

  /**
   * Needs the dialog's inflated root; each required lookup throws, naming the field or method, if
   * its id is missing.
   */
  @UiThread
  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View because the dialog only changes its visibility.
    target.llay_close = Utils.findRequiredView(source, R.id.llay_close, "field 'llay_close'");
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_upgrade_msg = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_msg, "field 'tv_upgrade_msg'", TextView.class);
    // The upgrade and close views have no fields on the dialog; upgradeView and closeView hold
    // them only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'doOnClick'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'doOnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // target is nulled before the views are cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llay_close = null;
    target.tv_version = null;
    target.tv_upgrade_msg = null;

    upgradeView.setOnClickListener(null);
    upgradeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
