/*
 * Looks up each bound view of NewsDetailContentView by id in the given root, assigns it to the
 * matching field, and sends clicks on the source link to doOnClick through a debouncing listener.
 * unbind sets those fields to null and removes the listener, and it throws if called a second
 * time.
 */
package com.peldavia.news.model.news.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavia.news.R;

public class NewsDetailContentView_ViewBinding implements Unbinder {
    private NewsDetailContentView target;

    private View viewSourceUrl;

    @UiThread
    public NewsDetailContentView_ViewBinding(final NewsDetailContentView target, View source) {
        this.target = target;

        View view;
        target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
        target.tv_news_resources = Utils.findRequiredViewAsType(source, R.id.tv_news_resources, "field 'tv_news_resources'", TextView.class);
        target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tv_news_time'", TextView.class);
        target.tv_news_content = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tv_news_content'", TextView.class);
        // A single lookup serves both the field and the click handler, so castView checks the type
        // on its own.
        view = Utils.findRequiredView(source, R.id.tv_news_source_url, "field 'tv_news_source_url' and method 'doOnClick'");
        target.tv_news_source_url = Utils.castView(view, R.id.tv_news_source_url, "field 'tv_news_source_url'", TextView.class);
        // Kept so unbind can still reach the view after the target's field has been cleared.
        viewSourceUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
        // There is no type check here because llay_reco_tip is declared as a plain View.
        target.llay_reco_tip = Utils.findRequiredView(source, R.id.llay_reco_tip, "field 'llay_reco_tip'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailContentView target = this.target;
        // Any later call fails here instead of at the null listener view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_news_title = null;
        target.tv_news_resources = null;
        target.tv_news_time = null;
        target.tv_news_content = null;
        target.tv_news_source_url = null;
        target.llay_reco_tip = null;

        // Removing the listener drops the anonymous class, which holds target.
        viewSourceUrl.setOnClickListener(null);
        viewSourceUrl = null;
    }
}
