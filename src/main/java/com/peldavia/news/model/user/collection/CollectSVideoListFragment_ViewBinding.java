/*
 * Connects each view field of CollectSVideoListFragment to its view in the inflated layout and
 * sends delete-button clicks to doOnClick. unbind reverses all of this, so the fragment must not
 * touch those fields after it runs.
 */
package com.peldavia.news.model.user.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class CollectSVideoListFragment_ViewBinding implements Unbinder {
    private CollectSVideoListFragment fragment;
    private View deleteView;

    @UiThread
    public CollectSVideoListFragment_ViewBinding(final CollectSVideoListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.layout_temp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layout_temp'", TempLayout.class);
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_collect_news, "field 'mRecyclerView'", RecyclerView.class);
        fragment.rlay_bottombar = Utils.findRequiredView(source, R.id.rlay_bottombar, "field 'rlay_bottombar'");
        fragment.ckb_all_selected = Utils.findRequiredViewAsType(source, R.id.ckb_all_selected, "field 'ckb_all_selected'", CheckBox.class);
        // source is reassigned to the delete button here and kept in deleteView so unbind can
        // detach its listener.
        fragment.tv_delete = Utils.castView(source = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'doOnClick'"), R.id.tv_delete, "field 'tv_delete'", TextView.class);
        deleteView = source;
        // The debouncing listener filters out rapid repeated clicks, so a double tap opens one
        // confirmation dialog instead of two.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.doOnClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectSVideoListFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        target.layout_temp = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.rlay_bottombar = null;
        target.ckb_all_selected = null;
        target.tv_delete = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
