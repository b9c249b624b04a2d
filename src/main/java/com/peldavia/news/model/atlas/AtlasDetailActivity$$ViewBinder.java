/*
 * Binds the views and click handlers of AtlasDetailActivity for ButterKnife. bind looks up each
 * required view in source by id, casts it into the activity's matching field, and routes taps on
 * the like, dislike and share containers to the activity's onClick. The containers are kept in the
 * returned InnerUnbinder, so unbind can clear both the fields and the listeners. findRequiredView
 * throws when an id is absent, so the layout must contain every listed id.
 */
package com.peldavia.news.model.atlas;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

  public class AtlasDetailActivity$$ViewBinder<T extends AtlasDetailActivity> implements ViewBinder<T> {
    /**
     * The text passed with each lookup names the field or method, and it appears in the failure
     * message when the view is missing.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
      InnerUnbinder<T> unbinder = createUnbinder(target);
      target.activity_atlas_viewpage = finder.castView((View) finder.findRequiredView(source, R.id.activity_atlas_viewpage, "field 'activity_atlas_viewpage'"), R.id.activity_atlas_viewpage, "field 'activity_atlas_viewpage'");
      target.atlas_like_image = finder.castView((View) finder.findRequiredView(source, R.id.atlas_like_image, "field 'atlas_like_image'"), R.id.atlas_like_image, "field 'atlas_like_image'");
      target.atlas_like_text = finder.castView((View) finder.findRequiredView(source, R.id.atlas_like_text, "field 'atlas_like_text'"), R.id.atlas_like_text, "field 'atlas_like_text'");
      target.atlas_dislike_text = finder.castView((View) finder.findRequiredView(source, R.id.atlas_dislike_text, "field 'atlas_dislike_text'"), R.id.atlas_dislike_text, "field 'atlas_dislike_text'");
      target.atlas_dislike_image = finder.castView((View) finder.findRequiredView(source, R.id.atlas_dislike_image, "field 'atlas_dislike_image'"), R.id.atlas_dislike_image, "field 'atlas_dislike_image'");
      target.atlas_number = finder.castView((View) finder.findRequiredView(source, R.id.atlas_number, "field 'atlas_number'"), R.id.atlas_number, "field 'atlas_number'");
      target.share_number = finder.castView((View) finder.findRequiredView(source, R.id.share_number, "field 'share_number'"), R.id.share_number, "field 'share_number'");
      // The containers are stored on the unbinder, not the activity, because the activity has no
      // fields for them. unbind needs them here to remove the listeners.
      unbinder.likeLinear = (View) finder.findRequiredView(source, R.id.atlas_like_linear, "method 'onClick'");
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on like
      // reaches onClick once.
      unbinder.likeLinear.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      unbinder.dislikeLinear = (View) finder.findRequiredView(source, R.id.atlas_dislike_linear, "method 'onClick'");
      unbinder.dislikeLinear.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      unbinder.shareLinear = (View) finder.findRequiredView(source, R.id.atlas_share_linear, "method 'onClick'");
      unbinder.shareLinear.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AtlasDetailActivity> implements Unbinder {
      private T target;

      View likeLinear;

      View dislikeLinear;

      View shareLinear;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      /**
       * Works only once: a second call throws IllegalStateException because target is already
       * null. clearViews runs before target is nulled so that it still has the activity to clear.
       */
      @Override public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        this.target = null;
      }

      /**
       * Nulls every bound field and detaches the three listeners, so the container views no longer
       * call into the activity after unbinding.
       */
      protected void clearViews(T target) {
        target.activity_atlas_viewpage = null;
        target.atlas_like_image = null;
        target.atlas_like_text = null;
        target.atlas_dislike_text = null;
        target.atlas_dislike_image = null;
        target.atlas_number = null;
        target.share_number = null;
        likeLinear.setOnClickListener(null);
        dislikeLinear.setOnClickListener(null);
        shareLinear.setOnClickListener(null);
      }
    }
  }
