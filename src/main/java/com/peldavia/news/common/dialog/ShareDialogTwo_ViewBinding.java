/*
 * Binds ShareDialogTwo's layout: finds each required view in the inflated root, fills the two
 * annotated fields and routes clicks on seven views to doOnClick. It keeps its own reference to
 * every clicked view so unbind can detach listeners and drop references, and a second unbind
 * throws.
 */
package com.peldavia.news.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class ShareDialogTwo_ViewBinding implements Unbinder {
  @UiThread
  public ShareDialogTwo_ViewBinding(final ShareDialogTwo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llay_report, "field 'llay_report' and method 'doOnClick'");
    target.llay_report = view;
    reportView = view;
    // DebouncingOnClickListener drops a second quick tap, so doOnClick does not run twice before
    // the dialog dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'doOnClick'");
    target.iv_banner = view;
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    // This view and those after it feed only the click handler, so no dialog field is set.
    view = Utils.findRequiredView(source, R.id.llay_wechat, "method 'doOnClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_pyq, "method 'doOnClick'");
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_copylink, "method 'doOnClick'");
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_moreshare, "method 'doOnClick'");
    moreShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'doOnClick'");
    cancelView = view;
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
    ShareDialogTwo target = this.target;
    // Clearing target first makes any later call fail here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llay_report = null;
    target.iv_banner = null;

    // Listeners are removed so the views no longer point back to this dialog after unbinding.
    reportView.setOnClickListener(null);
    reportView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    moreShareView.setOnClickListener(null);
    moreShareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }

  private ShareDialogTwo target;

  private View reportView;

  private View bannerView;

  private View wechatView;

  private View pyqView;

  private View copyLinkView;

  private View moreShareView;

  private View cancelView;
}
