/*
 * Serializable, read-only holder of a single payment channel id.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 支付渠道
 */
public class PayChannel implements Serializable {

    private int channelId;

    public int getChannelId() {
        return channelId;
    }
}
