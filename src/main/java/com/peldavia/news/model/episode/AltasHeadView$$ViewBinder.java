/*
 * Binds the three views of an AltasHeadView from its inflated layout and returns an unbinder that
 * releases them. bind looks up each id in source, casts the view to the field's type and stores it
 * in the target's package-visible field. unbind later nulls the same fields, and a second unbind
 * call throws.
 */
package com.peldavia.news.model.episode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.peldavia.news.R;

public class AltasHeadView$$ViewBinder<T extends AltasHeadView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.altas_head_title = finder.castView(finder.findRequiredView(source, R.id.altas_head_title, "field 'altas_head_title'"), R.id.altas_head_title, "field 'altas_head_title'");
    target.fragment_img = finder.castView(finder.findRequiredView(source, R.id.fragment_img, "field 'fragment_img'"), R.id.fragment_img, "field 'fragment_img'");
    target.rcv_altas_image = finder.castView(finder.findRequiredView(source, R.id.rcv_altas_image, "field 'rcv_altas_image'"), R.id.rcv_altas_image, "field 'rcv_altas_image'");
    return unbinder;
  }

  /**
   * Overridable hook: bind takes its unbinder from here before any field is set, so a subclass can
   * supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AltasHeadView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag. It is nulled after clearing, so a repeated unbind is
      // rejected rather than silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.altas_head_title = null;
      target.fragment_img = null;
      target.rcv_altas_image = null;
    }
  }
}
