/*
 * Helpers for the news lists: formatting counts, building placeholder rows per catalog, tagging
 * list items in place, and opening an item by its open type. openNewsItem is the main dispatcher.
 * It maps the item's open type string to a detail activity, a web view, a browser, an image dialog
 * or an app launch, and it catches any exception thrown along the way. Catalog ids 10202 and 10204
 * pick special placeholder rows, and 10202 and 10203 pick type names.
 */
package com.peldavia.news.model.news;

import android.content.Context;
import android.text.TextUtils;

import com.velrano.util.tool.AppManager;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.dialog.ImageDialog;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.news.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.news.noveldetail.NovelDetailActivity;
import com.peldavia.news.model.news.videodetail.VideoDetailActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.web.WebActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsUtils {
    /**
     * Shared formatter for the default locale, used only for counts from 1000 to 9999.
     */
    private static NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public NewsUtils() {
    }

    /**
     * Up to 999 the number is printed as it is. Up to 9999 it goes through the locale number
     * format, so 5000 becomes "5,000" in an English locale. Above that it is cut to whole
     * thousands plus "k+", so 12345 gives "12k+". Negative counts fall into the first branch.
     */
    public static String formatCount(int count) {
        return count <= 999 ? "" + count : (count <= 9999 ? numberFormat.format((long) count) : count / 1000 + "k+");
    }

    /**
     * Builds seven NewsListBean rows, each constructed with 0 and a second argument: all 2 for
     * 10202, all 3 for 10204, and a fixed mix of 1 and 0 for any other id.
     */
    public static List<NewsListBean> createListForCatalog(int catalogId) {
        ArrayList list = new ArrayList();
        if (catalogId == 10202) {//视频
            list.add(new NewsListBean(0, 2));
            list.add(new NewsListBean(0, 2));
            list.add(new NewsListBean(0, 2));
            list.add(new NewsListBean(0, 2));
            list.add(new NewsListBean(0, 2));
            list.add(new NewsListBean(0, 2));
            list.add(new NewsListBean(0, 2));
        } else if (catalogId == 10204) {
            list.add(new NewsListBean(0, 3));
            list.add(new NewsListBean(0, 3));
            list.add(new NewsListBean(0, 3));
            list.add(new NewsListBean(0, 3));
            list.add(new NewsListBean(0, 3));
            list.add(new NewsListBean(0, 3));
            list.add(new NewsListBean(0, 3));
        } else {
            list.add(new NewsListBean(0, 1));
            list.add(new NewsListBean(0, 0));
            list.add(new NewsListBean(0, 1));
            list.add(new NewsListBean(0, 0));
            list.add(new NewsListBean(0, 0));
            list.add(new NewsListBean(0, 1));
            list.add(new NewsListBean(0, 1));
        }

        return list;
    }

    /**
     * Sets the same catalog id on every item in place; a null or empty list is left alone.
     */
    public static void applyCatalogId(List<NewsListBean> newsList, int catalogId) {
        if (newsList == null || newsList.isEmpty()) {
            return;
        }

        Iterator iterator = newsList.iterator();

        while (iterator.hasNext()) {
            NewsListBean newsItem = (NewsListBean) iterator.next();
            newsItem.setCatalogId(catalogId);
        }

    }

    /**
     * Flags every item as top and sets its ad type to "topList", in place; a null or empty list is
     * left alone.
     */
    public static void markTopList(List<NewsListBean> newsList) {
        if (newsList == null || newsList.isEmpty()) {
            return;
        }

        Iterator iterator = newsList.iterator();

        while (iterator.hasNext()) {
            NewsListBean newsItem = (NewsListBean) iterator.next();
            newsItem.setTop(true);
            newsItem.setAdType("topList");
        }

    }

    /**
     * channel reaches only the news and novel detail screens. Any exception thrown inside is
     * caught and printed, leaving the tap with no effect; this covers a null bean or open type, or
     * a class name that cannot be loaded.
     */
    public static void openNewsItem(Context context, NewsListBean bean, String channel, String... sourceAndFlag) {
        try {
            switch (bean.getOpenType()) {
                case "task_detail":
                    //广告
                    if (TextUtils.equals(bean.getReward(), "N")) {//代表不是激励广告的任务 ，跳转web 打开地址
                        if (TextUtils.equals(bean.getOpenInWebview(), "app_webview") || TextUtils.equals
                                (bean.getOpenInWebview(), "Y")) {
                            WebActivity.startWebActivity(context, bean.getTaskUrl());
                        } else {
                            IntentTool.openBrowser(context, bean.getTaskUrl());
                        }
                        TrackUtils.trackEventWithParam("adv_event", "adv_click_type",
                                "非激励广告");
                    } else {
                        TaskDetailActivity.start(context, bean.getTaskId(), bean.getBackgroundImgUrl());
                        TrackUtils.trackEventWithParam("adv_event", "adv_click_type",
                                "激励广告");
                    }

                    TrackUtils.trackEventWithParam("adv_event", "adv_click",
                            bean.getTitle());
                    break;
                case "app_activity":
                    IntentTool.startActivity(context, Class.forName(bean.getActivityUrl()));
                    break;
                case "picture":
                    new ImageDialog(context, bean.getBackgroundImgUrl()).build().show();
                    break;
                case "news":
                    NewsDetailActivity.startWithMsg(context, bean.getNewsId(), bean.getOpenType(), channel, null,
                            bean.getTraceType(), bean.getTraceId(), bean.isTop());
                    break;
                case "video":
                    VideoDetailActivity.start(context, bean.getNewsId(), bean.getVideoUrl(), bean.getVideoRule(), null,
                            bean.getTraceType(), bean.getTraceId(), bean.isTop());
                    break;
                case "novel":
                    NovelDetailActivity.startWithMsg(context, bean.getNewsId(), bean.getOpenType(), channel, null,
                            bean.getTraceType(), bean.getTraceId(), bean.isTop());
                    break;
                case "system_browser":
                    IntentTool.openBrowser(context, bean.getDetailLink());
                    break;
                case "app_webview":
                    WebActivity.startWebActivity(context, bean.getDetailLink());
                    break;
                case "open_app":
                    IntentTool.openApp(context, bean.getAppPackage());
                    break;
                // These open types are recognised but do nothing here, the same as unknown types.
                case "app_find":
                case "open_baidu":
                case "episode":
                case "atlas":
                case "beauty":
                case "app_video":
                    break;
                case "special_event":
                    WebActivity.startWebActivity(context, bean.getTaskUrl());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes every activity tracked by AppManager except MainActivity.
     */
    public static void finishAllExceptMain() {
        AppManager.getInstance().finishAllActivityExcept(new Class[]{MainActivity.class});
    }

    /**
     * Maps 10202 to "video", 10203 to "humor", and any other id to "news".
     */
    public static String getTypeName(int catalogId) {
        String type;

        if (catalogId == 10202) {
            type = "video";
        } else if (catalogId == 10203) {
            type = "humor";
        } else {
            type = "news";
        }

        return type;
    }
}
