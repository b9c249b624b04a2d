/*
 * Binds a VideoFragment's views to its fields and sends clicks on the channel-add view to its
 * donOnClick handler. bind finds each required view in the source, casts it into the matching
 * target field, and returns an InnerUnbinder that clears those fields later. The unbinder works
 * once only: unbind nulls its target reference, so a second call throws.
 */
package com.peldavia.news.model.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class VideoFragment$$ViewBinder<T extends com.peldavia.news.model.video.VideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tablayout_news, "field 'tabLayout'"), R.id.tablayout_news, "field 'tabLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager_news, "field 'viewPager'"), R.id.viewpager_news, "field 'viewPager'");
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    view = finder.findRequiredView(source, R.id.channel_add, "field 'channel_add' and method 'donOnClick'");
    target.channel_add = finder.castView(view, R.id.channel_add, "field 'channel_add'");
    // The raw view is kept on the unbinder because unbind must still remove this click listener
    // after the target's field has been nulled.
    unbinder.channelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.donOnClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.peldavia.news.model.video.VideoFragment> implements Unbinder {
    private T target;

    View channelAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, and clearing the bindings twice is treated as a
      // usage error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.tempLayout = null;
      channelAddView.setOnClickListener(null);
      target.channel_add = null;
    }
  }
}
