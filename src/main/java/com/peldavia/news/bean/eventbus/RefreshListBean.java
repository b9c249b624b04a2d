/*
 * Pairs a catalog id with a catalog code in one serializable value, set together by the
 * constructor and then read or replaced one field at a time.
 */
package com.peldavia.news.bean.eventbus;

import java.io.Serializable;

/**
 * 刷新列表元素
 */
public class RefreshListBean implements Serializable {
    private int catalogId;
    private int catalogCode;

    public RefreshListBean(int catalogId, int catalogCode) {
        this.catalogId = catalogId;
        this.catalogCode = catalogCode;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(int catalogCode) {
        this.catalogCode = catalogCode;
    }
}
