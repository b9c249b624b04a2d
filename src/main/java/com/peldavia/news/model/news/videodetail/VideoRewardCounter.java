/*
 * Times how long a video was watched using wall-clock milliseconds, and decides if that earns a
 * reward. Read time is (end − start − total pause) / 1000, in whole seconds. A reward needs the
 * read time to reach both rewardTime and videoDuration − 5. VideoHelper drives the marks from
 * player callbacks and lifecycle events.
 */
package com.peldavia.news.model.news.videodetail;

import com.velrano.util.LogUtils;

/**
 * <p>类描述：视频奖励计数器
 */

public class VideoRewardCounter {

    /**
     * Threshold in seconds; it is 400 until setRewardTime replaces it.
     */
    private long rewardTime = 400L;

    private long playStartTime;
    private long playEndTime;
    private long pauseStartTime;
    private long pauseTotal;

    private int videoDuration;

    public void setRewardTime(int rewardTime){
        // Setting the threshold also clears the pause total.
        pauseTotal = 0;
        this.rewardTime = rewardTime;
    }

    public void setVideoDuration(int duration){
        videoDuration = duration;
    }

    public void markPauseStart(){
        pauseStartTime = System.currentTimeMillis();
    }

    public void accumulatePause(){
        // Measures from the latest markPauseStart.
        long time = System.currentTimeMillis() - pauseStartTime;
        pauseTotal += time;
    }

    public void markPlayStart(){
        playStartTime = System.currentTimeMillis();
    }

    public void markPlayEnd(){
        playEndTime = System.currentTimeMillis();
    }

    public int getReadTime(){
        // Start 0, end 125000, pauses 20000 gives 105 s; integer division drops the remainder.
        long readTime = (playEndTime - playStartTime - pauseTotal) / 1000;
        return (int) readTime;
    }

    public boolean isRewardable(){
        int time = getReadTime();
        // With rewardTime 60 and videoDuration 100, 105 s passes because 105 ≥ 60 and 105 ≥ 95.
        return time >= rewardTime && time >= videoDuration - 5;
    }

    public void logState(){
        LogUtils.debug("视频长度：" + videoDuration);
        LogUtils.debug("奖励时长：" + rewardTime);
        LogUtils.debug("播放开始时间点：" + playStartTime);
        LogUtils.debug("播放开始结束点：" + playEndTime);
        LogUtils.debug("暂停时长：" + pauseTotal);
        LogUtils.debug("阅读时长：" + getReadTime());
        LogUtils.debug("是否请求服务器奖励：" + isRewardable());
    }
}
