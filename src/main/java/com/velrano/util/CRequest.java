/*
 * Both public methods return the same value: the text after the first '?' of a URL.
 */
package com.velrano.util;

/**
 * 解析应用市场链接：取出 "?" 之后的参数串（如 id=包名&referrer=...）
 */
public class CRequest {

    private static String truncateUrlPage(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        // e.g. "a?b=c" gives "b=c"; no '?' gives null, and a trailing '?' gives an empty string.
        return index >= 0 ? url.substring(index + 1) : null;
    }

    public static String parseAppId(String url) {
        return truncateUrlPage(url);
    }

    public static String parsePackageName(String url) {
        return truncateUrlPage(url);
    }
}
