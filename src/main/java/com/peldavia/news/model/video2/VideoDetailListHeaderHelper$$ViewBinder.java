/*
 * Binds ten views of the video detail header layout into VideoDetailListHeaderHelper's fields and
 * returns an unbinder that clears them. bind looks up each id in the source, which is the inflated
 * header view passed to ButterKnife.bind in createView. It casts each view to its field's type and
 * assigns it. InnerUnbinder keeps the target until unbind nulls the same ten fields and then drops
 * the target.
 */
package com.peldavia.news.model.video2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class VideoDetailListHeaderHelper$$ViewBinder<T extends VideoDetailListHeaderHelper> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Every lookup is required, so a header layout missing any of these ids fails during
        // binding instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.tv_video_title, "field 'mVideoTitle'");
        target.mVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'mVideoTitle'");
        view = finder.findRequiredView(source, R.id.rlay_publisher_info, "field 'mPublisherInfo'");
        // No cast is needed here, because the field is declared as a plain View.
        target.mPublisherInfo = view;
        view = finder.findRequiredView(source, R.id.iv_publisher_avatar, "field 'mPublisherAvatar'");
        target.mPublisherAvatar = finder.castView(view, R.id.iv_publisher_avatar, "field 'mPublisherAvatar'");
        view = finder.findRequiredView(source, R.id.tv_publisher_name, "field 'mPublisherName'");
        target.mPublisherName = finder.castView(view, R.id.tv_publisher_name, "field 'mPublisherName'");
        view = finder.findRequiredView(source, R.id.tv_publish_date, "field 'mPublisherDate'");
        target.mPublisherDate = finder.castView(view, R.id.tv_publish_date, "field 'mPublisherDate'");
        view = finder.findRequiredView(source, R.id.tv_statement, "field 'mStatement'");
        target.mStatement = finder.castView(view, R.id.tv_statement, "field 'mStatement'");
        // castView converts the found view to the field's CheckBox type; if the layout uses a
        // different widget class under this id, binding fails.
        view = finder.findRequiredView(source, R.id.ckb_video_like, "field 'mLike'");
        target.mLike = finder.castView(view, R.id.ckb_video_like, "field 'mLike'");
        view = finder.findRequiredView(source, R.id.ckb_video_dislike, "field 'mDislike'");
        target.mDislike = finder.castView(view, R.id.ckb_video_dislike, "field 'mDislike'");
        view = finder.findRequiredView(source, R.id.tv_video_like_count, "field 'mLikeCount'");
        target.mLikeCount = finder.castView(view, R.id.tv_video_like_count, "field 'mLikeCount'");
        view = finder.findRequiredView(source, R.id.tv_video_dislike_count, "field 'mDislikeCount'");
        target.mDislikeCount = finder.castView(view, R.id.tv_video_dislike_count, "field 'mDislikeCount'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends VideoDetailListHeaderHelper> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Clearing target after the first unbind makes any later call throw instead of running
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Must cover exactly the fields that bind assigns; adding a binding above needs a matching
         * null here.
         */
        protected void unbindViews(T target) {
            target.mVideoTitle = null;
            target.mPublisherInfo = null;
            target.mPublisherAvatar = null;
            target.mPublisherName = null;
            target.mPublisherDate = null;
            target.mStatement = null;
            target.mLike = null;
            target.mDislike = null;
            target.mLikeCount = null;
            target.mDislikeCount = null;
        }
    }
}
