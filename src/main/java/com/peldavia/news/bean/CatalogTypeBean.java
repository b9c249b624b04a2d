/*
 * Serializable, read-only channel category with a numeric id and a display title.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 频道分类
 */
public class CatalogTypeBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
