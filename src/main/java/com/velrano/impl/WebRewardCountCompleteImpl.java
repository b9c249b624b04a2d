/*
 * Single callback that delivers three int counters and one boolean flag together.
 */
package com.velrano.impl;

public interface WebRewardCountCompleteImpl {

    void onRewardCount(int lastReward, int lastRewardTitle, int clickNum, boolean isOneReward);

}
