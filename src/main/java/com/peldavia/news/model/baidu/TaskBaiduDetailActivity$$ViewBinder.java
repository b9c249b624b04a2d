/*
 * Binds the detail activity's views by resource id into its fields and routes clicks on the action
 * view to the activity's onClick through a debounced listener. bind fills every field in one pass
 * and returns an unbinder that holds the activity and the action view. Calling unbind on that
 * unbinder nulls the same fields and removes the click listener. A second call to unbind throws
 * because the target is already cleared.
 */
package com.peldavia.news.model.baidu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class TaskBaiduDetailActivity$$ViewBinder<T extends com.peldavia.news.model.baidu.TaskBaiduDetailActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the action view can be recorded on it
    // while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the layout has no view with
    // that id, so every id listed here must exist in the activity's layout.
    target.iv_logo = finder.castView(finder.findRequiredView(source, R.id.iv_logo_cash_detail,
        "field 'iv_logo'"), R.id.iv_logo_cash_detail, "field 'iv_logo'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title_cash_detail,
        "field 'tv_title'"), R.id.tv_title_cash_detail, "field 'tv_title'");
    target.tv_view_count = finder.castView(finder.findRequiredView(source, R.id.tv_view_count_cash_detail, "field 'tv_view_count'"), R.id.tv_view_count_cash_detail, "field 'tv_view_count'");
    target.txt_news_ad_point = finder.castView(finder.findRequiredView(source, R.id.txt_news_ad_point, "field 'txt_news_ad_point'"), R.id.txt_news_ad_point, "field 'txt_news_ad_point'");
    target.tv_detail_description = finder.castView(finder.findRequiredView(source, R.id.tv_detail_description_cash_detail, "field 'tv_detail_description'"), R.id.tv_detail_description_cash_detail, "field 'tv_detail_description'");
    target.tv_step_desc = finder.castView(finder.findRequiredView(source, R.id.tv_step_desc_cash_detail, "field 'tv_step_desc'"), R.id.tv_step_desc_cash_detail, "field 'tv_step_desc'");
    View view;
    // The action view is looked up once into a local because it is cast into a field, stored on
    // the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.tv_action_cash_detail, "field 'tv_action' and method 'onClick'");
    target.tv_action = finder.castView(view, R.id.tv_action_cash_detail, "field 'tv_action'");
    // Kept on the unbinder so releaseViews can clear the listener on the view itself, independent
    // of the field being nulled.
    unbinder.actionView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, and then forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detail_bar_image = finder.castView(finder.findRequiredView(source,
        R.id.detail_bar_image, "field 'detail_bar_image'"), R.id.detail_bar_image,
        "field 'detail_bar_image'");
    target.tv_step_desc_title_cash_detail = finder.castView(finder.findRequiredView(source, R.id.tv_step_desc_title_cash_detail, "field 'tv_step_desc_title_cash_detail'"), R.id.tv_step_desc_title_cash_detail, "field 'tv_step_desc_title_cash_detail'");
    target.rb_news_ad = finder.castView(finder.findRequiredView(source, R.id.rb_news_ad, "field 'rb_news_ad'"), R.id.rb_news_ad, "field 'rb_news_ad'");
    target.txt_news_ad_rating = finder.castView(finder.findRequiredView(source, R.id.txt_news_ad_rating, "field 'txt_news_ad_rating'"), R.id.txt_news_ad_rating, "field 'txt_news_ad_rating'");
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own InnerUnbinder that releases more views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind runs; actionView is package-private so bind can set it after
   * construction.
   */
  protected static class InnerUnbinder<T extends com.peldavia.news.model.baidu.TaskBaiduDetailActivity>
      implements Unbinder {
    private T target;

    View actionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag: it is null only after a completed unbind.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      T target = this.target;
      // Views are released before target is nulled, so releaseViews still receives the live
      // activity.
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
     target.iv_logo = null;
    target.tv_title = null;
    target.tv_view_count = null;
    target.txt_news_ad_point = null;
    target.tv_detail_description = null;
    target.tv_step_desc = null;
    // Removing the listener drops the anonymous listener's reference to the activity; actionView
    // is set in bind, so releaseViews relies on bind having run first.
    actionView.setOnClickListener(null);
    target.tv_action = null;
    target.detail_bar_image = null;
    target.tv_step_desc_title_cash_detail = null;
    target.rb_news_ad = null;
    target.txt_news_ad_rating = null;
    target.tempLayout = null;
    }
  }
}
