/*
 * Serializable, read-only task step: title, description, reward price as a string, and an int
 * status whose values the class comment lists.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 任务步骤：status -2 失败 -1 未开始 0 默认 1 完成
 */
public class StepResponseBean implements Serializable {

    private String title;
    private String desc;
    private String price;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }
}
