/*
 * Mutable pair of a tab page index and a channel id, built with the no-arg constructor and then
 * set field by field; both stay 0 until set.
 */
package com.peldavia.news.bean;

/**
 * 网页通知首页切换到指定 tab / 频道
 */
public class AutoPage {

    private int page;
    private int channelId;

    public AutoPage() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
