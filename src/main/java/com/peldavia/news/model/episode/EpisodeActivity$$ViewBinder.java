/*
 * Binds the episode screen's views into the activity's fields and routes five clickable views to
 * the activity's single onClick. It returns an unbinder that later undoes this. bind looks up each
 * view by ID in source, casts it to the field's type and assigns it to target. Four of the
 * clickable views have no field on the activity, so the unbinder records all five clickable views
 * as they are wired. That lets unbind detach their listeners after the activity's own fields have
 * been nulled. The unbinder clears its target on the first unbind and throws on any later call.
 */
package com.peldavia.news.model.episode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class EpisodeActivity$$ViewBinder<T extends EpisodeActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup so that each click view can be stored on it as soon
   * as it is wired. findRequiredView fails at once if an ID is absent from source. The quoted
   * description strings appear only in the failure messages.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    EpisodeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.newsdetail_recyclerview, "field 'newsdetail_recyclerview'");
    target.newsdetail_recyclerview = (RecyclerView) finder.castView(view, R.id.newsdetail_recyclerview, "field 'newsdetail_recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.module_video_detail_add_comment, "field 'et_add_comment'");
    target.et_add_comment = (EditText) finder.castView(view, R.id.module_video_detail_add_comment, "field 'et_add_comment'");
    view = (View) finder.findRequiredView(source, R.id.module_video_detail_comment_textLength, "field 'tv_textLength'");
    target.tv_textLength = (TextView) finder.castView(view, R.id.module_video_detail_comment_textLength, "field 'tv_textLength'");
    view = (View) finder.findRequiredView(source, R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'");
    target.rl_not_edit = (RelativeLayout) finder.castView(view, R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'");
    view = (View) finder.findRequiredView(source, R.id.module_video_detail_comment_control_edited, "field 'rl_edited'");
    target.rl_edited = (RelativeLayout) finder.castView(view, R.id.module_video_detail_comment_control_edited, "field 'rl_edited'");
    view = (View) finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = (TempLayout) finder.castView(view, R.id.layout_temp, "field 'tempLayout'");
    view = (View) finder.findRequiredView(source, R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'");
    target.tv_redpoint = (TextView) finder.castView(view, R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_f, "field 'linearlayout_f'");
    target.linearlayout_f = (LinearLayout) finder.castView(view, R.id.linearlayout_f, "field 'linearlayout_f'");
    // This lookup's message names both uses because the collect view is the iv_collect field and
    // also a click source.
    view = (View) finder.findRequiredView(source, R.id.module_video_comment_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = (ImageView) finder.castView(view, R.id.module_video_comment_collect, "field 'iv_collect'");
    unbinder.collectView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows too closely on one
    // already handled. It then forwards to the activity's onClick, which tells the buttons apart
    // by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Share, comment, send and more have no field on the activity. The unbinder's reference is the
    // only one kept for detaching their listeners.
    view = (View) finder.findRequiredView(source, R.id.module_video_comment_share, "method 'onClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.module_video_comment_icon, "method 'onClick'");
    unbinder.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.module_video_detail_comment_add_comment_send, "method 'onClick'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.module_video_comment_more, "method 'onClick'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclassed binder can return an InnerUnbinder subclass with its own
   * unbindViews.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and the five click views until unbind. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends com.peldavia.news.model.episode.EpisodeActivity> implements Unbinder {
    private T target;

    View collectView;

    View shareView;

    View commentView;

    View sendView;

    View moreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target makes the check above fail on any later call, and it drops the
      // activity reference.
      target = null;
    }

    protected void unbindViews(T target) {
      target.newsdetail_recyclerview = null;
      target.et_add_comment = null;
      target.tv_textLength = null;
      target.rl_not_edit = null;
      target.rl_edited = null;
      target.tempLayout = null;
      target.tv_redpoint = null;
      target.linearlayout_f = null;
      // Listeners are cleared through the stored views, not the activity fields. iv_collect is
      // nulled only after its listener is removed, and the other four views never had a field.
      collectView.setOnClickListener(null);
      target.iv_collect = null;
      shareView.setOnClickListener(null);
      commentView.setOnClickListener(null);
      sendView.setOnClickListener(null);
      moreView.setOnClickListener(null);
    }
  }
}
