/*
 * Holds one int, readRewardTime, passed to the constructor and changeable by a setter. There is no
 * no-argument constructor, and this class does not fix the unit of the value.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

//视频奖励间隔时间
public class VideoRewardTimeBean implements Serializable {
    private int readRewardTime;

    public VideoRewardTimeBean(int readRewardTime) {
        this.readRewardTime = readRewardTime;
    }

    public int getReadRewardTime() {
        return readRewardTime;
    }

    public void setReadRewardTime(int readRewardTime) {
        this.readRewardTime = readRewardTime;
    }

    @Override
    public String toString() {
        return "VideoRewardTimeBean{" +
                "readRewardTime=" + readRewardTime +
                '}';
    }
}
