/*
 * Reports the display width in pixels from the context's current display metrics.
 */
package com.velrano.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
