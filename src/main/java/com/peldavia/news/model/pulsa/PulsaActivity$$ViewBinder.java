/*
 * Attaches a PulsaActivity's tab layout and view pager from a source and clears them again. bind
 * finds both views as required views and casts them into the activity's fields. The returned
 * InnerUnbinder keeps the activity until unbind nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.peldavia.news.model.pulsa;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;

public class PulsaActivity$$ViewBinder<T extends PulsaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so any failure reported by the finder identifies
    // which view was missing or of the wrong type.
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout_pulsa, "field 'mTabLayout'"), R.id.tablayout_pulsa, "field 'mTabLayout'");
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager_pulsa, "field 'mViewPager'"), R.id.viewpager_pulsa, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PulsaActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
    }
  }
}
