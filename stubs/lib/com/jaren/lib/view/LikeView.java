// Stand-in for LikeView (com.jaren.lib): a checkable heart icon, an outline when unchecked and
// filled when checked; checking it with animation gives a short bounce.
package com.jaren.lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Draws a heart at 80% of the smaller padded side (24dp by default), outlined in DEFAULT_COLOR or
 * filled in CHECKED_COLOR; setChecked(true) animates the scale 0.6 to 1.2 to 1 over 300 ms, while
 * setCheckedWithoutAnimator cancels that, resets the scale and redraws at once.
 */
public class LikeView extends View implements Checkable {

    private static final int DEFAULT_COLOR = 0xff999999;
    private static final int CHECKED_COLOR = 0xfff35344;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;
    private float scale = 1f;
    private ValueAnimator animator;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.8f * scale;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        heart.reset();
        heart.moveTo(cx, cy + s * 0.4f);
        heart.cubicTo(cx - s * 0.9f, cy - s * 0.1f, cx - s * 0.4f, cy - s * 0.7f, cx, cy - s * 0.25f);
        heart.cubicTo(cx + s * 0.4f, cy - s * 0.7f, cx + s * 0.9f, cy - s * 0.1f, cx, cy + s * 0.4f);
        heart.close();
        paint.setColor(checked ? CHECKED_COLOR : DEFAULT_COLOR);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (checked) {
            startBounce();
        } else {
            invalidate();
        }
    }

    /** Sets the state at once, as when a row is bound. */
    public void setCheckedWithoutAnimator(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        scale = 1f;
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void startBounce() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.6f, 1.2f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
