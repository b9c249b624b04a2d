// Stand-in for Umeng push's PushAgent (served as com.umeng.sdk:push:4.2.0, not taken: its classes
// fail the desktop JVM's verifier (VerifyError) and, once past that, start a dozen background
// threads that reach for public hosts). There is no push channel here, so registration fails
// (onFailure) and alias/tag operations answer "failed", as the real SDK does without a device
// token; no notification ever arrives.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private UmengNotificationClickHandler notificationClickHandler;
    private boolean notificationOnForeground = true;
    private int displayNotificationNumber;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push channel");
        }
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
        this.notificationOnForeground = onForeground;
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(false, "alias:" + alias + "添加失败");
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
