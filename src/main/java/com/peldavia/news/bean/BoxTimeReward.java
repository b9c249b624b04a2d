/*
 * Serializable holder for two string values, reward and shareBoxReward, read and written through
 * plain accessors. Both start null, since nothing assigns them at construction.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class BoxTimeReward implements Serializable {
    private String reward;
    private String shareBoxReward;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getShareBoxReward() {
        return shareBoxReward;
    }

    public void setShareBoxReward(String shareBoxReward) {
        this.shareBoxReward = shareBoxReward;
    }
}
