/*
 * Binds each view the activity needs, looked up by id, into its fields, and sends clicks on seven
 * of them to the activity's single onClick through debouncing listeners. bind finds every view
 * with findRequiredView, casts it with castView, and keeps each clickable view on the
 * InnerUnbinder it returns. That unbinder's unbind may run once: it removes the seven click
 * listeners, nulls the fifteen view fields it set, then drops the target so a second call throws
 * IllegalStateException.
 */
package com.peldavia.news.model.video;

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

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ViewBinder<T> {

    /**
     * The quoted description passed with each lookup names the field and method that needed the
     * view, so a missing id can be reported in terms of the activity's members.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored on it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.player = finder.castView(finder.findRequiredView(source, R.id.web_player, "field 'player'"), R.id.web_player, "field 'player'");
        View view;
        // A view that is both a field and a click source is looked up once and reused for the
        // cast, the unbinder slot and the listener.
        view = finder.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
        target.iv_return = finder.castView(view, R.id.iv_return, "field 'iv_return'");
        unbinder.backButtonView = view;
        // Every clickable view forwards to the same target.onClick, which tells them apart by view
        // id; the debouncing base class drops a repeat click that arrives before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
        unbinder.shareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.iv_off_the_shelf = finder.castView(finder.findRequiredView(source, R.id.iv_off_the_shelf, "field 'iv_off_the_shelf'"), R.id.iv_off_the_shelf, "field 'iv_off_the_shelf'");
        target.rv_detail = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_recyclerView, "field 'rv_detail'"), R.id.module_video_detail_recyclerView, "field 'rv_detail'");
        // The comment-share, comment-icon, send and collect views follow the same pattern: one
        // lookup, then field, unbinder slot and listener.
        view = finder.findRequiredView(source, R.id.module_video_comment_share, "field 'iv_comment_share' and method 'onClick'");
        target.iv_comment_share = finder.castView(view, R.id.module_video_comment_share, "field 'iv_comment_share'");
        unbinder.commentShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.module_video_comment_icon, "field 'iv_comment' and method 'onClick'");
        target.iv_comment = finder.castView(view, R.id.module_video_comment_icon, "field 'iv_comment'");
        unbinder.commentIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.et_add_comment = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_add_comment, "field 'et_add_comment'"), R.id.module_video_detail_add_comment, "field 'et_add_comment'");
        view = finder.findRequiredView(source, R.id.module_video_detail_comment_add_comment_send, "field 'btn_send_comment' and method 'onClick'");
        target.btn_send_comment = finder.castView(view, R.id.module_video_detail_comment_add_comment_send, "field 'btn_send_comment'");
        unbinder.sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_textLength = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_comment_textLength, "field 'tv_textLength'"), R.id.module_video_detail_comment_textLength, "field 'tv_textLength'");
        target.rl_not_edit = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'"), R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'");
        target.rl_edited = finder.castView(finder.findRequiredView(source, R.id.module_video_detail_comment_control_edited, "field 'rl_edited'"), R.id.module_video_detail_comment_control_edited, "field 'rl_edited'");
        target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
        target.tv_redpoint = finder.castView(finder.findRequiredView(source, R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'"), R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'");
        view = finder.findRequiredView(source, R.id.module_video_comment_collect, "field 'iv_collect' and method 'onClick'");
        target.iv_collect = finder.castView(view, R.id.module_video_comment_collect, "field 'iv_collect'");
        unbinder.collectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This view has no field on the activity, only a click handler, so it is kept solely on
        // the unbinder so its listener can be removed later.
        view = finder.findRequiredView(source, R.id.module_video_comment_more, "method 'onClick'");
        unbinder.moreButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind and the seven views whose click listeners must be detached;
     * the non-clickable views are only reached through the target's fields.
     */
    protected static class InnerUnbinder<T extends VideoDetailActivity> implements Unbinder {
        private T target;

        View backButtonView;
        View shareButtonView;
        View commentShareView;
        View commentIconView;
        View sendButtonView;
        View collectButtonView;
        View moreButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only check always runs; target is set to null only after unbindViews
         * has used it.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        /**
         * Walks the bindings in the order bind made them, detaching each listener before nulling
         * the matching field; moreButtonView has only a listener to remove.
         */
        protected void unbindViews(T target) {
            target.player = null;

            backButtonView.setOnClickListener(null);
            target.iv_return = null;
            shareButtonView.setOnClickListener(null);
            target.iv_share = null;
            target.iv_off_the_shelf = null;
            target.rv_detail = null;
            commentShareView.setOnClickListener(null);
            target.iv_comment_share = null;
            commentIconView.setOnClickListener(null);
            target.iv_comment = null;
            target.et_add_comment = null;
            sendButtonView.setOnClickListener(null);
            target.btn_send_comment = null;
            target.tv_textLength = null;
            target.rl_not_edit = null;
            target.rl_edited = null;
            target.tempLayout = null;
            target.tv_redpoint = null;
            collectButtonView.setOnClickListener(null);
            target.iv_collect = null;
            moreButtonView.setOnClickListener(null);
        }
    }
}
