/*
 * Carries a single rewardInfo String through plain accessors; it is null until something sets it.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class OpenMsgBean implements Serializable {
    private String rewardInfo;

    public String getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }
}
