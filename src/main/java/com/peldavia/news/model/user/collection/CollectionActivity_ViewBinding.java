/*
 * Connects CollectionActivity's fields and click handler to its views. The constructor looks up
 * the tab layout, pager and edit text by id, failing if any is absent or of the wrong type. It
 * attaches debouncing click listeners to tv_edit and iv_back, both forwarding to onClick. The two
 * views are kept so unbind can detach their listeners and null the activity's fields.
 */
package com.peldavia.news.model.user.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldavia.news.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View viewTvEdit;

  private View viewIvBack;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_collection, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_collection, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_edit = null;

    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
