/*
 * Holds two int counters and one text field for a reward as a serializable bean with plain
 * accessors; the counters default to 0 and firstReadReward to null until set.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class RewardCount implements Serializable {

    private int rewardCount;
    private int totalCount;
    /**
     * Kept as text while the two counts are ints, so it is not parsed or checked here.
     */
    private String firstReadReward;

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getFirstReadReward() {
        return firstReadReward;
    }

    public void setFirstReadReward(String firstReadReward) {
        this.firstReadReward = firstReadReward;
    }

    @Override
    public String toString() {
        return "RewardCount{" +
                "rewardCount=" + rewardCount +
                ", totalCount=" + totalCount +
                ", firstReadReward='" + firstReadReward + '\'' +
                '}';
    }
}
