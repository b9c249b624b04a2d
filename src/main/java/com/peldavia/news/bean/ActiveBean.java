/*
 * Serializable holder for a discovery-page activity: title, banner image URL, target URL and open
 * type, all exposed through getters only.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 发现页活动
 */
public class ActiveBean implements Serializable {

    private String title;
    private String bannerImgUrl;
    private String activityUrl;
    private String openType;

    public String getTitle() {
        return title;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getOpenType() {
        return openType;
    }
}
