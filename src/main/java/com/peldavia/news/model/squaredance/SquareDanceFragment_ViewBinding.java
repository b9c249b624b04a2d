/*
 * Binds the fragment's web view and temp layout from an inflated view by resource id; unbind
 * clears both fields and the stored target.
 */
package com.peldavia.news.model.squaredance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavia.news.R;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.web.X5WebView;

public class SquareDanceFragment_ViewBinding implements Unbinder {
    private SquareDanceFragment target;



    @UiThread
    public SquareDanceFragment_ViewBinding(SquareDanceFragment target, View source) {
        this.target = target;
        // The lookup throws if the id is missing or the view has another type; the string names
        // the field in that error.
        target.mWebView= Utils.findRequiredViewAsType(source,R.id.webView, "field 'mWebView'", X5WebView.class);
        target.mTempLayout= Utils.findRequiredViewAsType(source,R.id.layout_temp, "field 'mTempLayout'", TempLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareDanceFragment target=this.target;
        // A null target means unbind already ran, so a second call throws.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWebView=null;
        target.mTempLayout=null;
    }
}
