/*
 * Gives views a ripple press background on API 21 and later and does nothing on older versions;
 * setRipple and setWechatRipple both apply the oval ripple.
 */
package com.peldavia.news.common.utils;

import android.os.Build;
import android.view.View;

import com.peldavia.news.R;

public class RippleUtils {

    /**
     * 扩散的是圆形效果
     */
    public static void applyOvalRipple(View view) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // If ResUtils has no application it returns null, which clears the background.
            view.setBackground(ResUtils.getDrawable(R.drawable.ripple_oval));
            // Made clickable so the view reacts to presses, which is what shows the ripple.
            if (!view.isClickable()) {
                view.setClickable(true);
            }
        }
    }

    /**
     * 扩散的是长方形效果
     */
    public static void applyRectRipple(View view) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(ResUtils.getDrawable(R.drawable.ripple_rect_corner_radius23));
            if (!view.isClickable()) {
                view.setClickable(true);
            }
        }
    }

    public static void setRipple(View view) {
        applyOvalRipple(view);
    }

    public static void setWechatRipple(View view) {
        applyOvalRipple(view);
    }
}
