/*
 * Wires the bill-list activity's views to its fields and click handler. bind looks up each
 * required view in source by id, casts it onto the matching field of target, and attaches
 * debouncing click listeners to the exchange and share-layout views, both of which call
 * target.doOnClick. The two clickable views are kept in the returned InnerUnbinder. Its unbind
 * clears the fields and detaches those listeners, and it may run only once per bind.
 */
package com.peldavia.news.model.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velrano.widget.viewpager.NoScrollViewPager;
import com.peldavia.news.R;

public class UserBillListActivity$$ViewBinder<T extends UserBillListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_login, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager_login, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.send_share, "field 'send_share'");
    target.send_share = finder.castView(view, R.id.send_share, "field 'send_share'");
    view = finder.findRequiredView(source, R.id.wealthViewPager, "field 'wealthViewPager'");
    target.wealthViewPager = finder.castView(view, R.id.wealthViewPager, "field 'wealthViewPager'");
    // The exchange view is both a field and a click target, so its description names both for the
    // error findRequiredView raises when the id is absent.
    view = finder.findRequiredView(source, R.id.exchange, "field 'iv_exchange' and method 'doOnClick'");
    target.iv_exchange = finder.castView(view, R.id.exchange, "field 'iv_exchange'");
    viewBinding.exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shareReward, "field 'tv_shareReward'");
    target.tv_shareReward = finder.castView(view, R.id.shareReward, "field 'tv_shareReward'");
    view = finder.findRequiredView(source, R.id.wealthViewPagerLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.wealthViewPagerLayout, "field 'frameLayout'");
    // This view has no field on the target; it is only kept for the unbinder and given the click
    // listener.
    view = finder.findRequiredView(source, R.id.send_share_layout, "method 'doOnClick'");
    viewBinding.sendShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserBillListActivity> implements Unbinder {
    private T target;

    View exchangeView;

    View sendShareLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, since target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.viewPager = null;
      target.send_share = null;
      target.wealthViewPager = null;
      // Listeners are removed through the stored views because the target keeps no field for the
      // share layout.
      exchangeView.setOnClickListener(null);
      target.iv_exchange = null;
      target.tv_shareReward = null;
      target.frameLayout = null;
      sendShareLayoutView.setOnClickListener(null);
    }
  }
}
