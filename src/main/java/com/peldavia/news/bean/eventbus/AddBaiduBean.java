/*
 * Immutable event that pairs an event name with the package name of the installed app; both are
 * set in the constructor.
 */
package com.peldavia.news.bean.eventbus;

/**
 * 百度任务应用安装完成
 */
public class AddBaiduBean {

    private String event_name;
    private String packageName;

    public AddBaiduBean(String event_name, String packageName) {
        this.event_name = event_name;
        this.packageName = packageName;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getPackageName() {
        return packageName;
    }
}
