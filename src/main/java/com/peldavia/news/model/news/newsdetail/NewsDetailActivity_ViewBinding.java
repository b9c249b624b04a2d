/*
 * Binds the news detail activity's views to its fields and routes clicks on the close, back and
 * share views to the activity's doOnClick. The constructor finds each view by id inside the source
 * view, which is the window's decor view when only the activity is given. It stores each view on
 * the activity or in a private field and attaches a debouncing click listener. unbind clears the
 * activity fields and removes the three listeners, and it may run only once.
 */
package com.peldavia.news.model.news.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    /**
     * Kept only so unbind can detach the listener, since the activity has no field for the back or
     * share view.
     */
    private View viewIvBack;

    private View viewIvClose;

    private View viewIvShare;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // The decor view is the window's root, so every id in the activity's content can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is of another class, and
        // the quoted text names the member in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_newsdetail, "field 'mRecyclerView'", RecyclerView.class);
        target.layout_temp = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'layout_temp'", TempLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'doOnClick'");
        target.iv_close = view;
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'doOnClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'doOnClick'");
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second call throws here, before it can reach the listener fields that the first call
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.layout_temp = null;
        target.iv_close = null;

        // Removing each listener drops the anonymous class, which holds the activity as target.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}
