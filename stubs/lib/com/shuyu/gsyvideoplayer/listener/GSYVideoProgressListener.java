// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (library not served here): called about
// every 300 ms while playing, with percent played, percent buffered, position and duration (ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
