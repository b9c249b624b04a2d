// Stand-in for the Freshchat customer-chat SDK (com.freshchat.consumer.sdk; closed SDK, not served
// here). The real SDK talks to its maker's public host; this one keeps the user and properties in
// memory, reports no unread messages and opens no chat screen.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {

    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) {
        if (user != null) {
            this.user = user;
        }
        return this;
    }

    public void setUserProperties(Map<String, String> properties) {
        if (properties != null) {
            userProperties.putAll(properties);
        }
    }

    /**
     * No chat service here: answers on the main thread with no unread messages.
     */
    public void getUnreadCountAsync(final UnreadCountCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, 0);
            }
        });
    }

    /**
     * The chat screen belongs to the SDK and can't be shown here; only logged.
     */
    public static void showConversations(Context context) {
        Log.i("Freshchat", "showConversations: no chat service in this build");
    }
}
