/*
 * Binds MainActivity's views and click handlers. bind finds each required view by id, casts it
 * into the matching activity field, and gives each clickable view a debouncing listener that
 * forwards to the activity's doClick. It returns an InnerUnbinder that keeps the clickable views.
 * Calling unbind later removes their listeners and nulls the activity fields, and it may run only
 * once per bind.
 */
package com.peldavia.news.model.main;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.customview.NoScrollViewPagerTwo;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mViewPager = (NoScrollViewPagerTwo) finder.castView((View) finder.findRequiredView(source, R.id.viewpager_home, "field 'mViewPager'"), R.id.viewpager_home, "field 'mViewPager'");
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout_home, "field 'mTabLayout'"), R.id.tablayout_home, "field 'mTabLayout'");
    // Looked up once and held in view because the same instance is cast into the field, recorded
    // in the unbinder and given the listener.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_layout_main, "field 'toolbar_right_layout_main' and method 'doClick'");
    target.toolbar_right_layout_main = (FrameLayout) finder.castView(view, R.id.toolbar_right_layout_main, "field 'toolbar_right_layout_main'");
    unbinder.toolbarRightView = view;
    // Debounced listener; every clickable view routes to the single doClick, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.open_login, "field 'open_login' and method 'doClick'");
    target.open_login = (RelativeLayout) finder.castView(view, R.id.open_login, "field 'open_login'");
    unbinder.openLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rb_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rb_text, "field 'rb_text'"), R.id.rb_text, "field 'rb_text'");
    view = (View) finder.findRequiredView(source, R.id.open_compagin_img, "field 'open_compagin_img' and method 'doClick'");
    target.open_compagin_img = (ImageView) finder.castView(view, R.id.open_compagin_img, "field 'open_compagin_img'");
    unbinder.openCompaginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tempLayout = (TempLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    view = (View) finder.findRequiredView(source, R.id.tab_post_icon, "field 'tab_post_icon' and method 'doClick'");
    target.tab_post_icon = (ImageView) finder.castView(view, R.id.tab_post_icon, "field 'tab_post_icon'");
    unbinder.tabPostIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This view has no activity field; it is kept only in the unbinder so its listener can be
    // removed on unbind.
    view = (View) finder.findRequiredView(source, R.id.main_toolbar_left_layout, "method 'doClick'");
    unbinder.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the five clickable views; target becomes null after unbind,
   * which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View toolbarRightView;

    View openLoginView;

    View openCompaginView;

    View tabPostIconView;

    View toolbarLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the activity fields, since the
     * left-layout view has no field.
     */
    protected void releaseViews(T target) {
      target.mViewPager = null;
      target.mTabLayout = null;
      toolbarRightView.setOnClickListener(null);
      target.toolbar_right_layout_main = null;
      openLoginView.setOnClickListener(null);
      target.open_login = null;
      target.rb_text = null;
      openCompaginView.setOnClickListener(null);
      target.open_compagin_img = null;
      target.tempLayout = null;
      tabPostIconView.setOnClickListener(null);
      target.tab_post_icon = null;
      toolbarLeftView.setOnClickListener(null);
    }
  }
}
