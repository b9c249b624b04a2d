/*
 * Serializable, read-only income or expense record. The amount and dateTime fields are plain
 * strings, not numbers or dates, so they are displayed as received.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 收支记录
 */
public class CashRecords implements Serializable {

    private String title;
    private String type;
    private String amount;
    private String dateTime;
    private String remark;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getRemark() {
        return remark;
    }
}
