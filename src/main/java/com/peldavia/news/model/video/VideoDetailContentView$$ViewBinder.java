/*
 * Wires VideoDetailContentView's four TextView fields to views found by id in a given source, then
 * returns an unbinder that clears them again. Each lookup is required, so a missing view fails the
 * bind, with the field's name in the error message.
 */
package com.peldavia.news.model.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class VideoDetailContentView$$ViewBinder<T extends com.peldavia.news.model.video.VideoDetailContentView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Built through an overridable hook before any field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_title, "field 'tv_title'"), R.id.module_video_detail_title, "field 'tv_title'");
    target.tv_readCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_readCount, "field 'tv_readCount'"), R.id.module_video_detail_readCount, "field 'tv_readCount'");
    target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_time, "field 'tv_time'"), R.id.module_video_detail_time, "field 'tv_time'");
    target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.module_video_detail_content, "field 'tv_content'"), R.id.module_video_detail_content, "field 'tv_content'");
    return unbinder;
  }

  /**
   * Subclasses can return an InnerUnbinder subtype whose releaseViews also clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.peldavia.news.model.video.VideoDetailContentView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Nulling target is what the check above uses to detect cleared bindings.
      target = null;
    }

    protected void releaseViews(T target) {
      target.tv_title = null;
      target.tv_readCount = null;
      target.tv_time = null;
      target.tv_content = null;
    }
  }
}
