/*
 * Connects a NewsFragment to its layout. bind assigns tabLayout, viewPager, tempLayout and
 * channel_add from their required views and sends debounced clicks on channel_add to donOnClick.
 * Because channel_add is both a field and a click source, the returned unbinder keeps it as
 * addButton so the listener can be removed later. unbind clears the four fields and the listener
 * once; a second call throws.
 */
package com.peldavia.news.model.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tablayout_news, "field 'tabLayout'"), R.id.tablayout_news, "field 'tabLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager_news, "field 'viewPager'"), R.id.viewpager_news, "field 'viewPager'");
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    View view;
    // A single lookup feeds both the field cast and the click listener, so the view is fetched
    // only once.
    view = finder.findRequiredView(source, R.id.channel_add, "field 'channel_add' and method 'donOnClick'");
    target.channel_add = finder.castView(view, R.id.channel_add, "field 'channel_add'");
    unbinder.addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.donOnClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsFragment> implements Unbinder {
    private T target;

    View addButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tabLayout = null;
      target.viewPager = null;
      target.tempLayout = null;

      // addButton still holds the view after its field is cleared, so removing the listener does
      // not depend on channel_add being set.
      addButton.setOnClickListener(null);
      target.channel_add = null;
    }
  }
}
