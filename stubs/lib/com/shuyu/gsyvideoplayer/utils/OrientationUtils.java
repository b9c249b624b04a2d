// Stand-in for GSYVideoPlayer's OrientationUtils (library not served here): turns the activity to
// landscape and back, on a tap on the fullscreen button (resolveByClick) or, while enabled and the
// system's auto-rotate is on, when the device is turned.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final GSYVideoPlayer mVideoPlayer;
    private final OrientationEventListener mOrientationEventListener;

    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int mIsLand;
    /** Turned by a tap: the sensor leaves it until the device reaches that position. */
    private boolean mClick;
    private boolean mClickLand;
    private boolean mClickPort;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onRotation(rotation);
            }
        };
        mOrientationEventListener.enable();
    }

    private void onRotation(int rotation) {
        boolean autoRotateOn = Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (!autoRotateOn || rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (rotation <= 30 || rotation >= 330) {
            if (mClick) {
                if (mIsLand > 0 && !mClickLand) {
                    return;
                }
                mClickPort = true;
                mClick = false;
                mIsLand = 0;
            } else if (mIsLand > 0) {
                turn(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, 0);
                mClick = false;
            }
        } else if (rotation >= 230 && rotation <= 310) {
            if (mClick) {
                if (mIsLand != 1 && !mClickPort) {
                    return;
                }
                mClickLand = true;
                mClick = false;
                mIsLand = 1;
            } else if (mIsLand != 1) {
                turn(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 1);
                mClick = false;
            }
        } else if (rotation > 30 && rotation < 95) {
            if (mClick) {
                if (mIsLand != 2 && !mClickPort) {
                    return;
                }
                mClickLand = true;
                mClick = false;
                mIsLand = 2;
            } else if (mIsLand != 2) {
                turn(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, 2);
                mClick = false;
            }
        }
    }

    private void turn(int screenType, int isLand) {
        mScreenType = screenType;
        mActivity.setRequestedOrientation(screenType);
        ImageView fullscreenButton = mVideoPlayer == null ? null : mVideoPlayer.getFullscreenButton();
        int res = mVideoPlayer == null ? 0 : (isLand > 0 ? mVideoPlayer.getShrinkImageRes() : mVideoPlayer.getEnlargeImageRes());
        if (fullscreenButton != null && res != 0) {
            fullscreenButton.setImageResource(res);
        }
        mIsLand = isLand;
    }

    /** Landscape when portrait, portrait otherwise. */
    public void resolveByClick() {
        mClick = true;
        if (mIsLand == 0) {
            turn(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 1);
            mClickLand = false;
        } else {
            turn(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, 0);
            mClickPort = false;
        }
    }

    /**
     * Back to portrait.
     *
     * @return the delay (ms) the turn takes, 0 when already portrait
     */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mClick = true;
            turn(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, 0);
            mClickPort = false;
            return 500;
        }
        return 0;
    }

    /** Whether turning the device turns the screen. */
    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }

    public int getIsLand() {
        return mIsLand;
    }

    public int getScreenType() {
        return mScreenType;
    }
}
