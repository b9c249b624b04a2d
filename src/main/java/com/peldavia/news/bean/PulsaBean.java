/*
 * Holds a purchase-history URL and a list of PulsaCardBean items with plain accessors; the setter
 * stores the caller's list itself.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class PulsaBean implements Serializable {
    private String buyHistoryUrl;//交易记录
    private List<PulsaCardBean> phoneCardList;//列表

    public String getBuyHistoryUrl() {
        return buyHistoryUrl;
    }

    public void setBuyHistoryUrl(String buyHistoryUrl) {
        this.buyHistoryUrl = buyHistoryUrl;
    }

    public List<PulsaCardBean> getPhoneCardList() {
        return phoneCardList;
    }

    public void setPhoneCardList(List<PulsaCardBean> phoneCardList) {
        this.phoneCardList = phoneCardList;
    }

    /**
     * Builds its text from the list's own toString, so how each card prints depends on
     * PulsaCardBean, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "PulsaBean{" +
                "buyHistoryUrl='" + buyHistoryUrl + '\'' +
                ", phoneCardList=" + phoneCardList +
                '}';
    }
}
