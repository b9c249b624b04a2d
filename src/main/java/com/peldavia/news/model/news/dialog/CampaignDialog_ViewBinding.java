/*
 * Connects a CampaignDialog to its inflated layout. The constructor looks up the campaign image
 * and close views, stores the image in the dialog's field and routes clicks on both to doOnClick.
 * unbind reverses each of these steps.
 */
package com.peldavia.news.model.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class CampaignDialog_ViewBinding implements Unbinder {
  private CampaignDialog target;

  private View viewIvClose;

  private View viewIvCampaign;

  @UiThread
  public CampaignDialog_ViewBinding(CampaignDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_campaign, "field 'iv_campaign' and method 'doOnClick'");
    target.iv_campaign = Utils.castView(view, R.id.iv_campaign, "field 'iv_campaign'", ImageView.class);
    viewIvCampaign = view;
    // The debouncing listener ignores taps that follow a handled tap too quickly, so a double tap
    // does not reach doOnClick, and so onCampaignClick, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'doOnClick'");
    viewIvClose = view;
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
    CampaignDialog target = this.target;
    // A second unbind throws because target is nulled on the first call. Removing the listeners
    // stops the views from calling back into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_campaign = null;

    viewIvCampaign.setOnClickListener(null);
    viewIvCampaign = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
