/*
 * Broadcast receiver whose only action when it receives a broadcast is to write a log line.
 */
package com.peldavia.news.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrano.util.LogUtils;

public class BootReceiver extends BroadcastReceiver {

    public BootReceiver(){

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("BootReceiver onReceive");

    }
}
