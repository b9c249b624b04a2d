/*
 * Serializable, immutable news or video channel: id, parent id, catalog code, title, sort order,
 * and create and update times, all set in the one constructor.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 新闻 / 视频频道
 */
public class NewsTypeBean implements Serializable {

    /**
     * Both timestamps are held as doubles rather than longs.
     */
    private double createTime;
    private int id;
    private String catalogCode;
    private int parentId;
    private String title;
    private double updateTime;
    /**
     * sort is an ordering key; this class never compares channels by it.
     */
    private int sort;

    public NewsTypeBean(double createTime, int id, String catalogCode, int parentId, String title, double updateTime, int sort) {
        this.createTime = createTime;
        this.id = id;
        this.catalogCode = catalogCode;
        this.parentId = parentId;
        this.title = title;
        this.updateTime = updateTime;
        this.sort = sort;
    }

    public double getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public int getSort() {
        return sort;
    }
}
