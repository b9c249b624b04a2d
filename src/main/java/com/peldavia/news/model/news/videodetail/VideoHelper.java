/*
 * Drives a ZebraVideo player for VideoDetailActivity and ties playback to the watch-reward timing.
 * startVideo hides the title and back button, builds the player options with this class's
 * callbacks, registers a network receiver, and then starts playback, after asking for confirmation
 * when on mobile data. The activity must forward onPause, onResume, onDestroy,
 * onConfigurationChanged and onBackPressed; these use the prepared and paused flags that the
 * callbacks and lifecycle set. The VideoAllCallBack feeds a VideoRewardCounter (play start, pause
 * marks, pause totals, end) and, on completion, asks the presenter for a reward through
 * activity.presenter cast to VideoDetailPresenter.
 */
package com.peldavia.news.model.news.videodetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;

import com.velrano.util.LogUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.peldavia.news.R;
import com.peldavia.news.common.utils.NetworkUtils;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;

import java.util.Locale;

public class VideoHelper {

    /**
     * Set true in onPrepared; gates player release in onDestroy and configuration handling.
     */
    protected boolean prepared;

    /**
     * True from onPause until onResume; configuration changes are ignored meanwhile.
     */
    protected boolean paused;

    /**
     * Records that onPause opened a pause interval on the counter, so onResume adds that interval
     * only in that case.
     */
    private boolean pauseMarked;

    private VideoDetailActivity activity;

    protected OrientationUtils orientationUtils;


    // 当前是否使用移动网络
    private boolean isMobileNetwork;

    /**
     * Byte count for the traffic toast; while it is 0 the toast has no size.
     */
    private int trafficSize = 0;

    private ZebraVideo videoPlayer;

    /**
     * Created in the constructor; every use still checks it for null.
     */
    private VideoRewardCounter rewardCounter;

    public VideoHelper(VideoDetailActivity activity, ZebraVideo videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        rewardCounter = new VideoRewardCounter();
    }

    /**
     * initPlayer must build the player with its URL and callbacks before autoPlay calls
     * startPlayLogic. The receiver registered here is unregistered in onDestroy.
     */
    public void startVideo(String url, String title){
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        initPlayer(url, title);

        registerNetworkReceiver();

        autoPlay();
    }


    /**
     * initOrientation runs first because onPrepared throws when orientationUtils is null. The
     * library's own non-Wi-Fi prompt is turned off because ZebraVideo shows its own overlay, which
     * autoPlay controls.
     */
    private void initPlayer(String url, String title) {
        //初始化方向控制
        initOrientation();
        ImageView imageView = new ImageView(activity);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setNeedShowWifiTip(false)//禁用非wifi提示
                .setVideoAllCallBack(videoCallBack)
                .setGSYVideoProgressListener(progressListener)
                .build(videoPlayer);
    }

    private void initOrientation() {
        //初始化方向控制
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        // Rotation stays off until the video is prepared; onPrepared turns it on again.
        orientationUtils.setEnable(false);

        if (videoPlayer.getFullscreenButton() != null) {
            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterFullscreen();
                    // onFullscreenClick is an empty hook that runs after fullscreen has been
                    // entered.
                    onFullscreenClick();
                }
            });
        }
    }


    private void registerNetworkReceiver() {
        // 注册网络变化广播接收器
        IntentFilter filter = new IntentFilter();
        // Three actions are registered, but onReceive acts only on CONNECTIVITY_ACTION.
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, filter);
    }

    public void setTitle(String title) {
        videoPlayer.getTitleTextView().setText(title);
    }


    /**
     * On mobile data, playback starts only if the user already pressed continue on some player,
     * since ZebraVideo.wifiContinued is static; it then shows a traffic toast. Otherwise the
     * not-Wi-Fi overlay is shown. Any non-mobile network plays at once.
     */
    private void autoPlay() {
        isMobileNetwork = NetworkUtils.isMobileNetwork(activity);
        if (isMobileNetwork) {
            if (ZebraVideo.wifiContinued) {
                videoPlayer.startPlayLogic();
                showTrafficTip(false);
            } else {
                videoPlayer.showNotWifiTip();
            }
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    public void setRewardTime(int rewardTime){
        if(rewardCounter != null){
            rewardCounter.setRewardTime(rewardTime);
        }
    }

    public void setVideoDuration(int duration){
        if(rewardCounter != null){
            rewardCounter.setVideoDuration(duration);
        }
    }

    public void showTrafficTip(final boolean isWifi) {
        if (isWifi) {
            ToastUtils.show(R.string.video_player_switch_to_wifi);
        } else if (trafficSize > 0) {
            // Bytes become megabytes: 5242880 gives 5.0. Locale.CHINA fixes how the decimal is
            // formatted.
            float mbSize = (float) trafficSize / 1024 / 1024;
            ToastUtils.show(String.format(Locale.CHINA, ResUtils.getString(R.string.video_player_use_traffic_mb_to_play), mbSize));
        } else {
            ToastUtils.show(R.string.video_player_use_traffic_to_play);
        }
    }

    public void enterFullscreen(){
        // The player is rotated through resolveByClick only when getIsLand() is not 1, and the
        // window fullscreen opens afterwards.
        if (orientationUtils.getIsLand() != 1) {
            orientationUtils.resolveByClick();
        }

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        videoPlayer.startWindowFullscreen(activity, isShowActionBar(), isShowStatusBar());
    }

    public boolean onBackPressed() {
        if (orientationUtils != null) {
            // The video is put back to portrait first. The result is true when backFromWindowFull
            // reports it did not leave a fullscreen window, meaning the caller should handle back
            // itself.
            orientationUtils.backToProtVideo();
        }

        return !GSYVideoManager.backFromWindowFull(activity);
    }

    protected void onPause() {
        // A pause interval opens only if the video was playing, so a video the user had already
        // stopped (marked in onClickStop) is not marked again.
        if (rewardCounter != null && videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            rewardCounter.markPauseStart();
            pauseMarked = true;
        }
        videoPlayer.getCurrentPlayer().onVideoPause();
        paused = true;
    }

    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume();
        // The interval is added only if onPause opened it; both flags are then cleared for the
        // next cycle.
        if (pauseMarked && rewardCounter != null) {
            rewardCounter.accumulatePause();
        }
        pauseMarked = false;
        paused = false;
    }

    protected void onDestroy() {
        // The player is released only once it has been prepared.
        if (prepared) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
            // Nulling the receiver makes a second onDestroy skip the unregister call.
            networkReceiver = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation and fullscreen layout are forwarded only while a prepared video is in the
        // foreground.
        if (prepared && !paused) {
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, isShowActionBar(), isShowStatusBar());
        }
    }


    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // 注册后收到的第一次连接广播忽略
        boolean first = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                        if (first) {
                            first = false;
                            return;
                        }
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            LogUtils.debug("移动网络 连上");
                            isMobileNetwork = true;
                            showTrafficTip(false);
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            LogUtils.debug("WIFI网络 连上");
                            if (isMobileNetwork) {
                                showTrafficTip(true);
                            }
                            isMobileNetwork = false;
                        }
                    } else {
                        LogUtils.debug("网络断开：" + getNetworkTypeName(networkInfo.getType()));
                    }
                }
            }
        }

        // Returns an empty string for types other than mobile and Wi-Fi.
        private String getNetworkTypeName(int type) {
            String name = "";
            if (type == ConnectivityManager.TYPE_MOBILE) {
                name = "移动网络数据";
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                name = "WIFI网络";
            }
            return name;
        }
    };

    GSYVideoProgressListener progressListener = new GSYVideoProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        }
    };

    VideoAllCallBack videoCallBack = new VideoAllCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            LogUtils.debug("VideoAllCallBack -> onStartPrepared url=" + url);
            if(rewardCounter != null){
                rewardCounter.markPlayStart();
            }
            ((VideoDetailPresenter)(activity.presenter)).reportVideoStart();
        }

        @Override
        public void onPrepared(String url, Object... objects) {
            if (orientationUtils == null) {
                throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
            }
            //开始播放了才能旋转和全屏
            orientationUtils.setEnable(isRotateEnabled() && !isLocked());
            prepared = true;
        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            LogUtils.debug("VideoAllCallBack -> 点击暂停播放onClickStop url=" + url);
            if(rewardCounter != null){
                rewardCounter.markPauseStart();
            }

            ((VideoDetailPresenter)(activity.presenter)).reportVideoPlay("stop");
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            LogUtils.debug("VideoAllCallBack -> 点击暂停播放onClickStopFullscreen url=" + url);
            if(rewardCounter != null){
                rewardCounter.markPauseStart();
            }

            ((VideoDetailPresenter)(activity.presenter)).reportVideoPlay("stop");
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            LogUtils.debug("VideoAllCallBack -> 点击恢复播放onClickResume url=" + url);
            if(rewardCounter != null){
                rewardCounter.accumulatePause();
            }

            ((VideoDetailPresenter)(activity.presenter)).reportVideoPlay("play");
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            LogUtils.debug("VideoAllCallBack -> 点击恢复播放onClickResumeFullscreen url=" + url);
            if(rewardCounter != null){
                rewardCounter.accumulatePause();
            }

            ((VideoDetailPresenter)(activity.presenter)).reportVideoPlay("play");
        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {
        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            LogUtils.debug("VideoAllCallBack -> 播放结束onAutoComplete url=" + url);
            if(rewardCounter != null){
                rewardCounter.markPlayEnd();
                rewardCounter.logState();

                if(rewardCounter.isRewardable()){
                    ((VideoDetailPresenter)(activity.presenter)).loadVideoReward(activity.getNewsId(), rewardCounter.getReadTime());
                }
            }
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
        }

        @Override
        public void onClickBlank(String url, Object... objects) {
        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }

        @Override
        public void onQuitSmallWidget(String url, Object... objects) {

        }

        @Override
        public void onEnterSmallWidget(String url, Object... objects) {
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

        @Override
        public void onClickStartThumb(String url, Object... objects) {
        }
    };

    /**
     * Empty hook, called after enterFullscreen from the fullscreen button.
     */
    public void onFullscreenClick() {
    }

    /**
     * 是否需要隐藏actionbar，子类可以重写定制
     *
     * @return true = 隐藏
     */
    public boolean isShowActionBar() {
        return true;
    }


    /**
     * 是否需要隐藏statusbar，子类可以重写定制
     *
     * @return true = 隐藏
     */
    public boolean isShowStatusBar() {
        return true;
    }


    /**
     * 是否开启屏幕旋转，子类可以重写定制
     *
     * @return true = 开启
     */
    public boolean isRotateEnabled() {
        return true;
    }

    /**
     * 是否锁定屏幕，锁定屏幕的情况下不开启屏幕旋转
     *
     * @return true = 锁定
     */
    public boolean isLocked() {
        return false;
    }
}
