/*
 * Shows a balance string either directly or as a one-second count up from zero to the parsed
 * value. Each setStrValue call cancels any running count first, and the count always ends on the
 * exact input string.
 */
package com.peldavia.news.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;

/**
 * 余额文本：允许动画时数字从 0 滚动到新值（保留原值的小数位数），否则直接显示
 */
public class BalanceTextView extends AppCompatTextView {

    /**
     * False by default, so nothing animates until setAnimationAllowed(true) is called.
     */
    private boolean animationAllowed;
    private ValueAnimator animator;

    public BalanceTextView(Context context) {
        super(context);
    }

    public BalanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationAllowed(boolean animationAllowed) {
        this.animationAllowed = animationAllowed;
    }

    public void setStrValue(final String value) {
        // Cancelling keeps an older count from overwriting the new value with its later frames.
        if (animator != null) {
            animator.cancel();
        }
        final BigDecimal target;
        try {
            // Null or non-numeric text such as "--" lands in the catch and is shown unchanged.
            target = new BigDecimal(value);
        } catch (Exception e) {
            setText(value);
            return;
        }
        if (!animationAllowed) {
            setText(value);
            return;
        }
        // A negative scale is clamped to 0; "12.50" has scale 2, so every frame shows two
        // decimals.
        final int scale = Math.max(target.scale(), 0);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator runs from 0 to 1 and each frame shows the target times that
                // fraction.
                float fraction = (float) animation.getAnimatedValue();
                // The last frame sets the original string, so formatting such as "12.50" survives
                // unchanged.
                if (fraction >= 1f) {
                    setText(value);
                } else {
                    // Frames are truncated toward zero: "12.50" at fraction 0.5 shows "6.25".
                    setText(target.multiply(new BigDecimal(fraction)).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString());
                }
            }
        });
        animator.start();
    }
}
