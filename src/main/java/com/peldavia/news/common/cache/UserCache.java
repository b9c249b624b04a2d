/*
 * Keeps per-user values in the zebra_user_config preference file through SharedPrefUtils. These
 * are a first-start flag, the login type, a first-reward prompt flag, an invite code received from
 * another user, the last sid refresh time and two red-dot flags for invite and exchange. Each
 * value has a getter that takes a caller-supplied fallback and a setter that overwrites it. The
 * keys are public constants.
 */
package com.peldavia.news.common.cache;

import com.peldavia.news.common.utils.SharedPrefUtils;

public class UserCache {
    public static final String userConfigPrefName = "zebra_user_config";

    /**
     * This flag is separate from AdvCache's first-start flag, which lives in another file under
     * another key, so setting one leaves the other unchanged.
     */
    public static final String isFirstStartKey = "is_first_start";

    /**
     * 是否第一次启动app
     */
    public static boolean isFirstStart(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(userConfigPrefName, isFirstStartKey, defaultValue);
    }

    public static void setFirstStart(boolean value) {
        SharedPrefUtils.putBoolean(userConfigPrefName, isFirstStartKey, value);
    }


    /*----------------------------------------------登录方式------------------------------------------------------*/
    //登录类型key
    public static final String loginTypeKey = "login_type";

    /**
     * 设置登录类型
     */
    public static void setLoginType(String loginType) {
        // Any string is accepted; no set of allowed login types is checked here.
        SharedPrefUtils.putString(userConfigPrefName, loginTypeKey, loginType);
    }

    /**
     * 获取登录方式
     */
    public static String getLoginType(String defaultLoginType) {
        return SharedPrefUtils.getString(userConfigPrefName, loginTypeKey, defaultLoginType);
    }

    /**
     * 【首次】奖励领取的提示
     */
    public static final String isFirstRewardKey = "is_first_reward";

    public static boolean isFirstReward(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(userConfigPrefName, isFirstRewardKey, defaultValue);
    }

    public static void setFirstReward(boolean value) {
        SharedPrefUtils.putBoolean(userConfigPrefName, isFirstRewardKey, value);
    }

    /**
     * 别人邀请我的邀请码
     */
    public static final String otherInviteCodeKey = "other_invite_code";

    /**
     * Holds the code someone else invited this user with. The caller's default comes back when
     * nothing has been saved.
     */
    public static String getOtherInviteCode(String defaultValue) {
        return SharedPrefUtils.getString(userConfigPrefName, otherInviteCodeKey, defaultValue);
    }

    public static void setOtherInviteCode(String inviteCode) {
        SharedPrefUtils.putString(userConfigPrefName, otherInviteCodeKey, inviteCode);
    }


    /**
     * 刷新sid的最后一次时间
     */
    public static final String lastRefreshSidTimeKey = "last_refresh_sid_time";

    /**
     * The value is stored and returned as a raw long; its unit is whatever the caller wrote with
     * setLastRefreshSidTime.
     */
    public static long getLastRefreshSidTime(long defaultValue) {
        return SharedPrefUtils.getLong(userConfigPrefName, lastRefreshSidTimeKey, defaultValue);
    }

    public static void setLastRefreshSidTime(long time) {
        SharedPrefUtils.putLong(userConfigPrefName, lastRefreshSidTimeKey, time);
    }

    //红点
    public static final String redPointInviteKey = "red_point_invite";
    /**
     * 邀请好友
     */
    public static boolean isRedPointInvite(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(userConfigPrefName, redPointInviteKey, defaultValue);
    }
    /**
     * Writing false clears the invite red dot; the flag stays until it is written again.
     */
    public static void setRedPointInvite(boolean value) {
        SharedPrefUtils.putBoolean(userConfigPrefName, redPointInviteKey, value);
    }
    /**
     * 兑换有礼
     */
    public static final String redPointExchangeKey = "red_point_exchange";
    public static boolean isRedPointExchange(boolean defaultValue) {
        return SharedPrefUtils.getBoolean(userConfigPrefName, redPointExchangeKey, defaultValue);
    }
    /**
     * Like the invite flag, this persists in the same file until overwritten.
     */
    public static void setRedPointExchange(boolean value) {
        SharedPrefUtils.putBoolean(userConfigPrefName, redPointExchangeKey, value);
    }


}
