/*
 * Immutable event for reporting from news detail, carrying one push flag set at construction.
 */
package com.peldavia.news.bean.eventbus;

/**
 * 新闻详情举报事件
 */
public class NewsDetailReportEvent {

    private boolean push;

    public NewsDetailReportEvent(boolean push) {
        this.push = push;
    }

    public boolean isPush() {
        return push;
    }
}
