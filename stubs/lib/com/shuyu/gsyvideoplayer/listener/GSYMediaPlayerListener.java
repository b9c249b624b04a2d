// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (library not served here): how
// GSYVideoManager reports its media player's events to the player view that owns it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    /** Another player took the media player over, or it was released: back to the start state. */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();
}
