/*
 * Serializable, read-only holder of the reward for opening an app, kept as a string.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 打开应用任务的奖励
 */
public class OpenAppBean implements Serializable {

    private String price;

    public String getPrice() {
        return price;
    }
}
