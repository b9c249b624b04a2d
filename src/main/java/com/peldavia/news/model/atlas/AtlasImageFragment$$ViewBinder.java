/*
 * Binds the views of an AtlasImageFragment layout into the fragment's fields and sends taps on the
 * fragment_click view to its onClick. bind returns an InnerUnbinder that undoes both. bind must
 * run after the view hierarchy exists, and unbind runs once after it; a second unbind throws.
 */
package com.peldavia.news.model.atlas;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.peldavia.news.R;
import com.peldavia.news.common.view.LoadingFlashView;

public class AtlasImageFragment$$ViewBinder<T extends AtlasImageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the click view found below can be stored on it and
    // cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.fragment_img_gif = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_img_gif, "field 'fragment_img_gif'"), R.id.fragment_img_gif, "field 'fragment_img_gif'");
    target.fragment_img = finder.castView(finder.<View>findRequiredView(source, R.id.fragment_img, "field 'fragment_img'"), R.id.fragment_img, "field 'fragment_img'");
    target.loadingFlashView = finder.castView(finder.<View>findRequiredView(source, R.id.loading, "field 'loadingFlashView'"), R.id.loading, "field 'loadingFlashView'");
    // Only the click view is kept on the unbinder, because it is not a fragment field and
    // clearFields must remove its listener.
    unbinder.clickView = finder.findRequiredView(source, R.id.fragment_click, "method 'onClick'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onClick only once.
    unbinder.clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AtlasImageFragment> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, which makes unbind a one-shot
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.fragment_img_gif = null;
      target.fragment_img = null;
      target.loadingFlashView = null;
      clickView.setOnClickListener(null);
    }
  }
}
