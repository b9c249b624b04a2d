/*
 * Static login helpers that delegate to ConfigSingleton. isTourist negates isLogin for the
 * application context, and checkLogin passes the given context to openLogin and returns its
 * result.
 */
package com.peldavia.news.model.login;

import android.content.Context;

import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.config.ConfigSingleton;

/**
 * 登录逻辑：游客判断、登录检测
 */
public class LoginLogic {

    /**
     * 是否为游客（本地没有登录类型为 "Y" 的登录信息）
     */
    public static boolean isTourist() {
        return !ConfigSingleton.INSTANCE.isLogin(BaseApplication.appContext);
    }

    /**
     * 是否开启游客模式：开启时退出登录后以游客身份重新获取数据
     */
    public static boolean isTouristEnabled() {
        // Fixed at true.
        return true;
    }

    /**
     * 检测是否登录，未登录时打开登录页并返回 false
     */
    public static boolean checkLogin(Context context) {
        return ConfigSingleton.INSTANCE.openLogin(context);
    }
}
