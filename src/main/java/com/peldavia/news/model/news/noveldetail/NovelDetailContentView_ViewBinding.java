/*
 * Finds the header's title, source, time, content, source-link and tip views inside the inflated
 * root and assigns them to NovelDetailContentView's fields. Taps on the source link are routed to
 * its doOnClick. unbind clears the fields and the listener.
 */
package com.peldavia.news.model.news.noveldetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class NovelDetailContentView_ViewBinding implements Unbinder {
  private NovelDetailContentView target;

  private View viewSourceUrl;

  @UiThread
  public NovelDetailContentView_ViewBinding(final NovelDetailContentView target, View source) {
    this.target = target;

    View view;
    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
    target.tv_news_resources = Utils.findRequiredViewAsType(source, R.id.tv_news_resources, "field 'tv_news_resources'", TextView.class);
    target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tv_news_time'", TextView.class);
    target.tv_news_content = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tv_news_content'", TextView.class);
    // The source link is looked up once as a plain View; that reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_news_source_url, "field 'tv_news_source_url' and method 'doOnClick'");
    // The same view is cast to TextView for the field; the cast throws if the view in the layout
    // is not a TextView.
    target.tv_news_source_url = Utils.castView(view, R.id.tv_news_source_url, "field 'tv_news_source_url'", TextView.class);
    viewSourceUrl = view;
    // The tap is debounced before it reaches doOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOnClick(v);
      }
    });
    target.llay_reco_tip = Utils.findRequiredView(source, R.id.llay_reco_tip, "field 'llay_reco_tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelDetailContentView target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so the binding stops holding
    // the content view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_news_title = null;
    target.tv_news_resources = null;
    target.tv_news_time = null;
    target.tv_news_content = null;
    target.tv_news_source_url = null;
    target.llay_reco_tip = null;

    // The listener is removed through the kept reference, because the field on the target has
    // already been set to null.
    viewSourceUrl.setOnClickListener(null);
    viewSourceUrl = null;
  }
}
