/*
 * Binds the six views of the comment header layout into an AllCommentDetailContentView. Each
 * required view is found by id in the source, cast to its field's type and assigned, and the
 * returned unbinder later nulls those fields. The unbinder can be used only once, because it
 * forgets its target after clearing.
 */
package com.peldavia.news.model.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class AllCommentDetailContentView$$ViewBinder<T extends com.peldavia.news.model.video.AllCommentDetailContentView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that it holds the target. A missing view or a wrong type stops binding at
    // the failing lookup, and the field name string identifies which field failed.
    AllCommentDetailContentView$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_item_avatar, "field 'iv_avatar'");
    target.iv_avatar = (ImageView) finder.castView(view, R.id.module_video_detail_comment_item_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_item_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.module_video_detail_comment_item_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_item_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.module_video_detail_comment_item_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_item_like, "field 'iv_like'");
    target.iv_like = (ImageView) finder.castView(view, R.id.module_video_detail_comment_item_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_item_likeNum, "field 'tv_likeNum'");
    target.tv_likeNum = (TextView) finder.castView(view, R.id.module_video_detail_comment_item_likeNum, "field 'tv_likeNum'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_item_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.module_video_detail_comment_item_content, "field 'tv_content'");
    return unbinder;
  }

  protected AllCommentDetailContentView$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AllCommentDetailContentView$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.peldavia.news.model.video.AllCommentDetailContentView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws rather than clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Must list the same six fields that bind assigns, or the header keeps a reference to a view
     * after unbinding.
     */
    protected void unbindFields(T target) {
      target.iv_avatar = null;
      target.tv_name = null;
      target.tv_time = null;
      target.iv_like = null;
      target.tv_likeNum = null;
      target.tv_content = null;
    }
  }
}
