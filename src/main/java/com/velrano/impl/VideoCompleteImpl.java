/*
 * Single no-argument callback for the end of video playback.
 */
package com.velrano.impl;

/**
 * 视频播放完成接口
 */
public interface VideoCompleteImpl {

    void onVideoComplete();

}
