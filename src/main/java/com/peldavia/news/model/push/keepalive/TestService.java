/*
 * A minimal started service that cannot be bound: launch starts it from any Context, and
 * onStartCommand logs each start before deferring to the base Service.
 */
package com.peldavia.news.model.push.keepalive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class TestService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reached only through
        // startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TestService", "onStartCommand");
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void launch(Context c){
        Intent i = new Intent();
        i.setClass(c, TestService.class);
        c.startService(i);
    }

}
