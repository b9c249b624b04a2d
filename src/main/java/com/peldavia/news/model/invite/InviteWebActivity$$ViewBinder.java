/*
 * Binds four views of an InviteWebActivity into its fields by id and clears them again on unbind.
 * bind looks up each required view in the source, casts it to the field's type and returns an
 * unbinder holding the target. That unbinder works once: a second unbind throws
 * IllegalStateException because the target reference is already cleared.
 */
package com.peldavia.news.model.invite;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class InviteWebActivity$$ViewBinder<T extends InviteWebActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // createUnbinder is protected, so a subclass can return its own unbinder type.
        InnerUnbinder<T> inner = createUnbinder(target);
        // The quoted field name goes into the library's error when the id is missing or the view
        // has another type.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_fixed, "field 'toolbar'"), R.id.toolbar_fixed, "field 'toolbar'");
        target.layout_webview = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.coordinator_layout_webview, "field 'layout_webview'"), R.id.coordinator_layout_webview, "field 'layout_webview'");
        target.tempLayout = (TempLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
        // All four ids must be present in the activity's layout with these view types, or bind
        // fails.
        target.mWebView = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        return inner;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends InviteWebActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared by an earlier unbind.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.unbindViews(this.target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            // Nulling the fields drops the activity's references to the bound views.
            target.toolbar = null;
            target.layout_webview = null;
            target.tempLayout = null;
            target.mWebView = null;
        }
    }
}
