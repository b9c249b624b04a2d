/*
 * Connects a CSWebActivity to its views. The constructor looks up the title TextView, a TempLayout
 * and a WebView by id, stores them in the activity's fields, and routes taps on the back image to
 * the activity's doOnClick. unbind reverses this by clearing those fields and the listener, and it
 * may run only once per binding.
 */
package com.peldavia.news.model.user.cs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;

public class CSWebActivity_ViewBinding implements Unbinder {
    private CSWebActivity target;

    /**
     * Kept so unbind can detach the click listener it installed on the back view.
     */
    private View backView;

    @UiThread
    public CSWebActivity_ViewBinding(CSWebActivity activity) {
        // Uses the window's decor view as the root to search, so the activity's content must
        // already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CSWebActivity_ViewBinding(final CSWebActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source and names the field in the message,
        // so a layout missing a view fails here rather than with a later null.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tempLayout = Utils.findRequiredViewAsType(source, R.id.layout_temp, "field 'tempLayout'", TempLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'doOnClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CSWebActivity target = this.target;
        // The first unbind nulls target, so a repeat call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tempLayout = null;
        target.mWebView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
