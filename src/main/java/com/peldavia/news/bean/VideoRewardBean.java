/*
 * Describes a video reward: a unit, the reward amount, a first-read flag, and reward and total
 * counts. All five are set together by the five-argument constructor, the only one declared.
 * Amounts and counts are Strings, so comparing rewardCount with totalCount needs parsing by the
 * caller. Two further int fields, verificationCode and verificationState, have only getters and
 * are outside both the constructor and toString.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * @description 视频奖励
 */
public class VideoRewardBean implements Serializable {
    private String unit;
    private String readReward;
    private boolean firstReadReward;
    private String rewardCount;
    private String totalCount;

    public VideoRewardBean(String unit, String readReward, boolean firstReadReward, String rewardCount, String totalCount) {
        this.unit = unit;
        this.readReward = readReward;
        this.firstReadReward = firstReadReward;
        this.rewardCount = rewardCount;
        this.totalCount = totalCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getReadReward() {
        return readReward;
    }

    public void setReadReward(String readReward) {
        this.readReward = readReward;
    }

    public boolean isFirstReadReward() {
        return firstReadReward;
    }

    public void setFirstReadReward(boolean firstReadReward) {
        this.firstReadReward = firstReadReward;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Lists the five constructor fields only.
        return "VideoRewardBean{" +
                "unit='" + unit + '\'' +
                ", readReward='" + readReward + '\'' +
                ", firstReadReward=" + firstReadReward +
                ", rewardCount='" + rewardCount + '\'' +
                ", totalCount='" + totalCount + '\'' +
                '}';
    }

    /**
     * No setter or constructor assigns these, so in this class they hold 0 unless a reflective
     * deserializer writes the fields directly.
     */
    private int verificationCode;
    private int verificationState;

    public int getVerificationCode() {
        return verificationCode;
    }

    public int getVerificationState() {
        return verificationState;
    }
}
