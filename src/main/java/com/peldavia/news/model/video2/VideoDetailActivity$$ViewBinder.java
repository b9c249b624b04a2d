/*
 * Binds three views of the video detail screen into fields of VideoDetailActivity and returns an
 * unbinder that clears them again. bind looks up each id in the source through the Finder, casts
 * it to the field's type and assigns it. InnerUnbinder holds the target until unbind runs; unbind
 * nulls the same three fields and then drops the target.
 */
package com.peldavia.news.model.video2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup is a required one, so a layout without one of these ids fails here instead
        // of leaving the field null.
        view = finder.findRequiredView(source, R.id.layout_temp, "field 'mTempLayout'");
        target.mTempLayout = finder.castView(view, R.id.layout_temp, "field 'mTempLayout'");
        view = finder.findRequiredView(source, R.id.detail_player, "field 'mVideoPlayer'");
        target.mVideoPlayer = finder.castView(view, R.id.detail_player, "field 'mVideoPlayer'");
        view = finder.findRequiredView(source, R.id.recyclerview_video_detail, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview_video_detail, "field 'mRecyclerView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends VideoDetailActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Because target is set to null after the first unbind, a second call throws instead
            // of quietly clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Must null the same fields that bind assigns, so a view added to bind also needs a line
         * here.
         */
        protected void unbindViews(T target) {
            target.mTempLayout = null;
            target.mVideoPlayer = null;
            target.mRecyclerView = null;
        }
    }
}
