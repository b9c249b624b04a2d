/*
 * Video player with its own layout and a "not on Wi-Fi" overlay. Pressing the overlay's continue
 * button sets the static wifiContinued flag, hides the overlay, and clicks the start button so
 * playback begins. Since the flag is static, all later players in the process skip the overlay.
 */
package com.peldavia.news.model.news.videodetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velrano.util.LogUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.peldavia.news.R;

public class ZebraVideo extends StandardGSYVideoPlayer {
    /**
     * Read by VideoHelper.autoPlay to decide whether to play at once on mobile data.
     */
    public static boolean wifiContinued;

    private View notWifiLayout;
    private View continueButton;

    public ZebraVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ZebraVideo(Context context) {
        super(context);
    }

    public ZebraVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Runs after super.init so the layout's views exist for findViewById.
        initNotWifiView();
        setDialogVolumeProgressBar(ContextCompat.getDrawable(context, R.drawable.zebra_video_volume_progress_bg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.zebra_video_player;
    }

    private void initNotWifiView() {
        notWifiLayout = findViewById(R.id.llay_not_wifi);
        continueButton = findViewById(R.id.llay_not_wifi_continue);
        notWifiLayout.setVisibility(GONE);
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("继续播放");
                wifiContinued = true;
                hideNotWifiTip();
                // Starts playback through the start button's normal click handling.
                getStartButton().callOnClick();
            }
        });
    }

    public void showNotWifiTip() {
        // Does nothing once the user has chosen to continue.
        if (!wifiContinued) {
            getStartButton().setVisibility(View.GONE);
            notWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideNotWifiTip() {
        getStartButton().setVisibility(View.VISIBLE);
        notWifiLayout.setVisibility(View.GONE);
    }

}
