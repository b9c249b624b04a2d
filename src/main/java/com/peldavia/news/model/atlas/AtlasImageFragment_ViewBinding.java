/*
 * Binds the atlas image fragment's two image views and loading indicator into its fields, and
 * routes clicks on one view to the fragment's onClick through a debouncing listener; unbind
 * reverses this once. Unlike the activity bindings there is no one-argument constructor, so the
 * caller must pass the fragment's inflated root view.
 */
package com.peldavia.news.model.atlas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.peldavia.news.R;
import com.peldavia.news.common.view.LoadingFlashView;

public class AtlasImageFragment_ViewBinding implements Unbinder {
  private AtlasImageFragment target;

  private View viewFragmentClick;

  @UiThread
  public AtlasImageFragment_ViewBinding(final AtlasImageFragment target, View source) {
    this.target = target;

    View view;
    target.fragment_img_gif = Utils.findRequiredViewAsType(source, R.id.fragment_img_gif, "field 'fragment_img_gif'", PhotoView.class);
    target.fragment_img = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'fragment_img'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_click, "method 'onClick'");
    // Kept so unbind can detach the listener; the clicked view itself is not stored in the
    // fragment.
    viewFragmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadingFlashView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingFlashView'", LoadingFlashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtlasImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_img_gif = null;
    target.fragment_img = null;
    target.loadingFlashView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    viewFragmentClick.setOnClickListener(null);
    viewFragmentClick = null;
  }
}
