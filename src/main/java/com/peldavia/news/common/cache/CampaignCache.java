/*
 * Keeps two campaign descriptions as JSON text in the zebra_campaign_cache preference file: one
 * for a dialog on the news tab and one for the user tab. Setters serialize a JSONObject, or write
 * an empty string when given null. Getters turn a missing or empty value, or text that fails to
 * parse, into null. A null written therefore reads back as null.
 */
package com.peldavia.news.common.cache;

import android.text.TextUtils;

import com.peldavia.news.common.utils.SharedPrefUtils;

import org.json.JSONObject;

public class CampaignCache {
    /**
     * 活动缓存文件名
     */
    public static final String campaignPrefName = "zebra_campaign_cache";

    //***************************************************************************************************
    /**
     * 新闻列表页，弹窗式view活动
     */
    public static final String newsTabDialogCampaignKey = "news_tab_dialog_campaign";
    public static JSONObject getNewsTabDialogCampaign() {
        // The null default and the empty string a setter writes for null are both caught by
        // TextUtils.isEmpty on the next line.
        String pkgsJson = SharedPrefUtils.getString(campaignPrefName, newsTabDialogCampaignKey, null);
        if (TextUtils.isEmpty(pkgsJson)) return null;
        try {
            return new JSONObject(pkgsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void setNewsTabDialogCampaign(JSONObject json) {
        if (json == null) {
            // Clearing writes an empty string instead of removing the key; the getter reads that
            // back as null.
            SharedPrefUtils.putString(campaignPrefName, newsTabDialogCampaignKey, "");
        } else {
            SharedPrefUtils.putString(campaignPrefName, newsTabDialogCampaignKey, json.toString());
        }
    }

    //***************************************************************************************************
    /**
     * 用户列表页，弹窗式view活动
     */
    public static final String userTabDialogCampaignKey = "user_tab_dialog_campaign";
    public static JSONObject getUserTabDialogCampaign() {
        // Same read path as the news-tab getter, using userTabDialogCampaignKey.
        String pkgsJson = SharedPrefUtils.getString(campaignPrefName, userTabDialogCampaignKey, null);
        if (TextUtils.isEmpty(pkgsJson)) return null;
        try {
            return new JSONObject(pkgsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void setUserTabDialogCampaign(JSONObject json) {
        if (json == null) {
            // As with the news-tab setter, null becomes an empty string, which the getter above
            // returns as null.
            SharedPrefUtils.putString(campaignPrefName, userTabDialogCampaignKey, "");
        } else {
            SharedPrefUtils.putString(campaignPrefName, userTabDialogCampaignKey, json.toString());
        }
    }
}
