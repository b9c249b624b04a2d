/*
 * Holds one centered TextView built in code and starts hidden; each show replaces the text, shows
 * the bar and restarts the hide timer on the view's message queue.
 */
package com.peldavia.news.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表顶部的提示条（如 "为你推荐了 N 条新闻"），显示 2 秒后自动隐藏
 */
public class TipView extends LinearLayout {

    private static final long SHOW_TIME = 2000;

    private final TextView tvTip;

    /**
     * The same Runnable instance is posted every time, so removeCallbacks can find and drop the
     * pending one.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvTip = new TextView(context);
        tvTip.setGravity(Gravity.CENTER);
        addView(tvTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void show(String content) {
        tvTip.setText(content);
        setVisibility(VISIBLE);
        // Dropping the earlier timer means a second show 1.5 s after the first stays a full 2 s
        // instead of vanishing 0.5 s later.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIME);
    }
}
