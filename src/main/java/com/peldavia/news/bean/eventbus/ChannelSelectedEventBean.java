/*
 * Immutable event carrying an int catalog code and the chosen CatalogTypeBean, both set in the
 * constructor. It holds the bean reference itself, so the receiver gets the same object the sender
 * passed.
 */
package com.peldavia.news.bean.eventbus;

import com.peldavia.news.bean.CatalogTypeBean;

/**
 * 频道选择结果
 */
public class ChannelSelectedEventBean {

    private int catalogCode;
    private CatalogTypeBean catalogTypeBean;

    public ChannelSelectedEventBean(int catalogCode, CatalogTypeBean catalogTypeBean) {
        this.catalogCode = catalogCode;
        this.catalogTypeBean = catalogTypeBean;
    }

    public int getCatalogCode() {
        return catalogCode;
    }

    public CatalogTypeBean getCatalogTypeBean() {
        return catalogTypeBean;
    }
}
