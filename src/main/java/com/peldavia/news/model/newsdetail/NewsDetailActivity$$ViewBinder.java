/*
 * Binds NewsDetailActivity's annotated view fields and click handlers to the views of a layout,
 * and returns an Unbinder that later clears them. bind looks up each required id through the
 * Finder, casts the view to the field's type and stores it on the target. Five ids also get a
 * debounced listener that forwards to target.onClick. Those five views are kept on the
 * InnerUnbinder so unbind can detach their listeners. unbind is meant to run once after bind; a
 * second call throws.
 */
package com.peldavia.news.model.newsdetail;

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

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // that view is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView fails the same way when the view is not of the field's type, so a layout change
        // shows up here at bind time rather than as a later null.
        target.newsdetail_recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.newsdetail_recyclerview, "field 'newsdetail_recyclerview'"), R.id.newsdetail_recyclerview, "field 'newsdetail_recyclerview'");
        target.et_add_comment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_add_comment, "field 'et_add_comment'"), R.id.module_video_detail_add_comment, "field 'et_add_comment'");
        target.tv_textLength = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_comment_textLength, "field 'tv_textLength'"), R.id.module_video_detail_comment_textLength, "field 'tv_textLength'");
        target.rl_not_edit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'"), R.id.module_video_detail_comment_control_non_edit, "field 'rl_not_edit'");
        target.rl_edited = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_comment_control_edited, "field 'rl_edited'"), R.id.module_video_detail_comment_control_edited, "field 'rl_edited'");
        target.tempLayout = (TempLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
        target.tv_redpoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'"), R.id.module_video_comment_icon_redpoint, "field 'tv_redpoint'");
        // One local is reused for the five clickable views; iv_collect is both a field and a click
        // source, while the other four are click sources only.
        View view;
        view = (View) finder.findRequiredView(source, R.id.module_video_comment_collect, "field 'iv_collect' and method 'onClick'");
        target.iv_collect = (ImageView) finder.castView(view, R.id.module_video_comment_collect, "field 'iv_collect'");
        unbinder.collectView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself
        // after the current one, then hands the view to target.onClick, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.module_video_comment_share, "method 'onClick'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.module_video_comment_icon, "method 'onClick'");
        unbinder.iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.module_video_detail_comment_add_comment_send, "method 'onClick'");
        unbinder.sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.module_video_comment_more, "method 'onClick'");
        unbinder.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Hook for subclasses to supply their own InnerUnbinder; bind records the clickable views on
     * whatever this returns.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the five click-bound views so that unbind can still reach them after
     * bind has returned.
     */
    protected static class InnerUnbinder<T extends NewsDetailActivity> implements Unbinder {
        private T target;
        View collectView;
        View shareView;
        View iconView;
        View sendView;
        View moreView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that are already cleared, so a second unbind throws
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Clearing target only after unbindViews has run is what arms the check above for the
            // next call.
            target = null;
        }

        /**
         * Nulls every bound field and removes each listener set in bind, so the views no longer
         * call back into the activity; the collect view's listener is removed before iv_collect is
         * nulled.
         */
        protected void unbindViews(T target) {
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
