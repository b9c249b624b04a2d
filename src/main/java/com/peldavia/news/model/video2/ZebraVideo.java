/*
 * Extends the GSY standard player with its own layout and a not-Wi-Fi overlay that hides the start
 * button until the user chooses to continue. The choice is stored in the static wifiContinued, so
 * it holds for every instance in the process, and VideoHelper checks it before auto-playing on
 * mobile data.
 */
package com.peldavia.news.model.video2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velrano.util.LogUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.peldavia.news.R;

public class ZebraVideo extends StandardGSYVideoPlayer {

    private View notWifiLayout;
    private View continueView;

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
        // Runs after super.init because the overlay views come from the layout that call inflates.
        bindViews();
        setDialogVolumeProgressBar(ContextCompat.getDrawable(context, R.drawable.zebra_video_volume_progress_bg));
    }

    private void bindViews() {
        notWifiLayout = findViewById(R.id.llay_not_wifi);
        continueView = findViewById(R.id.llay_not_wifi_continue);

        notWifiLayout.setVisibility(View.GONE);
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("继续播放");
                wifiContinued = true;
                hideNotWifiTip();
                // Clicking the start button in code reuses the player's normal start path once the
                // overlay is hidden.
                getStartButton().callOnClick();
            }
        });
    }

    public void showNotWifiTip() {
        // Once continue has been chosen, this class does not show the tip again.
        if (!wifiContinued) {
            getStartButton().setVisibility(GONE);
            notWifiLayout.setVisibility(VISIBLE);
        }
    }

    private void hideNotWifiTip() {
        getStartButton().setVisibility(VISIBLE);
        notWifiLayout.setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zebra_video_player;
    }

    /**
     * Static and only ever set to true here, so it carries over to later videos until the process
     * ends.
     */
    public static boolean wifiContinued;

}
