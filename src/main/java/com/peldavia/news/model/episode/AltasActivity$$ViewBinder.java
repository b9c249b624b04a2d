/*
 * Connects an AltasActivity to its inflated layout. bind looks up each view id in the source,
 * casts it into the matching activity field, and wires five click targets so every tap lands in
 * the activity's single onClick. The views that carry listeners are kept in an InnerUnbinder,
 * which bind returns. Calling unbind on it later nulls the activity fields and detaches those
 * listeners, and it may be called only once per binding.
 */
package com.peldavia.news.model.episode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class AltasActivity$$ViewBinder<T extends com.peldavia.news.model.episode.AltasActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail instead of
   * leaving a field null. The description string names the field or method for that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.newsdetail_recyclerview = finder.castView(finder.findRequiredView(source, R.id.newsdetail_recyclerview, "field 'newsdetail_recyclerview'"), R.id.newsdetail_recyclerview, "field 'newsdetail_recyclerview'");
    target.et_add_comment = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_add_comment, "field 'et_add_comment'"), R.id.module_video_detail_add_comment, "field 'et_add_comment'");
    target.tv_textLength = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_comment_textLength, "field 'tv_textLength'"), R.id.module_video_detail_comment_textLength, "field 'tv_textLength'");
    target.rl_not_edit = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'"), R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'");
    target.rl_edited = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_comment_control_edited, "field 'rl_edited'"), R.id.module_video_detail_comment_control_edited, "field 'rl_edited'");
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    target.tv_redpoint = finder.castView(finder.findRequiredView(source, R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'"), R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'");
    // The collect view is both a field and a click target, so it is looked up once and used for
    // both.
    view = finder.findRequiredView(source, R.id.module_video_comment_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = finder.castView(view, R.id.module_video_comment_collect, "field 'iv_collect'");
    unbinder.collectView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been reset, so a quick double tap reaches onClick once. All five targets share the same
    // handler, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share, icon, send and more have no activity field. Keeping them in the unbinder is the only
    // reference that lets unbind remove their listeners.
    view = finder.findRequiredView(source, R.id.module_video_comment_share, "method 'onClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.module_video_comment_icon, "method 'onClick'");
    unbinder.iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_add_comment_send, "method 'onClick'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.module_video_comment_more, "method 'onClick'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the specified target. **/
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that was given a listener. target also serves as the bound
   * flag: it is non-null until unbind runs.
   */
  protected static class InnerUnbinder<T extends com.peldavia.news.model.episode.AltasActivity> implements Unbinder {
    private T target;

    View collectView;

    View shareView;

    View iconView;

    View sendView;

    View moreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws rather than touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned and detaches all five click listeners, so after unbinding
     * the views no longer hold anonymous listeners that reference the target.
     */
    protected void releaseViews(T target) {
      target.newsdetail_recyclerview = null;

      target.et_add_comment = null;

      target.tv_textLength = null;

      target.rl_not_edit = null;

      target.rl_edited = null;

      target.tempLayout = null;

      target.tv_redpoint = null;

      collectView.setOnClickListener(null);
      target.iv_collect = null;

      shareView.setOnClickListener(null);
      iconView.setOnClickListener(null);
      sendView.setOnClickListener(null);
      moreView.setOnClickListener(null);
    }
  }
}
