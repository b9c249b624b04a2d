/*
 * Enum singleton that supplies the API base URL and a name with an environment suffix. Each branch
 * compares two string literals, so only the "official" branch can match and the results never
 * vary, apart from the news.api.url override.
 */
package com.peldavia.news.common.http;

import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.peldavia.news.common.utils.LogeUtils;

public enum HttpConfig {
    HttpConfig;

    // The build environment is fixed to "official", so only that branch takes effect
    public String getApiServerUrl() {
        String url = "http://203.0.113.10/";
        if (TextUtils.equals("dev", "official")) {
            LogUtils.setDebug(true);
            url = "http://203.0.113.20:8601/";
            LogeUtils.log(new StringBuilder().append("envlog\u5f00\u53d1\u73af\u5883")
                    .append("http://203.0.113.20:8601/").toString());
        } else if (TextUtils.equals("test", "official")) {
            LogUtils.setDebug(true);
            url = "http://203.0.113.20:8601/";
            LogeUtils.log(new StringBuilder().append("envlog\u6d4b\u8bd5\u73af\u5883")
                    .append("http://203.0.113.20:8601/").toString());
        } else if (TextUtils.equals("official", "official")) {
            // Each call also turns LogUtils debug output off as a side effect.
            LogUtils.setDebug(false);
            url = "http://203.0.113.10/";
            LogeUtils.log(new StringBuilder().append("envlog\u4e0a\u7ebf\u73af\u5883   ").append("http://203.0.113.10/")
                    .toString());
        }
        // A local run points the app at another server through the system property news.api.url
        if (!TextUtils.isEmpty(System.getProperty("news.api.url"))) {
            // Any non-empty property value replaces the URL as given, with no format check;
            // Retrofit's baseUrl later requires it to end with a slash.
            url = System.getProperty("news.api.url");
        }
        LogeUtils.log("envlog\u73af\u5883\u4e3a    " + url + "   yingyongbao001");
        return url;
    }

    public String getCurrentEnvironment(String name) {
        // For the name "news" this first yields "news_dev", and the matching branch then replaces
        // it with "news_prod".
        String result = name + "_dev";
        if (TextUtils.equals("dev", "official")) {
            result = name + "_dev";
        } else if (TextUtils.equals("test", "official")) {
            result = name + "_dev";
        } else if (TextUtils.equals("official", "official")) {
            result = name + "_prod";
        }
        return result;
    }
}
