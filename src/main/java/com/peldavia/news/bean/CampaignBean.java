/*
 * Serializable, read-only campaign popup: an id, an image URL and the PushMsgInfoBean held as its
 * skip info.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 运营活动弹窗
 */
public class CampaignBean implements Serializable {

    private int id;
    private String img;
    private PushMsgInfoBean skipInfo;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public PushMsgInfoBean getSkipInfo() {
        return skipInfo;
    }
}
