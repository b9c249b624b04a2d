// Stand-in for the ShareInstall attribution SDK (com.sh.sdk.shareinstall; closed SDK, not served
// here). The real SDK asks its maker's public host which invite link opened the app; this one
// reads the parameters the opening link itself carries (the query of the intent's data URI,
// e.g. ...?inviteCode=AB12) and hands them on as a JSON object ("" when there are none).
package com.sh.sdk.shareinstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInstall {

    private static ShareInstall instance;

    public static synchronized ShareInstall getInstance() {
        if (instance == null) {
            instance = new ShareInstall();
        }
        return instance;
    }

    public void getInfo(Intent intent, final AppGetInfoListener listener) {
        if (listener == null) {
            return;
        }
        final String info = paramsOf(intent == null ? null : intent.getData());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInfoFinish(info);
            }
        });
    }

    private static String paramsOf(Uri uri) {
        if (uri == null || uri.isOpaque() || uri.getQueryParameterNames().isEmpty()) {
            return "";
        }
        JSONObject params = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            return "";
        }
        return params.toString();
    }
}
