/*
 * Looks up the atlas detail screen's views from a root view, stores them in the activity's fields,
 * and wires the like, dislike and share containers to the activity's single onClick handler
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * root, and the two-argument constructor does the binding. The three containers are kept in
 * private fields so unbind can detach their listeners. unbind clears every field it set and may
 * run only once, because a second call throws.
 */
package com.peldavia.news.model.atlas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class AtlasDetailActivity_ViewBinding implements Unbinder {
  private AtlasDetailActivity target;

  /**
   * Held only so unbind can remove the listener set on it; the like, dislike and share containers
   * are never written into the activity.
   */
  private View viewAtlasLikeLinear;

  private View viewAtlasDislikeLinear;

  private View viewAtlasShareLinear;

  @UiThread
  public AtlasDetailActivity_ViewBinding(AtlasDetailActivity target) {
    // The decor view is the window's top view, so every id below must be found in the activity's
    // content once its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtlasDetailActivity_ViewBinding(final AtlasDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.activity_atlas_viewpage = Utils.findRequiredViewAsType(source, R.id.activity_atlas_viewpage, "field 'activity_atlas_viewpage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.atlas_like_linear, "method 'onClick'");
    viewAtlasLikeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.atlas_like_image = Utils.findRequiredViewAsType(source, R.id.atlas_like_image, "field 'atlas_like_image'", ImageView.class);
    target.atlas_like_text = Utils.findRequiredViewAsType(source, R.id.atlas_like_text, "field 'atlas_like_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.atlas_dislike_linear, "method 'onClick'");
    viewAtlasDislikeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.atlas_dislike_text = Utils.findRequiredViewAsType(source, R.id.atlas_dislike_text, "field 'atlas_dislike_text'", TextView.class);
    target.atlas_dislike_image = Utils.findRequiredViewAsType(source, R.id.atlas_dislike_image, "field 'atlas_dislike_image'", ImageView.class);
    target.atlas_number = Utils.findRequiredViewAsType(source, R.id.atlas_number, "field 'atlas_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.atlas_share_linear, "method 'onClick'");
    viewAtlasShareLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.share_number = Utils.findRequiredViewAsType(source, R.id.share_number, "field 'share_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtlasDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here instead
    // of touching views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_atlas_viewpage = null;
    target.atlas_like_image = null;
    target.atlas_like_text = null;
    target.atlas_dislike_text = null;
    target.atlas_dislike_image = null;
    target.atlas_number = null;
    target.share_number = null;

    viewAtlasLikeLinear.setOnClickListener(null);
    viewAtlasLikeLinear = null;
    viewAtlasDislikeLinear.setOnClickListener(null);
    viewAtlasDislikeLinear = null;
    viewAtlasShareLinear.setOnClickListener(null);
    viewAtlasShareLinear = null;
  }
}
