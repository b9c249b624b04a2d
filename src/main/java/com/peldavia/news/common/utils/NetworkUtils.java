/*
 * Adds mobile-data detection and a network-timeout toast to the inherited NetWorkUtils helpers;
 * isMobileNetwork is an alias for isMobileConnected.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.peldavia.news.R;
import com.velrano.util.NetWorkUtils;

/**
 * 网络状态：isNetworkAvailable 等由 NetWorkUtils 提供
 */
public class NetworkUtils extends NetWorkUtils {

    /**
     * 当前是否使用移动网络
     */
    public static boolean isMobileConnected(Context context) {
        // The service is looked up through the application context rather than the caller's
        // context.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, info stays null and the result is
        // false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when connected and the active type is mobile, so a connected Wi-Fi network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobileConnected(context);
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, R.string.text_network_timeout, Toast.LENGTH_SHORT).show();
    }
}
