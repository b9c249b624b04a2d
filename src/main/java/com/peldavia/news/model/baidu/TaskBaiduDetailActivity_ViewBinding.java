/*
 * Binds the task detail screen's views into the activity's fields and attaches a debouncing
 * listener that forwards clicks on the action text view to the activity's onClick. The
 * one-argument constructor roots the lookup at the window's decor view. The action view is the
 * only one that is both stored in a field and given a listener, so its reference is also kept
 * here. unbind nulls every bound field and may run only once.
 */
package com.peldavia.news.model.baidu;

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

public class TaskBaiduDetailActivity_ViewBinding implements Unbinder {
  private TaskBaiduDetailActivity target;

  private View viewTvAction;

  @UiThread
  public TaskBaiduDetailActivity_ViewBinding(TaskBaiduDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskBaiduDetailActivity_ViewBinding(final TaskBaiduDetailActivity target, View source) {
    this.target = target;

    View view;
    // Several field names differ from their ids, for example iv_logo is found under
    // iv_logo_cash_detail, so renaming a layout id means changing this lookup and not the field.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo_cash_detail, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_cash_detail, "field 'tv_title'", TextView.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count_cash_detail, "field 'tv_view_count'", TextView.class);
    target.txt_news_ad_point = Utils.findRequiredViewAsType(source, R.id.txt_news_ad_point, "field 'txt_news_ad_point'", TextView.class);
    target.tv_detail_description = Utils.findRequiredViewAsType(source, R.id.tv_detail_description_cash_detail, "field 'tv_detail_description'", TextView.class);
    target.tv_step_desc = Utils.findRequiredViewAsType(source, R.id.tv_step_desc_cash_detail, "field 'tv_step_desc'", TextView.class);
    // One required lookup serves both uses: the view is found once, castView checks its type for
    // the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_action_cash_detail, "field 'tv_action' and method 'onClick'");
    target.tv_action = Utils.castView(view, R.id.tv_action_cash_detail, "field 'tv_action'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detail_bar_image = Utils.findRequiredViewAsType(source, R.id.detail_bar_image, "field 'detail_bar_image'", ImageView.class);
    target.tv_step_desc_title_cash_detail = Utils.findRequiredViewAsType(source, R.id.tv_step_desc_title_cash_detail, "field 'tv_step_desc_title_cash_detail'", TextView.class);
    target.rb_news_ad = Utils.findRequiredViewAsType(source, R.id.rb_news_ad, "field 'rb_news_ad'", RatingBar.class);
    target.txt_news_ad_rating = Utils.findRequiredViewAsType(source, R.id.txt_news_ad_rating, "field 'txt_news_ad_rating'", TextView.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskBaiduDetailActivity target = this.target;
    // Throws on a second call because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_title = null;
    target.tv_view_count = null;
    target.txt_news_ad_point = null;
    target.tv_detail_description = null;
    target.tv_step_desc = null;
    target.tv_action = null;
    target.detail_bar_image = null;
    target.tv_step_desc_title_cash_detail = null;
    target.rb_news_ad = null;
    target.txt_news_ad_rating = null;
    target.tempLayout = null;

    // Removing the listener frees the anonymous listener's hold on the activity.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
