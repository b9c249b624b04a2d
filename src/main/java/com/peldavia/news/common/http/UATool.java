/*
 * Returns the WebView user-agent string, cached in shared preferences under a fixed file and key,
 * so a WebView is only created while the stored value is empty or missing.
 */
package com.peldavia.news.common.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peldavia.news.common.utils.SharedPreferenceTool;

/**
 * description:用于系统agent获取，获取后缓存。
 */

public class UATool {

    private static String uaFileName = "ua_file";
    private static String uaKeyName = "ua_key";

    public static String getUserAgent(Context context){
        String userAgent = SharedPreferenceTool.getInstance().getString(uaFileName,uaKeyName,context);
        if(TextUtils.isEmpty(userAgent)){
            WebView webView = new WebView(context);
            WebSettings webSettings = webView.getSettings();
            userAgent = webSettings.getUserAgentString();
            // The temporary WebView is destroyed once its settings are read.
            webView.destroy();
            SharedPreferenceTool.getInstance().saveString(uaFileName,uaKeyName,userAgent,context);
        }
        return userAgent;
    }
}
