/*
 * Looks up NewsActivity's toolbar, temp layout and web view by id through ButterKnife's Utils and
 * stores them in the activity's fields. It keeps a reference to the activity so unbind can null
 * that reference and all three fields; a second unbind throws IllegalStateException.
 */
package com.peldavia.news.model.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity activity;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity newsActivity) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(newsActivity, newsActivity.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity newsActivity, View view) {
        this.activity = newsActivity;
        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        newsActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_fixed, "field 'toolbar'", Toolbar.class);
        newsActivity.tempLayout = Utils.findRequiredViewAsType(view, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
        newsActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", X5WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsActivity newsActivity = this.activity;
        if (newsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            newsActivity.toolbar = null;
            newsActivity.tempLayout = null;
            newsActivity.mWebView = null;
        }
    }
}
