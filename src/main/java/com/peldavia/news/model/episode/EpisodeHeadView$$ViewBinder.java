/*
 * Binds the single title view of an EpisodeHeadView and returns an unbinder that clears it. bind
 * finds the id in source, casts it to a TextView and stores it in the target's field. unbind nulls
 * that field once and throws if called again, since a null target marks the bindings as already
 * cleared.
 */
package com.peldavia.news.model.episode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class EpisodeHeadView$$ViewBinder<T extends EpisodeHeadView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.episode_head_view_title = finder.castView(finder.findRequiredView(source, R.id.episode_head_view_title, "field 'episode_head_view_title'"), R.id.episode_head_view_title, "field 'episode_head_view_title'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EpisodeHeadView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.episode_head_view_title = null;
    }
  }
}
