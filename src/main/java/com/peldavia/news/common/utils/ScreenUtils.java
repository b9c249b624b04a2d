/*
 * Reads screen size and density from the application's display metrics, returning the input
 * unchanged, or 0, when no application instance exists.
 */
package com.peldavia.news.common.utils;

import com.peldavia.news.common.app.BaseApplication;

public class ScreenUtils {
    public static int dpToPx(int i_dp) {
        if (BaseApplication.getInstance() == null){
            return i_dp;
        }
        // densityDpi / 160 is the dp scale done in integer math, with the multiplication first,
        // e.g. 10 dp at 420 dpi gives 4200 / 160 = 26 px after truncation.
        return i_dp * BaseApplication.getInstance().getResources()
                .getDisplayMetrics().densityDpi / 160;
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(){
        if(BaseApplication.getInstance() != null){
            return BaseApplication.getInstance().getResources()
                    .getDisplayMetrics().widthPixels;
        }
        return 0;
    }

    public static int getScreenHeight(){
        if(BaseApplication.getInstance() != null){
            return BaseApplication.getInstance().getResources()
                    .getDisplayMetrics().heightPixels;
        }
        return 0;
    }
}
