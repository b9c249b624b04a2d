/*
 * Sends analytics events through MobclickAgent, using the application context taken from
 * BaseApplication. The feature-specific methods fix an event ID and a parameter key, then pass the
 * caller's string as the single value to trackEventWithParam, which wraps it in a one-entry map.
 * Every path that reaches MobclickAgent first checks that BaseApplication.getInstance() is
 * non-null and otherwise returns without reporting, so events fired before that instance exists
 * are lost.
 */
package com.peldavia.news.common.utils.track;

import com.peldavia.news.common.app.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {

    // ==================== 用户操作追踪 ====================

    /**
     * 用户点击事件追踪
     * @param funcClick 功能名称
     */
    public static void trackUserClick(String funcClick) {
        // The "func_click" key is reused by the setting and share-type methods under their own
        // event IDs.
        trackEventWithParam("user_click", "func_click", funcClick);
    }

    // ==================== 设置操作追踪 ====================

    /**
     * 设置点击事件追踪
     * @param settingItem 设置项名称
     */
    public static void trackSettingClick(String settingItem) {
        trackEventWithParam("setting_click", "func_click", settingItem);
    }

    // ==================== 分享追踪 ====================

    /**
     * 分享点击事件追踪
     * @param shareType 分享类型
     */
    public static void trackShareClick(String shareType) {
        trackEventWithParam("share_click", "func_click", shareType);
    }

    /**
     * 分享来源追踪
     * @param source 分享来源
     */
    public static void trackShareSource(String source) {
        // This shares the "share_click" ID with trackShareClick but uses the key "click_source".
        // Type and source therefore arrive as two separate events with one key each, and logging
        // both counts two share_click events.
        trackEventWithParam("share_click", "click_source", source);
    }

    // ==================== 列表事件追踪 ====================

    /**
     * 资讯列表事件追踪
     * @param action 事件动作
     */
    public static void trackNewsListEvent(String action) {
        // The three list methods differ only in event ID; all use the key "action".
        trackEventWithParam("news_list_event", "action", action);
    }

    /**
     * 视频列表事件追踪
     * @param action 事件动作
     */
    public static void trackVideoListEvent(String action) {
        trackEventWithParam("video_list_event", "action", action);
    }

    /**
     * 小说列表事件追踪
     * @param action 事件动作
     */
    public static void trackNovelListEvent(String action) {
        trackEventWithParam("novel_list_event", "action", action);
    }

    // ==================== 通用追踪方法 ====================

    /**
     * 通用无参数事件追踪
     * @param eventId 事件ID
     */
    public static void trackEvent(String eventId) {
        // Returning here drops the event silently.
        if (BaseApplication.getInstance() == null) return;
        MobclickAgent.onEvent(BaseApplication.getInstance().getApplicationContext(), eventId);
    }

    /**
     * 带参数的事件追踪
     * @param eventId 事件ID
     * @param params 参数Map
     */
    public static void trackEventWithParams(String eventId, Map<String, String> params) {
        if (BaseApplication.getInstance() == null) return;
        // The caller's map goes to MobclickAgent as given; no key is added or checked here.
        MobclickAgent.onEvent(BaseApplication.getInstance().getApplicationContext(), eventId, params);
    }

    /**
     * 带单个参数的事件追踪
     * @param eventId 事件ID
     * @param paramKey 参数key
     * @param paramValue 参数value
     */
    public static void trackEventWithParam(String eventId, String paramKey, String paramValue) {
        if (BaseApplication.getInstance() == null) return;
        // A fresh HashMap per call holds exactly one entry. HashMap accepts a null key or value,
        // so any check on these falls to MobclickAgent.
        Map<String, String> params = new HashMap<>();
        params.put(paramKey, paramValue);
        MobclickAgent.onEvent(BaseApplication.getInstance().getApplicationContext(), eventId, params);
    }

    /**
     * Alias with behaviour identical to trackEventWithParam.
     */
    public static void onEvent(String eventId, String paramKey, String paramValue) {
        trackEventWithParam(eventId, paramKey, paramValue);
    }

    /**
     * Same name as the one-argument trackEvent, but this overload attaches a single parameter.
     */
    public static void trackEvent(String eventId, String paramKey, String paramValue) {
        trackEventWithParam(eventId, paramKey, paramValue);
    }
}
