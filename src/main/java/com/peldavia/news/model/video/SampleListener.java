/*
 * Gives every VideoAllCallBack callback of the video player library an empty body, so a listener
 * can extend this class and override only the events it needs.
 */
package com.peldavia.news.model.video;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Not abstract, so it can also be passed as-is to ignore all player events.
 */
public class SampleListener implements VideoAllCallBack {

    /**
     * Each callback gets the media URL and any extra objects the player passes; none of them is
     * read here.
     */
    public void onStartPrepared(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    /**
     * Fullscreen variants are separate methods, so overriding the normal callback does not cover
     * taps made in fullscreen.
     */
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    public void onClickSeekbar(String url, Object... objects) {
    }

    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onQuitSmallWidget(String url, Object... objects) {
    }

    public void onEnterSmallWidget(String url, Object... objects) {
    }

    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }

    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    /**
     * Playback errors are silently ignored unless a subclass overrides this method.
     */
    public void onPlayError(String url, Object... objects) {
    }

    public void onClickStartThumb(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onClickBlankFullscreen(String url, Object... objects) {
    }

}
