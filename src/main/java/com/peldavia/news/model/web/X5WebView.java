/*
 * WebView subclass from the com.tencent.smtt SDK; layout inflation uses the two-argument
 * constructor.
 */
package com.peldavia.news.model.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 应用内网页视图（X5 内核 WebView），布局中以全类名引用
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
