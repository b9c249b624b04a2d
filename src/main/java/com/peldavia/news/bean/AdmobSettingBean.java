/*
 * Serializable holder for two string settings, admodOpen and admodRowNum, with plain accessors.
 * Both stay null until set, because no constructor assigns them.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class AdmobSettingBean implements Serializable {
    private String admodOpen;
    private String admodRowNum;

    public String getAdmodOpen() {
        return admodOpen;
    }

    public void setAdmodOpen(String admodOpen) {
        this.admodOpen = admodOpen;
    }

    public String getAdmodRowNum() {
        return admodRowNum;
    }

    public void setAdmodRowNum(String admodRowNum) {
        this.admodRowNum = admodRowNum;
    }
}
