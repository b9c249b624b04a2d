/*
 * Holds task configuration as one serializable bundle: separate ad settings for each network
 * (AdmobSettingBean, BaiduBean, FacebookSettingBean) plus two interval values kept as strings.
 * Each field has a plain getter and setter with no checks. Any field stays null until it is set,
 * and callers must parse the interval strings themselves.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * @description 任务设置 BEAN
 *
 */

public class TaskSettingBean implements Serializable {
    //admod广告
    private AdmobSettingBean admodSetting;

    /**
     * This field and advertiseInterval are Strings, so a caller that needs a number must parse
     * them and handle null or non-numeric text.
     */
    private String refreshInterval; //列表刷新次数
    private BaiduBean baiduSetting;
    private FacebookSettingBean faceBookAdSetting;
    private String advertiseInterval;//广告插入间隔

    public AdmobSettingBean getAdmodSetting() {
        return admodSetting;
    }

    public void setAdmodSetting(AdmobSettingBean admodSetting) {
        this.admodSetting = admodSetting;
    }

    public String getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(String refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public BaiduBean getBaiduSetting() {
        return baiduSetting;
    }

    public void setBaiduSetting(BaiduBean baiduSetting) {
        this.baiduSetting = baiduSetting;
    }

    public FacebookSettingBean getFaceBookAdSetting() {
        return faceBookAdSetting;
    }

    public void setFaceBookAdSetting(FacebookSettingBean faceBookAdSetting) {
        this.faceBookAdSetting = faceBookAdSetting;
    }

    public String getAdvertiseInterval() {
        return advertiseInterval;
    }

    public void setAdvertiseInterval(String advertiseInterval) {
        this.advertiseInterval = advertiseInterval;
    }

    @Override
    public String toString() {
        // Prints only baiduSetting, faceBookAdSetting and advertiseInterval; admodSetting and
        // refreshInterval do not appear in the output.
        return "TaskSettingBean{" +
                "baiduSetting=" + baiduSetting +
                ", faceBookAdSetting=" + faceBookAdSetting +
                ", advertiseInterval='" + advertiseInterval + '\'' +
                '}';
    }
}
