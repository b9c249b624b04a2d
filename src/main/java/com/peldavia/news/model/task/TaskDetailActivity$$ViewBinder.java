/*
 * Binds TaskDetailActivity's eleven view fields by id and wires the action button's clicks to the
 * activity's doClick. bind looks up, casts and stores each required view in turn, and also saves
 * the action view in the unbinder's clickTarget. The unbinder's unbind nulls every field and uses
 * clickTarget to detach the click listener, and it works only once per bind.
 */
package com.peldavia.news.model.task;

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

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo_cash_detail, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo_cash_detail, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_title_cash_detail, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title_cash_detail, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.txt_news_ad_point, "field 'txt_news_ad_point'");
    target.txt_news_ad_point = finder.castView(view, R.id.txt_news_ad_point, "field 'txt_news_ad_point'");
    view = finder.findRequiredView(source, R.id.tv_install_count_cash_detail, "field 'tv_install_count'");
    target.tv_install_count = finder.castView(view, R.id.tv_install_count_cash_detail, "field 'tv_install_count'");
    view = finder.findRequiredView(source, R.id.tv_step_desc_cash_detail, "field 'tv_step_desc'");
    target.tv_step_desc = finder.castView(view, R.id.tv_step_desc_cash_detail, "field 'tv_step_desc'");
    view = finder.findRequiredView(source, R.id.tv_detail_description_cash_detail, "field 'tv_detail_description'");
    target.tv_detail_description = finder.castView(view, R.id.tv_detail_description_cash_detail, "field 'tv_detail_description'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_action_cash_detail, "field 'tv_action' and method 'doClick'");
    target.tv_action = finder.castView(view, R.id.tv_action_cash_detail, "field 'tv_action'");
    // The unbinder keeps its own reference to the action view, so clearFields can remove the
    // listener without going through the activity's field.
    unbinder.clickTarget = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession and forwards the
    // rest to doClick, which applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_bar_image, "field 'detail_bar_image'");
    target.detail_bar_image = finder.castView(view, R.id.detail_bar_image, "field 'detail_bar_image'");
    view = finder.findRequiredView(source, R.id.rb_news_ad, "field 'rb_news_ad'");
    target.rb_news_ad = finder.castView(view, R.id.rb_news_ad, "field 'rb_news_ad'");
    view = finder.findRequiredView(source, R.id.txt_news_ad_rating, "field 'txt_news_ad_rating'");
    target.txt_news_ad_rating = finder.castView(view, R.id.txt_news_ad_rating, "field 'txt_news_ad_rating'");
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = finder.castView(view, R.id.layout_temp, "field 'tempLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskDetailActivity> implements Unbinder {
    private T target;

    /**
     * Set once in bind; it cannot be null when unbind runs, since a bind that fails before the
     * action view throws and returns no unbinder.
     */
    View clickTarget;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears the fields and drops the target, and any later call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.iv_logo = null;
      target.tv_title = null;
      target.txt_news_ad_point = null;
      target.tv_install_count = null;
      target.tv_step_desc = null;
      target.tv_detail_description = null;
      // The listener is removed before the field is nulled, because it captures the activity and
      // would otherwise keep it reachable from the view.
      clickTarget.setOnClickListener(null);
      target.tv_action = null;
      target.detail_bar_image = null;
      target.rb_news_ad = null;
      target.txt_news_ad_rating = null;
      target.tempLayout = null;
    }
  }
}
