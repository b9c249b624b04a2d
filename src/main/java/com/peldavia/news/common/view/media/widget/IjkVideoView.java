/*
 * Each setVideoPath releases the current player, builds a new one with the stored listeners and
 * surface, then prepares it asynchronously. prepared and startWhenPrepared together decide
 * playback: start() records the wish and plays now if ready, otherwise onPrepared plays it. The
 * surface callbacks attach and detach the display, so the path and the surface may arrive in
 * either order.
 */
package com.peldavia.news.common.view.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.velrano.util.LogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放 View：SurfaceView + IjkMediaPlayer。setVideoPath 后异步准备，start() 在准备好后开始播放
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Null until a path is opened and again after stopPlayback or release.
     */
    private IMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private String videoPath;
    /**
     * Set only by onPrepared; start, pause and isPlaying reach the player only while it is true.
     */
    private boolean prepared;
    /**
     * Survives release(false), so a start requested before a new path is set still plays once the
     * new player is ready.
     */
    private boolean startWhenPrepared;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Kept in a field for players created later and applied at once to the current one;
     * setOnInfoListener works the same way.
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    public void setVideoPath(String path) {
        videoPath = path;
        openVideo();
    }

    private void openVideo() {
        if (videoPath == null) {
            return;
        }
        // Frees the old player but keeps any pending start.
        release(false);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnInfoListener(onInfoListener);
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                // Plays here when start() was called before preparation finished.
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(videoPath);
            // With no surface yet, surfaceCreated attaches it when one appears.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures are only logged; the player stays non-null but never prepared, so start()
            // just records the wish.
            LogUtils.e("IjkVideoView open failed: " + e);
        }
    }

    public void start() {
        startWhenPrepared = true;
        // Before preparation this only sets the flag, and onPrepared does the starting.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        // Clearing the flag also cancels a start that was waiting on preparation.
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // stop is skipped when the player never finished preparing.
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            startWhenPrepared = false;
        }
    }

    /**
     * 释放播放器；clearTargetState 为 true 时同时取消待播放状态
     */
    public void release(boolean clearTargetState) {
        // Resets then releases without stop, and unlike stopPlayback keeps startWhenPrepared
        // unless asked to clear it.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so a player opened later gets the display too.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player so it no longer targets the destroyed surface.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
