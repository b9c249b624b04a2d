/*
 * Picks which campaign dialog to show on one of two tabs, and carries out a campaign's jump when
 * it is opened. pickCampaign reads a per-tab JSON record of today's show counts from
 * CampaignCache, and recordCampaignShown increments that same record, so the two share one cache
 * slot per tab: 0 for the user tab, 1 for the news tab. openCampaign checks login when the jump
 * info asks for it, then handleSkip maps the skip type string to an activity, a browser, an event
 * bus post or nothing. pickCampaign clears a record whose lastDay is not today, so counts restart
 * each day.
 */
package com.peldavia.news.model.news;

import android.content.Context;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.peldavia.news.bean.CampaignBean;
import com.peldavia.news.bean.CampaignTotalBean;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.cache.CampaignCache;
import com.peldavia.news.common.data.AppData;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.utils.DataUtils;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.exchange.ExchangeActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.user.UserUtils;
import com.peldavia.news.model.user.balance.RewardRecordActivity;
import com.peldavia.news.model.web.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class CampainUtils {

    /**
     * Entry point for a tapped campaign; returns silently when the context, the bean or its skip
     * info is missing. When getLogined() is "y", the jump happens only if UserUtils.requireLogin
     * returns true; otherwise it runs straight away.
     */
    public static void openCampaign(Context context, CampaignBean campaignBean) {
        if (context == null || campaignBean == null || campaignBean.getSkipInfo() == null) {
            return;
        }
        if (campaignBean.getSkipInfo().getLogined().equals("y")) {
            if (UserUtils.requireLogin(context)) {
                handleSkip(context, campaignBean.getSkipInfo());
            }
        } else {
            handleSkip(context, campaignBean.getSkipInfo());
        }
    }

    /**
     * Dispatches on the skip type: a null or empty type does nothing, and an unknown type falls
     * out of the switch with no action. For the web types, the URL is used when present and the
     * skip location otherwise.
     */
    private static void handleSkip(Context context, PushMsgInfoBean skipInfoBean) {
        if (context != null && skipInfoBean != null && !TextUtils.isEmpty(skipInfoBean.getSkipType())) {
            LogUtils.e("skipInfoBean = " + skipInfoBean.toString());
            switch (skipInfoBean.getSkipType()) {//跳转类型
                case "web_app":
                    LogUtils.e("TYPE_WEB_APP");
                    WebActivity.startWebActivity(context, TextUtils.isEmpty(skipInfoBean.getUrl()) ?
                            skipInfoBean.getSkipLocation() : skipInfoBean.getUrl());
                    break;
                case "web":
                case "web_phone":
                    LogUtils.e("TYPE_WEB");
                    IntentTool.openBrowser(context, TextUtils.isEmpty(skipInfoBean.getUrl()) ?
                            skipInfoBean.getSkipLocation() : skipInfoBean.getUrl());
                    break;
                case "task":
                    LogUtils.e("TYPE_TASK");
                    // Types that need a numeric id return early when the function id is empty,
                    // because that id is parsed to an int below.
                    if (TextUtils.isEmpty(skipInfoBean.getFunctionId())) {
                        return;
                    }
                    TaskDetailActivity.start(context, Integer.parseInt(skipInfoBean.getFunctionId()), "");
                    break;
                case "invite":
                    //邀请好友
                    LogUtils.e("TYPE_INVITE");
                    WebActivity.startWebActivity(context, IHttpUrl.INVITE_URL);
                    break;
                // news, altas and episode all open NewsActivity the same way, passing the URL
                // twice, the skip type as the type and "jp" as the last argument; only the log tag
                // differs.
                case "news":
                    LogUtils.e("TYPE_NEWS");
                    if (TextUtils.isEmpty(skipInfoBean.getFunctionId())) {
                        return;
                    }
                    int newsId = Integer.valueOf(skipInfoBean.getFunctionId());
                    NewsActivity.start(context, skipInfoBean.getUrl(), "", newsId, skipInfoBean.getUrl(), skipInfoBean.getSkipType(), "jp");
                    break;
                case "altas":
                    LogUtils.e("TYPE_ALTAS");
                    if (TextUtils.isEmpty(skipInfoBean.getFunctionId())) {
                        return;
                    }
                    int atlasId = Integer.valueOf(skipInfoBean.getFunctionId());
                    NewsActivity.start(context, skipInfoBean.getUrl(), "", atlasId, skipInfoBean.getUrl(), skipInfoBean.getSkipType(), "jp");
                    break;
                case "episode":
                    LogUtils.e("TYPE_EPISODE");
                    if (TextUtils.isEmpty(skipInfoBean.getFunctionId())) {
                        return;
                    }
                    int episodeId = Integer.valueOf(skipInfoBean.getFunctionId());
                    NewsActivity.start(context, skipInfoBean.getUrl(), "", episodeId, skipInfoBean.getUrl(), skipInfoBean.getSkipType(), "jp");
                    break;
                case "beautiful":
                    LogUtils.e("TYPE_BEAUTIFUL");
                    if (TextUtils.isEmpty(skipInfoBean.getFunctionId())) {
                        return;
                    }
                    AtlasDetailActivity.start(context, Integer.valueOf(skipInfoBean.getFunctionId()), skipInfoBean.getUrl(), "", skipInfoBean.getSkipType(), "jp", 0);
                    break;
                case "beautiful_subscription":
                    LogUtils.e("TYPE_BEAUTIFUL_SUBSCRIPTION");
                    // Only calls UserUtils.requireLogin; nothing else is opened for this type
                    // here.
                    UserUtils.requireLogin(context);
                    break;
                // video only logs the skip info.
                case "video":
                    LogUtils.e("TYPE_VIDEO");
                    LogUtils.e(skipInfoBean.toString());
                    break;
                case "user":
                    LogUtils.e("TYPE_MINE");
                    // Rather than starting an activity, posts a "switch_to_me" event on the
                    // default EventBus for a subscriber to act on.
                    EventBus.getDefault().post(new BaseEventBean<>("switch_to_me"));
                    break;
                case "exchangepulsa":
                    LogUtils.e("TYPE_EXCHANGE_PULSA");
                    ExchangeActivity.start(context, AppData.getInstance().isReady());
                    break;
                case "user_bill":
                case "balance":
                    LogUtils.e("TYPE_USER_BILL");
                    RewardRecordActivity.start(context, "balance");
                    break;
                case "app_activity":
                    // Treats the URL as a fully qualified class name; if the lookup fails, the
                    // exception is printed and clazz is still null when handed to IntentTool.
                    Class clazz = null;
                    try {
                        clazz = Class.forName(skipInfoBean.getUrl());
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    IntentTool.startActivity(context, clazz);
                    break;
            }
        }
    }


    /**
     * 选择要显示的弹窗
     */
    public static CampaignBean pickCampaign(int tabType, CampaignTotalBean campaignTotal) {
        // Returns null for a null total, a null or empty campaign list, or a tab type other than 0
        // or 1.
        if (campaignTotal == null) {
            return null;
        }
        if (campaignTotal != null && campaignTotal.getCampaignObjs() != null && !campaignTotal.getCampaignObjs().isEmpty()) {
            if (tabType != 0 && tabType != 1) {
                return null;
            } else {
                // needShowCount bounds the counts searched below, so a campaign already shown that
                // many times or more today is never picked.
                int needShowCount = campaignTotal.getNeedShowCount();
                JSONObject jsonObject = null;
                if (tabType == 0) {
                    jsonObject = CampaignCache.getUserTabDialogCampaign();
                } else if (tabType == 1) {
                    jsonObject = CampaignCache.getNewsTabDialogCampaign();
                }
                // With no cache entry for this tab nothing has been counted yet, so the first
                // campaign in the list is returned.
                if (jsonObject == null) {
                    LogUtils.e("没有缓存");
                    return campaignTotal.getCampaignObjs().get(0);
                } else {
                    LogUtils.e("缓存 " + jsonObject.toString());
                    // lastDay is the millisecond time written when the record was created; a
                    // missing key reads as 0.
                    long lastDay = jsonObject.optLong("lastDay", 0L);
                    if (DataUtils.isToday(lastDay)) {
                        LogUtils.e("是今天的缓存");
                        // Finds the least-shown campaign: it scans counts 0 up to needShowCount -
                        // 1 and returns the first campaign, in list order, whose stored count
                        // matches; campaigns with no key count as 0. Example with needShowCount 2
                        // and campaigns 5 and 7: {"5":1} returns 7 on pass 0; {"5":1,"7":1} finds
                        // nothing on pass 0 and returns 5 on pass 1; with both at 2, null is
                        // returned.
                        for (int i = 0; i < needShowCount; ++i) {
                            Iterator iterator = campaignTotal.getCampaignObjs().iterator();
                            while (iterator.hasNext()) {
                                CampaignBean campaignBean = (CampaignBean) iterator.next();
                                int showTime = jsonObject.optInt("" + campaignBean.getId(), 0);
                                if (showTime == i) {
                                    return campaignBean;
                                }
                            }
                        }
                        return null;
                    } else {
                        // A record from an earlier day is dropped for this tab, so that once the
                        // cache reads back null, recordCampaignShown starts a fresh record stamped
                        // with the current time. The first campaign is returned as if nothing had
                        // been shown.
                        if (tabType == 0) {
                            CampaignCache.setUserTabDialogCampaign(null);
                            LogUtils.e("不是今天的缓存，则清空缓存 setUserTabDialogCampaignCache");
                        } else if (tabType == 1) {
                            CampaignCache.setNewsTabDialogCampaign(null);
                            LogUtils.e("不是今天的缓存，则清空缓存 setNewsTabDialogCampaignCache");
                        }
                        return campaignTotal.getCampaignObjs().get(0);
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Counts one showing of a campaign on tab 0 or 1 and ignores any other tab. Counts are keyed
     * by the campaign id as a string, the same keys pickCampaign reads.
     */
    public static void recordCampaignShown(int tabType, int campaignId) {
        if (tabType != 0 && tabType != 1) {
            return;
        }
        JSONObject jsonObject = null;
        if (tabType == 0) {
            jsonObject = CampaignCache.getUserTabDialogCampaign();
        } else if (tabType == 1) {
            jsonObject = CampaignCache.getNewsTabDialogCampaign();
        }

        try {
            JSONObject data = jsonObject;
            String key = "" + campaignId;
            // A new record gets lastDay set to now and a count of 1. An existing record keeps its
            // lastDay and the count rises by one, starting from 0 for an unseen id. Example:
            // {"lastDay":t,"5":1}, after recording 7 and then 5, becomes
            // {"lastDay":t,"5":2,"7":1}.
            if (jsonObject == null) {
                data = new JSONObject();
                data.put("lastDay", System.currentTimeMillis());
                data.put(key, 1);
            } else {
                int showTime = data.optInt(key, 0);
                data.put(key, showTime + 1);
            }

            // Writes the updated record back to the same tab slot it was read from.
            if (tabType == 0) {
                CampaignCache.setUserTabDialogCampaign(data);
                LogUtils.e("缓存我的列表");
            } else if (tabType == 1) {
                CampaignCache.setNewsTabDialogCampaign(data);
                LogUtils.e("缓存资讯列表");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
