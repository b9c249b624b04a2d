/*
 * Every public method funnels into either the string-based show, which formats the text, or
 * showRewardInfo, which shows server text unchanged. The other names are aliases, and the
 * int-based show feeds the string one with an empty unit and source "share".
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrano.util.LogUtils;

/**
 * 阅读 / 观看 / 分享奖励提示，如 "+10 UVT (3/10)"
 */
public class ToastReward {

    /**
     * @param unit     奖励单位
     * @param reward   本次奖励
     * @param isFirst  是否首次阅读奖励
     * @param count    今日已领次数
     * @param total    今日可领次数
     * @param source   来源（news / video / other）
     */
    public static void show(Context context, String unit, int reward, boolean isFirst,
                            String count, String total, String source) {
        // isFirst and source reach only this log line and never change the toast text.
        LogUtils.log("reward " + source + " first=" + isFirst);
        // An empty or null unit drops both the unit and its space: reward 10 with "UVT" gives "+10
        // UVT", and with "" gives "+10".
        String text = "+" + reward + (TextUtils.isEmpty(unit) ? "" : " " + unit);
        // The suffix needs both values non-empty, e.g. "3" and "10" append " (3/10)", while a null
        // total leaves just "+10 UVT".
        if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(total)) {
            text += " (" + count + "/" + total + ")";
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showReward(Context context, String unit, int reward, boolean isFirst,
                                  String count, String total, String source) {
        show(context, unit, reward, isFirst, count, total, source);
    }

    public static void showReadReward(Context context, String unit, int reward, boolean isFirst,
                                      String count, String total, String source) {
        show(context, unit, reward, isFirst, count, total, source);
    }

    /**
     * 分享奖励：count/total 为今日次数，coin 为本次奖励
     */
    public static void show(Context context, int count, int total, int coin, boolean isFirst) {
        // String.valueOf never yields an empty string, so the suffix always appears: count 2,
        // total 5, coin 20 gives "+20 (2/5)".
        show(context, "", coin, isFirst, String.valueOf(count), String.valueOf(total), "share");
    }

    public static void showRewardCount(Context context, int count, int total, int coin, boolean isFirst) {
        show(context, count, total, coin, isFirst);
    }

    /**
     * 服务端给出的奖励文案
     */
    public static void showRewardInfo(Context context, String rewardInfo) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(rewardInfo)) {
            Toast.makeText(context, rewardInfo, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showReward(Context context, String rewardInfo) {
        showRewardInfo(context, rewardInfo);
    }
}
