/*
 * Keeps a few records in the uvt_setting_file preferences through SharedPreferenceTool.
 * initSellRecord writes the current time, resets the click flag to false and sets the
 * uvtsell_time_add flag, which isSellTimeAdded reads back. markSellClicked sets the click flag to
 * true.
 */
package com.peldavia.news.model.user;

import android.content.Context;

import com.peldavia.news.common.utils.SharedPreferenceTool;

public class UserLogic {
    private String settingFileName = "uvt_setting_file";
    private String timeKey = "uvtsell_time";
    private String clickKey = "uvtsell_click";


    public void initSellRecord(Context context) {
        SharedPreferenceTool.getInstance().saveValue(settingFileName, timeKey, System.currentTimeMillis(), context);
        SharedPreferenceTool.getInstance().saveValue(settingFileName, clickKey, false, context);
        SharedPreferenceTool.getInstance().saveValue(settingFileName, "uvtsell_time_add", true, context);
    }

    public void markSellClicked(Context context) {
        SharedPreferenceTool.getInstance().saveValue(settingFileName, clickKey, true, context);
    }

    public boolean isSellTimeAdded(Context context) {
        return SharedPreferenceTool.getInstance().getBooleanValue(settingFileName, "uvtsell_time_add", context);
    }

    /**
     * Returns false for any context; no stored value is read.
     */
    public boolean isUvtSellEnabled(Context context) {
        return false;
    }

    /**
     * Also returns false for any context without reading preferences.
     */
    public boolean isUvtSellShown(Context context) {
        return false;
    }
}
