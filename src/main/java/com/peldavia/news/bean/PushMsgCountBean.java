/*
 * Serializable, read-only holder of one push message id, kept as a string.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMsgCountBean implements Serializable {

    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
