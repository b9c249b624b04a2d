/*
 * Looks up the main screen's views from a source view, stores them in fields of the MainActivity
 * target, and sends clicks on the login and stock views to the target's doClick. The one-argument
 * constructor uses the window's decor view as that source. unbind clears the fields and listeners,
 * and it can run only once: a second call throws.
 */
package com.peldavia.news.model.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.NoScrollViewPagerTwo;
import com.peldavia.news.common.view.TempLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field is what lets unbind reject a second call.
   */
  private MainActivity target;

  /**
   * The view is kept so that unbind can detach its click listener later.
   */
  private View openLoginView;

  private View getStockView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
    target.flay_main_title = Utils.findRequiredView(source, R.id.flay_main_title, "field 'flay_main_title'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'mViewPager'", NoScrollViewPagerTwo.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_home, "field 'mTabLayout'", TabLayout.class);
    target.rb_text = Utils.findRequiredViewAsType(source, R.id.rb_text, "field 'rb_text'", TextView.class);
    // A required lookup throws if the layout has no view with this id, and the message names the
    // field and method being bound.
    view = Utils.findRequiredView(source, R.id.open_login, "field 'open_login' and method 'doClick'");
    target.open_login = Utils.castView(view, R.id.open_login, "field 'open_login'", RelativeLayout.class);
    openLoginView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Both clickable views share target.doClick, which has to tell them apart from the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_get_stock, "field 'iv_get_stock' and method 'doClick'");
    target.iv_get_stock = Utils.castView(view, R.id.iv_get_stock, "field 'iv_get_stock'", ImageView.class);
    getStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind hits the null check
    // even though the fields below are being cleared.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tempLayout = null;
    target.flay_main_title = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.rb_text = null;
    target.open_login = null;
    target.iv_get_stock = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    openLoginView.setOnClickListener(null);
    openLoginView = null;
    getStockView.setOnClickListener(null);
    getStockView = null;
  }
}
