/*
 * Pulses its alpha between 1 and 0.3 in an endless back-and-forth loop while flashing. The
 * animator is built lazily on the first startFlashing and reused afterwards; stopFlashing cancels
 * it and restores full opacity, and detaching from the window stops it too.
 */
package com.peldavia.news.common.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中动画：闪烁的进度圈
 */
public class LoadingFlashView extends ProgressBar {

    private ObjectAnimator animator;

    public LoadingFlashView(Context context) {
        super(context);
    }

    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startFlashing() {
        // One animator per view, kept across start and stop cycles.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);
            animator.setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        // Calling startFlashing again while it runs does not restart the pulse.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopFlashing() {
        if (animator != null) {
            animator.cancel();
        }
        // Cancel leaves alpha at its last frame value, so it is reset to fully opaque.
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The infinite animation is cancelled before the view leaves the window.
        stopFlashing();
        super.onDetachedFromWindow();
    }
}
