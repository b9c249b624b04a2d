/*
 * Sends analytics events to Umeng MobclickAgent and writes each one to LogUtils first. One method
 * sends a bare event name, and the other first turns alternating key and value arguments into a
 * map.
 */
package com.peldavia.news.config;

import android.content.Context;

import com.velrano.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TrackEventUtil {

    /**
     * 普通打点事件
     *
     * @param context    上下文
     * @param event_name 事件名称
     */
    public void trackEvent(Context context, String event_name) {
        LogUtils.e("TrackEventUtil=" + event_name);
        MobclickAgent.onEvent(context, event_name);
    }

    /**
     * 带参数的打点事件，参数按 key, value 成对传入
     *
     * @param context    上下文
     * @param event_name 事件名称
     */
    public void trackEventWithParams(Context context, String event_name, String... pairs) {
        if (pairs != null) {
            Map<String, String> events = new HashMap<>();
            // Steps by two. An odd-length array throws ArrayIndexOutOfBoundsException at the last
            // key, and a repeated key keeps its later value; ("from","home","id","9") gives
            // {from=home, id=9}.
            for (int i = 0; i < pairs.length; i = i + 2) {
                events.put(pairs[i], pairs[i + 1]);
            }
            LogUtils.e("TrackEventUtil=" + event_name + "  bundle=" + events.toString());
            MobclickAgent.onEvent(context, event_name, events);
        }
    }
}
