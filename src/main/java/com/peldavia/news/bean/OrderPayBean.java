/*
 * Serializable, read-only payment order: a numeric order id plus an ext string that this class
 * does not parse.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 支付订单
 */
public class OrderPayBean implements Serializable {

    private int orderId;
    private String ext;

    public int getOrderId() {
        return orderId;
    }

    public String getExt() {
        return ext;
    }
}
