/*
 * Wires a ZebraVideo player into VideoDetailActivity: initVideo configures the GSY player,
 * registers a connectivity receiver and starts playback, and further methods handle back presses,
 * configuration changes, pausing and release. Playback callbacks drive a VideoRewardCounter and
 * report start, stop and play to the activity's presenter; when playback completes, the counter
 * decides whether to request a reward for the watched seconds. On mobile data, playback waits
 * behind the player's not-Wi-Fi tip unless ZebraVideo.wifiContinued is already set, and network
 * changes during playback produce toasts. The prepared and paused flags gate release and
 * configuration handling.
 */
package com.peldavia.news.model.video2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.ToastUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.peldavia.news.common.utils.NetworkUtils;

/**
 * @package com.peldavia.news.model.video2
 *
 */
public class VideoHelper {

    private VideoDetailActivity activity;

    private ZebraVideo videoPlayer;

    protected OrientationUtils orientationUtils;
    protected boolean prepared;
    protected boolean paused;
    private boolean isMobileNetwork;
    /**
     * A value of 0 or less selects the mobile-data toast that states no size.
     */
    private int videoSizeBytes = 0;

    /**
     * Created in the constructor, before any callback can fire, so the null checks around it pass
     * throughout this class.
     */
    private VideoRewardCounter rewardCounter;

    public VideoHelper(VideoDetailActivity activity, ZebraVideo videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        rewardCounter = new VideoRewardCounter();
    }

    /**
     * Order matters: setupPlayer creates orientationUtils, which onPrepared requires, and the
     * receiver is registered before play starts so network switches during playback are seen.
     */
    public void initVideo(String url, String title) {
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        setupPlayer(url, title);
        registerNetworkReceiver();
        //默认播放
        autoPlay();
    }

    private void setupPlayer(String url, String title) {
        initOrientation();

        ImageView thumbImageView = new ImageView(activity);
        // The thumbnail is an empty ImageView. Playing also caches the stream, and touch gestures
        // are on. Automatic rotation and landscape lock are off, and fullscreen uses a lock. The
        // player's own Wi-Fi tip is off because autoPlay shows ZebraVideo's tip instead.
        new GSYVideoOptionBuilder()
                .setThumbImageView(thumbImageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setNeedShowWifiTip(false)
                .setVideoAllCallBack(videoCallBack)
                .setGSYVideoProgressListener(progressListener)
                .build(videoPlayer);
    }

    private void initOrientation() {
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        // Rotation stays disabled until onPrepared enables it, so the screen does not follow the
        // sensor before the video is ready.
        orientationUtils.setEnable(false);
        if (videoPlayer.getFullscreenButton() != null) {
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button rotates if needed and opens the fullscreen window, then runs the
                    // onFullscreenEntered hook.
                    enterFullscreen();
                    onFullscreenEntered();
                }
            });
        }
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        // The receiver handles only CONNECTIVITY_ACTION; the two Wi-Fi actions are delivered but
        // fall through its first check.
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        activity.registerReceiver(networkReceiver, filter ); //注册广播
    }

    public void setTitle(String title) {
        videoPlayer.getTitleTextView().setText(title);
    }

    private void autoPlay() {
        // The result is stored so the receiver can tell that a later Wi-Fi connection is a switch
        // away from mobile data.
        isMobileNetwork = NetworkUtils.isMobileConnected(activity);
        if (isMobileNetwork) {
            // wifiContinued is static, so once the user has tapped continue on any player, later
            // videos start on mobile data with only a toast.
            if (ZebraVideo.wifiContinued) {
                videoPlayer.startPlayLogic();
                showNetworkToast(false);
            } else {
                // Playback then waits for the tip's continue button, which starts play through the
                // start button.
                videoPlayer.showNotWifiTip();
            }
        } else {
            // Any non-mobile state, including no connection, starts playback directly.
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Forwarded to the counter, which also clears its accumulated pause time when a new reward
     * duration arrives.
     */
    public void setRewardTime(int duration) {
        if (rewardCounter != null) {
            rewardCounter.setRewardDuration(duration);
        }
    }

    public void setVideoLength(int duration) {
        if (rewardCounter != null) {
            rewardCounter.setVideoLength(duration);
        }
    }

    /**
     * 显示网络播放提示
     * @param isWifi    true-切换到WIFI播放
     *                  false-使用移动网络流量播放
     */
    public void showNetworkToast(boolean isWifi) {
        if (isWifi) {
            ToastUtil.showShort(activity, "已切换WI-FI网络，请放心观看");
        } else {
            if (videoSizeBytes > 0) {
                // Converts bytes to megabytes with one decimal: 15,728,640 bytes gives 15.0, so
                // the toast reads about 15.0 MB.
                float videoSizeMB = (float)videoSizeBytes / 1024 / 1024;
                ToastUtil.showShort(activity, "正在使用流量播放，本视频约" + String.format("%.1f", videoSizeMB) + "MB");
            } else {
                ToastUtil.showShort(activity, "正在使用流量播放");
            }
        }
    }

    BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        // Kept per receiver instance and cleared only by a connected event, so disconnected
        // broadcasts before it do not use up the skip.
        boolean initialEvent = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                if (networkInfo != null) {
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                        // the first broadcast arrives right after registration
                        if (initialEvent) {
                            initialEvent = false;
                            return;
                        }
                        // A mobile connection sets isMobileNetwork and warns about data use. A
                        // Wi-Fi connection toasts only when the previous state was mobile, then
                        // clears the flag. So mobile then Wi-Fi gives the data warning and then
                        // the Wi-Fi toast, while Wi-Fi after Wi-Fi gives nothing.
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            LogUtils.log("移动网络 连上");
                            isMobileNetwork = true;
                            showNetworkToast(false);
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            LogUtils.log("WIFI网络 连上");
                            if (isMobileNetwork) {
                                showNetworkToast(true);
                            }
                            isMobileNetwork = false;
                        }
                    } else {
                        // Disconnected or unavailable states are only logged, and playback is not
                        // paused here.
                        LogUtils.log("网络断开："+getNetworkTypeName(networkInfo.getType()));
                    }
                }
            }
        }

        private String getNetworkTypeName(int type) {
            // Types other than mobile and Wi-Fi get an empty name in the log.
            String name = "";
            if (type == ConnectivityManager.TYPE_MOBILE) {
                name = "移动网络数据";
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                name = "WIFI网络";
            }
            return name;
        }
    };

    public void enterFullscreen() {
        // Applies the click rotation before opening the fullscreen window, and skips it when
        // getIsLand already reports 1.
        if (orientationUtils.getIsLand() != 1) {
            orientationUtils.resolveByClick();
        }
        videoPlayer.startWindowFullscreen(activity, isShowActionBar(), isHideStatusBar());
    }

     public boolean handleBackPressed() {
        if (orientationUtils != null) {
            // backToProtVideo runs first. The result is true when backFromWindowFull did not
            // handle the press, letting the caller continue its own back handling.
            orientationUtils.backToProtVideo();
        }
        return !GSYVideoManager.backFromWindowFull(activity);
    }

    /**
     * These fixed hook values feed the fullscreen and configuration calls. Overriding them changes
     * the action bar, status bar and rotation behaviour.
     */
    public boolean isShowActionBar() {
        return true;
    }

    public boolean isHideStatusBar() {
        return true;
    }

    public void onFullscreenEntered() {

    }

    /**
     * Together with isForbidRotate, this decides in onPrepared whether orientationUtils is
     * enabled; with the values here it is enabled.
     */
    public boolean allowRotate() {
        return true;
    }

    public boolean isForbidRotate() {
        return false;
    }

    protected void pausePlayer() {
        // getCurrentPlayer directs the pause at whichever player instance is currently showing.
        videoPlayer.getCurrentPlayer().onVideoPause();
        // While paused is set, handleConfigurationChanged does not forward changes.
        paused = true;
    }

    protected void resumePlayer() {
        videoPlayer.getCurrentPlayer().onVideoResume();
        paused = false;
    }

    protected void releasePlayer() {
        // The player is released only after onPrepared has set prepared.
        if (prepared) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (networkReceiver != null) {
            // Nulling the receiver makes a second releasePlayer skip unregistering; Android throws
            // for unregistering a receiver that is no longer registered.
            activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Progress updates are accepted but ignored; reward timing uses wall-clock stamps instead.
     */
    GSYVideoProgressListener progressListener = new GSYVideoProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        }
    };

    VideoAllCallBack videoCallBack = new VideoAllCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            LogUtils.log("VideoAllCallBack -> onStartPrepared url=" + url);
            if (rewardCounter != null) {
                // The start time is stamped when preparing begins, so buffering before the first
                // frame counts toward read seconds.
                rewardCounter.markPlayStart();
            }
            ((VideoDetailPresenter) activity.presenter).reportVideoStart();
        }

        @Override
        public void onPrepared(String url, Object... objects) {
            if (orientationUtils == null) {
                // Enforces the order set by initVideo: preparation without setupPlayer would leave
                // no orientationUtils.
                throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
            }
            orientationUtils.setEnable(allowRotate() && !isForbidRotate());
            prepared = true;
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            LogUtils.log("VideoAllCallBack -> 点击暂停播放onClickStop url=" + url);
            if (rewardCounter != null) {
                // A stop stamps the time through markResume. The following resume adds the gap to
                // the paused total through markPause, so stopped time is subtracted from read
                // seconds.
                rewardCounter.markResume();
            }
            ((VideoDetailPresenter) activity.presenter).reportVideoPlay("stop");
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            LogUtils.log("VideoAllCallBack -> 点击暂停播放onClickStopFullscreen url=" + url);
            if (rewardCounter != null) {
                rewardCounter.markResume();
            }
            ((VideoDetailPresenter) activity.presenter).reportVideoPlay("stop");
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            LogUtils.log("VideoAllCallBack -> 点击恢复播放onClickResume url=" + url);
            if (rewardCounter != null) {
                // Closes the stamp taken on the last stop.
                rewardCounter.markPause();
            }
            ((VideoDetailPresenter) activity.presenter).reportVideoPlay("play");
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            LogUtils.log("VideoAllCallBack -> 点击恢复播放onClickResumeFullscreen url=" + url);
            if (rewardCounter != null) {
                rewardCounter.markPause();
            }
            ((VideoDetailPresenter) activity.presenter).reportVideoPlay("play");
        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {

        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {

        }

        @Override
        public void onClickStartError(String url, Object... objects) {

        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {

        }

        @Override
        public void onClickStartThumb(String url, Object... objects) {

        }

        @Override
        public void onClickBlank(String url, Object... objects) {

        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {

        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            LogUtils.log("VideoAllCallBack -> 播放结束onAutoComplete url=" + url);
            if (rewardCounter != null) {
                // The end time is stamped first. A reward is requested only when the counter's
                // thresholds are met, using the activity's news id and the computed seconds.
                rewardCounter.markPlayEnd();
                rewardCounter.logDetails();
                if (rewardCounter.shouldRequestReward()) {
                    ((VideoDetailPresenter) activity.presenter).loadVideoReward(activity.getNewsId(), rewardCounter.getReadSeconds());
                }
            }
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {

        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            // Leaving fullscreen through the player's own control also calls backToProtVideo,
            // matching handleBackPressed.
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }

        @Override
        public void onEnterSmallWidget(String url, Object... objects) {

        }

        @Override
        public void onQuitSmallWidget(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekVolume(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekPosition(String url, Object... objects) {

        }

        @Override
        public void onTouchScreenSeekLight(String url, Object... objects) {

        }

        @Override
        public void onPlayError(String url, Object... objects) {

        }
    };

    public void handleConfigurationChanged(Configuration newConfig) {
        // Changes are forwarded only for a prepared video that is not paused, so rotating before
        // preparation or while paused leaves the player untouched.
        if (prepared && !paused) {
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils,
                    isShowActionBar(), isHideStatusBar());
        }
    }
}
