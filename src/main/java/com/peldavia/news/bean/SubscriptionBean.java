/*
 * Holds a subscription's end time and end flag as text, plus a list of RecordListBean entries,
 * with plain accessors.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

public class SubscriptionBean implements Serializable {
    private String vipEndTime;
    private String vipIsEnd;
    private List<RecordListBean> recordList;

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getVipIsEnd() {
        return vipIsEnd;
    }

    public void setVipIsEnd(String vipIsEnd) {
        this.vipIsEnd = vipIsEnd;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * Stores the caller's list itself, without a copy, so later changes to that list show through
     * getRecordList.
     */
    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

}
