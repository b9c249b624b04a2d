/*
 * Binds NewsFragment's tab layout, view pager and temp layout from a given root view, and wires
 * the channel add button to the fragment's doOnClick through a DebouncingOnClickListener. The
 * button is kept in a field so unbind can remove its listener. unbind also nulls the three fields
 * and the fragment reference, and throws IllegalStateException if called again.
 */
package com.peldavia.news.model.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment fragment;
    private View channelAddView;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment newsFragment, View view) {
        this.fragment = newsFragment;
        newsFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tablayout_news, "field 'tabLayout'",
                SlidingTabLayout.class);
        newsFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager_news, "field 'viewPager'",
                ViewPager.class);
        newsFragment.tempLayout = Utils.findRequiredViewAsType(view, R.id.layout_temp, "field 'tempLayout'",
                TempLayout.class);
        // The view parameter is reused for the button; the string names the target method in the
        // error raised when the view is missing.
        view = Utils.findRequiredView(view, R.id.channel_add, "method 'doOnClick'");
        this.channelAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                newsFragment.doOnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment newsFragment = this.fragment;
        if (newsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            newsFragment.tabLayout = null;
            newsFragment.viewPager = null;
            newsFragment.tempLayout = null;
            // Removing the listener stops the anonymous listener from holding on to the fragment
            // after unbinding.
            this.channelAddView.setOnClickListener(null);
            this.channelAddView = null;
        }
    }
}
