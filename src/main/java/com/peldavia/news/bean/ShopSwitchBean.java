/*
 * Serializable, read-only holder of the shop switch state as a raw string.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 商城开关："ON" 为打开
 */
public class ShopSwitchBean implements Serializable {

    private String state;

    public String getState() {
        return state;
    }
}
