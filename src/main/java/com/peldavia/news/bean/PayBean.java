/*
 * Pairs a payment channel id, an int that reads 0 when never set, with a goods id kept as a
 * String, using plain accessors and no checks.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class PayBean implements Serializable {
    private int channelId;
    private String payGoodsId;

    public String getPayGoodsId() {
        return payGoodsId;
    }

    public void setPayGoodsId(String payGoodsId) {
        this.payGoodsId = payGoodsId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
