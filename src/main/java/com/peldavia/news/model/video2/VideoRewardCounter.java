/*
 * Tracks wall-clock times for one playback to decide whether a video reward is earned. Play start
 * and end stamps bound the session, and each stop stamp from markResume is closed by markPause
 * adding the gap to the paused total. getReadSeconds subtracts that total, and shouldRequestReward
 * needs both the reward duration and nearly the whole video length.
 */
package com.peldavia.news.model.video2;

import com.velrano.util.LogUtils;

/**
 * @package com.peldavia.news.model.video2
 *
 */
public class VideoRewardCounter {

    private long playStartTime;     //播放开始时间点
    private long playEndTime;       //播放结束时间点
    private long resumeTime;        //暂停时间点
    private long pausedDuration;    //总暂停时长

    private int videoLength;
    /**
     * Compared with whole seconds, and 400 applies until setRewardDuration replaces it.
     */
    private long rewardDuration = 400;


    public void setRewardDuration(int duration) {
        // A new reward duration also restarts the paused total from zero.
        pausedDuration = 0;
        rewardDuration = duration;
    }

    public void setVideoLength(int duration) {
        videoLength = duration;
    }

    public void markResume() {
        resumeTime = System.currentTimeMillis();
    }

    public void markPause() {
        // Adds the time since the last markResume, so each stamp should be closed only once.
        pausedDuration += System.currentTimeMillis() - resumeTime;
    }

    public void markPlayStart() {
        playStartTime = System.currentTimeMillis();
    }

    public void markPlayEnd() {
        playEndTime = System.currentTimeMillis();
    }

    public int getReadSeconds() {
        long millis = playEndTime - playStartTime - pausedDuration;
        // Start 10,000 ms, end 130,000 ms and 20,000 ms paused give 100,000 ms, which is truncated
        // to 100 seconds.
        return (int) (millis / 1000L);
    }

    /**
     * 满足奖励时长，并且阅读时长 >= 视频总时长-5秒
     */
    public boolean shouldRequestReward() {
        int seconds = getReadSeconds();
        // With rewardDuration 30 and videoLength 120, 100 seconds fails because it is below 115,
        // while 116 seconds passes both tests.
        return seconds >= rewardDuration && seconds >= videoLength - 5;
    }



    public void logDetails() {
        LogUtils.log("视频长度：" + videoLength);
        LogUtils.log("奖励时长：" + rewardDuration);
        LogUtils.log("播放开始时间点：" + playStartTime);
        LogUtils.log("播放开始结束点：" + playEndTime);
        LogUtils.log("暂停时长：" + pausedDuration);
        LogUtils.log("阅读时长：" + getReadSeconds());
        LogUtils.log("是否请求服务器奖励："+shouldRequestReward());
    }
}
