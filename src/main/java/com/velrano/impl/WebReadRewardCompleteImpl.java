/*
 * Single callback that receives one int argument, called second.
 */
package com.velrano.impl;

public interface WebReadRewardCompleteImpl {

    void onReadReward(int second);

}
