/*
 * Binds the task detail activity's views to its fields by resource id and routes clicks on the
 * action text view to the activity's doClick. The action view is kept in actionView so unbind can
 * detach its listener after nulling every bound field and the target. Calling unbind twice throws.
 */
package com.peldavia.news.model.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Held only so unbind can remove the click listener; the target's fields are nulled separately.
   */
  private View actionView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    // Scratch reference so the same view can be cast, stored and given a listener without a second
    // lookup.
    View view;
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo_cash_detail, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_cash_detail, "field 'tv_title'", TextView.class);
    target.txt_news_ad_point = Utils.findRequiredViewAsType(source, R.id.txt_news_ad_point, "field 'txt_news_ad_point'", TextView.class);
    target.tv_install_count = Utils.findRequiredViewAsType(source, R.id.tv_install_count_cash_detail, "field 'tv_install_count'", TextView.class);
    target.tv_step_desc = Utils.findRequiredViewAsType(source, R.id.tv_step_desc_cash_detail, "field 'tv_step_desc'", TextView.class);
    target.tv_detail_description = Utils.findRequiredViewAsType(source, R.id.tv_detail_description_cash_detail, "field 'tv_detail_description'", TextView.class);
    // The untyped lookup is used here because the raw view is needed for the listener as well as
    // the cast field.
    view = Utils.findRequiredView(source, R.id.tv_action_cash_detail, "field 'tv_action' and method 'doClick'");
    target.tv_action = Utils.castView(view, R.id.tv_action_cash_detail, "field 'tv_action'", TextView.class);
    actionView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a fast double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    target.detail_bar_image = Utils.findRequiredViewAsType(source, R.id.detail_bar_image, "field 'detail_bar_image'", ImageView.class);
    target.rb_news_ad = Utils.findRequiredViewAsType(source, R.id.rb_news_ad, "field 'rb_news_ad'", RatingBar.class);
    target.txt_news_ad_rating = Utils.findRequiredViewAsType(source, R.id.txt_news_ad_rating, "field 'txt_news_ad_rating'", TextView.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_title = null;
    target.txt_news_ad_point = null;
    target.tv_install_count = null;
    target.tv_step_desc = null;
    target.tv_detail_description = null;
    target.tv_action = null;
    target.detail_bar_image = null;
    target.rb_news_ad = null;
    target.txt_news_ad_rating = null;
    target.tempLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
