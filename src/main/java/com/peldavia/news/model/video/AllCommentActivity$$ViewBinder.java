/*
 * Wires the all-comments screen's views into its activity. bind finds six required views by
 * resource id in the source, casts each to the type of its field, stores it on the target and
 * returns an unbinder. That unbinder later sets the same six fields back to null. It works only
 * once, because it drops its target after the first unbind.
 */
package com.peldavia.news.model.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class AllCommentActivity$$ViewBinder<T extends com.peldavia.news.model.video.AllCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target it will later clear.
    // The quoted field name passed with each id is what the lookup reports when a view is missing
    // or has the wrong type.
    AllCommentActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_item_replylist, "field 'rv_allSubComment'");
    target.rv_allSubComment = (RecyclerView) finder.castView(view, R.id.module_video_detail_comment_item_replylist, "field 'rv_allSubComment'");
    view = finder.findRequiredView(source, R.id.icon_return, "field 'iv_return'");
    target.iv_return = (ImageView) finder.castView(view, R.id.icon_return, "field 'iv_return'");
    view = finder.findRequiredView(source, R.id.module_allcomment_edt, "field 'et_add_comment'");
    target.et_add_comment = (EditText) finder.castView(view, R.id.module_allcomment_edt, "field 'et_add_comment'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_add_comment_send, "field 'btn_send_comment'");
    target.btn_send_comment = (TextView) finder.castView(view, R.id.module_video_detail_comment_add_comment_send, "field 'btn_send_comment'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_textLength, "field 'tv_textLength'");
    target.tv_textLength = (TextView) finder.castView(view, R.id.module_video_detail_comment_textLength, "field 'tv_textLength'");
    view = finder.findRequiredView(source, R.id.module_video_detail_comment_control_edited, "field 'rl_edited'");
    target.rl_edited = (RelativeLayout) finder.castView(view, R.id.module_video_detail_comment_control_edited, "field 'rl_edited'");
    return unbinder;
  }

  protected AllCommentActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AllCommentActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.peldavia.news.model.video.AllCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind call fails
      // loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind assigns. A field added to bind must also be nulled
     * here, or the activity keeps a reference to that view after unbinding.
     */
    protected void unbindFields(T target) {
      target.rv_allSubComment = null;
      target.iv_return = null;
      target.et_add_comment = null;
      target.btn_send_comment = null;
      target.tv_textLength = null;
      target.rl_edited = null;
    }
  }
}
