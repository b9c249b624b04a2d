/*
 * Mutable message object built empty and filled through setters: a type string, a page index, and
 * a news id with its parent id. Each field stays null or 0 until set, so a receiver cannot tell an
 * unset id from id 0.
 */
package com.peldavia.news.bean;

/**
 * tab 重复点击时通知列表刷新
 */
public class FragmentPushRefreshDataBean {

    private String type;
    private int page;
    private int newsId;
    private int newsParentId;

    public FragmentPushRefreshDataBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getNewsParentId() {
        return newsParentId;
    }

    public void setNewsParentId(int newsParentId) {
        this.newsParentId = newsParentId;
    }
}
