/*
 * Prepares news-list rows for display and routes taps on them. The layout methods set a layoutType
 * on each bean from its openType, and the placeholder builders return fixed nine-row lists. The
 * two bind methods walk ad slots (adsType "Y" or layoutType 18) and give each slot the first
 * catalog task that shouldSkipTask lets through. That check uses the app's install state, a reward
 * interval timed against shared preferences, and a per-task show count kept in the database held
 * by db. filterAdItems and removeFbAdItems undo earlier work: they drop top and FB rows and turn
 * filled slots back into layout 18 so a later bind pass can fill them again.
 */
package com.peldavia.news.model.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.db.DbConfigs;
import com.velrano.util.db.DbException;
import com.velrano.util.db.DbManager;
import com.velrano.util.db.x;
import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.dialog.ImageDialog;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.atlas.AtlasDetailActivity;
import com.peldavia.news.model.episode.AltasActivity;
import com.peldavia.news.model.episode.EpisodeActivity;
import com.peldavia.news.model.news.adapter.NewFragmentViewAdapter;
import com.peldavia.news.model.newsdetail.NewsDetailActivity;
import com.peldavia.news.model.task.TaskDetailActivity;
import com.peldavia.news.model.video2.VideoDetailActivity;
import com.peldavia.news.model.web.WebActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewsListLogic {

    /**
     * Database handle opened from the HTTP config when the instance is created. isShowCountReached
     * counts and saves TaskListBean rows through it, and skips that work when it is null.
     */
    DbManager db = x.getDb(DbConfigs.HTTP.getConfig());

    /**
     * 根据 openType 和频道，分配对应的 layoutType
     *
     * @param channelId 频道ID
     * @param beans     新闻列表
     */
    public void assignLayoutTypes(int channelId, List<NewsListBean> beans) {

        // Only the four openTypes below change the layout; any other openType leaves the bean's
        // existing layoutType as it is. A null openType also falls through, because equals is
        // called on the literal.
        for (NewsListBean item : beans) {
            if ("beauty".equals(item.getOpenType())) {
                item.setLayoutType(7);

            } else if ("episode".equals(item.getOpenType())) {
                item.setLayoutType(6);

            } else if ("atlas".equals(item.getOpenType())) {
                item.setLayoutType(8);

            } else if ("video".equals(item.getOpenType())) {
                // Channel 10201 is the only channel whose video items get layout 19; a video item
                // in channel 10041, for example, gets 10.
                if (channelId == 10201) {
                    item.setLayoutType(19);
                } else {
                    item.setLayoutType(10);
                }
            }
        }

    }


    /**
     * 分配 置顶新闻 对应的 layoutType
     *
     * @param channelId
     * @param beans
     */
    public void assignTopLayoutTypes(int channelId, List<NewsListBean> beans) {

        // Same mapping as assignLayoutTypes, but every item is also flagged as top and given
        // adType "topList", which filterAdItems later uses to drop these rows.
        for (NewsListBean item : beans) {
            item.setTop(true);
            item.setAdType("topList");

            if ("beauty".equals(item.getOpenType())) {
                item.setLayoutType(7);

            } else if ("episode".equals(item.getOpenType())) {
                item.setLayoutType(6);

            } else if ("atlas".equals(item.getOpenType())) {
                item.setLayoutType(8);

            } else if ("video".equals(item.getOpenType())) {
                if (channelId == 10201) {
                    item.setLayoutType(19);
                } else {
                    item.setLayoutType(10);
                }
            }
        }

    }


    /**
     * 根据 openType 跳转到对应页面
     *
     * @param mContext      上下文
     * @param bean          点击的新闻数据
     * @param newsListKey   当前新闻列表 key
     * @param contentEvents 统计事件标识
     */
    public void handleContentClick(Context mContext, NewsListBean bean, String newsListKey, String... contentEvents) {
        // The click is tracked before the openType is inspected, so unknown types and launches
        // that fail are counted too.
        ConfigSingleton.INSTANCE.trackEventApp(mContext, "content_click", contentEvents);

        String openType = bean.getOpenType();
        ConfigSingleton.INSTANCE.setContentEventsType(openType);

        try {
            int contentType;

            // The string is first mapped to a number and the second switch routes on that number.
            // Switching on a null String throws NullPointerException, which the catch below
            // swallows, so a bean without an openType only gets tracked.
            switch (openType) {
                case "task_detail":
                    contentType = 0;
                    break;
                case "app_activity":
                    contentType = 1;
                    break;
                case "news":
                    contentType = 2;
                    break;
                case "episode":
                    contentType = 3;
                    break;
                case "atlas":
                    contentType = 4;
                    break;
                case "beauty":
                    contentType = 5;
                    break;
                case "app_video":
                    contentType = 6;
                    break;
                case "app_webview":
                    contentType = 7;
                    break;
                case "system_browser":
                    contentType = 8;
                    break;
                case "picture":
                    contentType = 9;
                    break;
                case "open_app":
                    contentType = 10;
                    break;
                case "open_baidu":
                    contentType = 11;
                    break;
                case "app_find":
                    contentType = 12;
                    break;
                case "special_event":
                    contentType = 13;
                    break;
                case "video":
                    contentType = 14;
                    break;
                default:
                    contentType = -1;
                    break;
            }

            switch (contentType) {
                case 1: // app_activity
                    // 跳转到指定的 Activity
                    IntentTool.openActivity(mContext, Class.forName(bean.getActivityUrl()));
                    break;
                case 0: // task_detail
                    // 无奖励时直接打开任务链接
                    if (TextUtils.equals(bean.getReward(), "N")) {
                        // Both "app_webview" and "Y" mean the in-app web view; any other value
                        // hands taskUrl to IntentTool.openUri.
                        if (TextUtils.equals(bean.getOpenInWebview(), "app_webview")
                                || TextUtils.equals(bean.getOpenInWebview(), "Y")) {
                            // 跳转到webview
                            WebActivity.startWebActivity(mContext, bean.getTaskUrl());
                        } else {
                            // 跳转到指定的url上
                            IntentTool.openUri(mContext, bean.getTaskUrl());
                        }
                    } else {
                        TaskDetailActivity.start(mContext, bean.getTaskId(), bean.getBackgroundImgUrl());
                    }
                    break;
                case 2: // news
                    NewsDetailActivity.startWithOpenType(mContext, bean.getNewsId(), bean.getOpenType(), newsListKey,
                            null, bean.getTraceType(), bean.getTraceId(), bean.isTop());
                    break;
                case 3: // episode
                    EpisodeActivity.start(mContext, bean.getNewsId(), null, null, bean.isTop());
                    break;
                case 4: // atlas
                    AltasActivity.start(mContext, bean.getNewsId(), null, null, bean.isTop());
                    break;
                case 5: // beauty
                    // beauty opens AtlasDetailActivity with share link and title, while atlas in
                    // case 4 opens AltasActivity with only the id.
                    AtlasDetailActivity.start(mContext, bean.getNewsId(), bean.getShareLink(),
                            bean.getTitle(), bean.getOpenType(), newsListKey, 0);
                    break;
                case 8: // system_browser
                    IntentTool.openUri(mContext, bean.getDetailLink());
                    break;
                case 7: // app_webview
                    WebActivity.startWebActivity(mContext, bean.getDetailLink());
                    break;
                case 9: // picture
                    // picture shows the background image URL in a dialog rather than starting an
                    // activity.
                    new ImageDialog(mContext, bean.getBackgroundImgUrl()).build().show();
                    break;
                case 10: // open_app
                    IntentTool.startLauncherActivity(mContext, bean.getAppPackage());
                    break;
                case 13: // special_event
                    WebActivity.startWebActivity(mContext, bean.getTaskUrl());
                    break;
                case 14: // video
                    LogUtils.e("Constants.TaskType.video");
                    LogUtils.e(bean.getNewsId() + bean.getVideoUrl() + bean.getVideoRule());
                    VideoDetailActivity.start(mContext, bean.getNewsId(), bean.getVideoUrl(), bean.getVideoRule(), null,
                            bean.getTraceType(), bean.getTraceId(), bean.isTop());
                    break;
                // open_baidu and app_find only log. app_video (case 6) and unmapped types (-1) do
                // nothing at all.
                case 11: // open_baidu
                    LogUtils.e("打开百度任务");
                    break;
                case 12: // app_find
                    LogUtils.e("APP内部邀请界面");
                    break;
                case 6: // app_video
                    break;
            }
        } catch (Exception e) {
            // Any exception while routing is only printed; the click has already been tracked by
            // then.
            e.printStackTrace();
        }

    }

    /**
     * 构建混合占位列表
     */
    public List<NewsListBean> buildMixedPlaceholderList() {
        // Nine rows: layouts 12, 11 and 16, then six rows of layout 11.
        List<NewsListBean> mixes = new ArrayList<>();
        mixes.add(new NewsListBean(0, 12));
        mixes.add(new NewsListBean(0, 11));
        mixes.add(new NewsListBean(0, 16));
        mixes.add(new NewsListBean(0, 11));
        mixes.add(new NewsListBean(0, 11));
        mixes.add(new NewsListBean(0, 11));
        mixes.add(new NewsListBean(0, 11));
        mixes.add(new NewsListBean(0, 11));
        mixes.add(new NewsListBean(0, 11));
        return mixes;
    }

    /**
     * Nine rows, all layout 16; buildPlaceholderList17 does the same with 17. Each call builds a
     * new list, so callers may change it.
     */
    public List<NewsListBean> buildPlaceholderList16() {
        List<NewsListBean> holderBeans = new ArrayList<>();
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        holderBeans.add(new NewsListBean(0, 16));
        return holderBeans;
    }

    public List<NewsListBean> buildPlaceholderList17() {
        List<NewsListBean> holderBeans = new ArrayList<>();
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        holderBeans.add(new NewsListBean(0, 17));
        return holderBeans;
    }

    /**
     * 为 RecyclerView 适配器绑定任务类广告
     */
    public void bindAdTasksToAdapter(NewFragmentViewAdapter mNewsListAdapter, ListByCatalogBean mListByCatalogBean, String DbManagerSave, int bindTaskIndex, int mChannelId, String rewardTime, Map<String, Object> keepParam) {

        // Returns before touching the adapter when there is no catalog.
        if (null == mListByCatalogBean) {
            return;
        }
        // When task settings exist, their Baidu reward time replaces the rewardTime argument, so
        // the argument only counts when settings are absent.
        TaskSettingBean taskSettingBean = ConfigSingleton.INSTANCE.getTaskSettingBean();
        if (taskSettingBean != null) {
            rewardTime = taskSettingBean.getBaiduSetting().getBaiduRewardTime();
        }

        if (null == mNewsListAdapter.getData() || mNewsListAdapter.getData().isEmpty()) {
            return;
        }

        // Only ad slots are touched: rows with adsType "Y" or layoutType 18. All other rows are
        // skipped.
        for (int i = 0; i < mNewsListAdapter.getData().size(); i++) {
            NewsListBean newsBean = (NewsListBean) mNewsListAdapter.getData().get(i);
            if (!TextUtils.equals("Y", newsBean.getAdsType()) && newsBean.getLayoutType() != 18) {
                continue;
            }
            // bindTaskIndex holds how many tasks the previous slot's scan visited, or the caller's
            // value for the first slot. When it equals the list size, the last scan reached the
            // end and the method stops. Example: with 3 tasks, if the first two are skipped and
            // the third binds, the index becomes 3 and the next slot ends the method.
            if (bindTaskIndex == mListByCatalogBean.getTaskList().size()) {
                return;
            }
            if (null == mListByCatalogBean || mListByCatalogBean.getTaskList().isEmpty()) {
                bindTaskIndex = 0;
                continue;
            }
            // Each slot restarts the scan from the first task. Bound tasks carry isBindList "Y",
            // which shouldSkipTask rejects, so consecutive slots receive different tasks.
            bindTaskIndex = 0;
            for (TaskListBean item : mListByCatalogBean.getTaskList()) {
                bindTaskIndex++;
                // When DbManagerSave is "Y", shouldSkipTask has already saved a show record for a
                // task that reaches the lines below.
                if (shouldSkipTask(item, rewardTime, DbManagerSave)) {
                    continue;
                }
                // Tracked for every task that passes the checks, including open_baidu tasks, which
                // leave the slot unchanged.
                ConfigSingleton.INSTANCE.trackEventApp(BaseApplication.appContext, "ad_show_" + item.getWhatTask());
                // An admod_task only switches the slot to layout 15 with adType "adTypeAdmob";
                // none of its task fields are copied.
                if (TextUtils.equals("admod_task", item.getWhatTask())) {
                    item.setIsBindList("Y");
                    newsBean.setLayoutType(15);
                    newsBean.setAdType("adTypeAdmob");
                    mNewsListAdapter.notifyItemChanged(i);
                    break;
                }
                item.setIsBindList("Y");
                // An open_baidu task is marked bound, but the slot keeps its previous content and
                // the scan ends for this slot.
                if ("open_baidu".equals(item.getOpenType())) {
                    break;
                }
                // openInWebview "Y" maps to app_webview, and any other value maps to
                // system_browser, which are two of the routes in handleContentClick.
                String webView = "Y".equals(item.getOpenInWebview()) ? "app_webview" : "system_browser";
                // bannerType "smallBanner" gives layout 1, anything else layout 2. The final
                // "adType" marks the slot as filled so filterAdItems can reset it.
                int mLayoutType = "smallBanner".equals(item.getBannerType()) ? 1 : 2;
                newsBean.setChageData(item.getBackgroundImgUrl(), item.getBannerImgUrl(), item.getSmallImgUrl(), item.getOpenType(), item.getPrice(), item.getTitle(), mLayoutType, item.getAppPackage(), item.getTaskId(), item.getReward(), item.getUrl(), webView, item.getTaskDesc(), item.getShowInstallTag(), item.getStarRating(), item.getTaskId(), "adType");
                // Only the changed position is refreshed, not the whole list.
                mNewsListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * 为 List<NewsListBean> 绑定广告任务（与 bindAdTasksToAdapter 逻辑一致，针对列表）
     */
    public List<NewsListBean> bindAdTasksToList(List<NewsListBean> newsBeans, ListByCatalogBean mAppConfig, String DbManagerSave, int bindTaskIndex, int mChannelId, String rewardTime, Map<String, Object> keepParam) {

        // Same scan as bindAdTasksToAdapter, but it edits the beans in place and returns the same
        // list. It keeps the rewardTime argument, tracks no show events and notifies no adapter.
        if (null == mAppConfig) {
            return newsBeans;
        }
        if (null == newsBeans || newsBeans.isEmpty()) {
            return newsBeans;
        }

        for (int i = 0; i < newsBeans.size(); i++) {
            NewsListBean newsBean = newsBeans.get(i);
            if (!TextUtils.equals("Y", newsBean.getAdsType()) && newsBean.getLayoutType() != 18) {
                continue;
            }
            // Breaking here has the same effect as the return in the adapter version, since only
            // the return follows the loop.
            if (bindTaskIndex == mAppConfig.getTaskList().size()) {
                break;
            }
            if (null == mAppConfig || mAppConfig.getTaskList().isEmpty()) {
                bindTaskIndex = 0;
                continue;
            }
            bindTaskIndex = 0;
            for (TaskListBean item : mAppConfig.getTaskList()) {
                bindTaskIndex++;
                if (shouldSkipTask(item, rewardTime, DbManagerSave)) {
                    continue;
                }
                if (TextUtils.equals("admod_task", item.getWhatTask())) {
                    newsBean.setChageData(15, "adTypeAdmob");
                    item.setIsBindList("Y");
                    break;
                }
                item.setIsBindList("Y");
                if ("open_baidu".equals(item.getOpenType())) {
                    break;
                }
                String webView = "Y".equals(item.getOpenInWebview()) ? "app_webview" : "system_browser";
                int mLayoutType = "smallBanner".equals(item.getBannerType()) ? 1 : 2;
                newsBean.setChageData(item.getBackgroundImgUrl(), item.getBannerImgUrl(), item.getSmallImgUrl(), item.getOpenType(), item.getPrice(), item.getTitle(), mLayoutType, item.getAppPackage(), item.getTaskId(), item.getReward(), item.getUrl(), webView, item.getTaskDesc(), item.getShowInstallTag(), item.getStarRating(), item.getTaskId(), "adType");

                break;
            }
        }
        return newsBeans;
    }


    /**
     * 判断任务是否不能绑定到广告位
     *
     * @param item          广告任务
     * @param rewardTime    奖励间隔（分钟）
     * @param DbManagerSave 是否保存到数据库的标记，如果Y，保存到本地数据库
     */
    private boolean shouldSkipTask(TaskListBean item, String rewardTime, String DbManagerSave) {
        // A task already bound to a slot is never offered again while its flag stays "Y".
        if (TextUtils.equals("Y", item.getIsBindList())) {
            return true;
        }
        boolean installed = IntentTool.isAppInstalled(BaseApplication.appContext, item.getAppPackage());
        // A reward task is skipped until the reward interval has passed. After that, installed is
        // cleared, so the task is offered even if its app is present. Non-reward tasks whose app
        // is installed are skipped.
        if ("Y".equals(item.getReward())) {
            if (!isRewardTimeBefore(rewardTime)) {
                return true;
            }
            installed = false;
        }
        if (installed) {
            return true;
        }
        // The count check runs after the install check, so tasks for installed apps never reach
        // the database.
        if (isShowCountReached(item, DbManagerSave)) {
            return true;
        }
        // A facebook_task that gets this far is marked bound and skipped, so it never fills a slot
        // and later scans reject it at the first check.
        if (TextUtils.equals("facebook_task", item.getWhatTask())) {
            LogUtils.e("facebook_task");
            item.setIsBindList("Y");
            return true;
        }
        return false;
    }

    /**
     * 距上次记录的时间超过奖励间隔（或没有记录）时返回 true
     */
    private boolean isRewardTimeBefore(String rewardTime) {
        // Both times go through DATE_PATTERN and are parsed back, so the comparison has only the
        // precision that pattern keeps.
        String now = TimeUtil.getCurrentTime(TimeUtil.DATE_PATTERN);
        String lastTime = SharedPreferenceTool.getInstance().getLastRewardTime(BaseApplication.appContext);
        boolean empty = TextUtils.isEmpty(lastTime);
        boolean result = true;
        if (!empty) {
            long lastMillis = TimeUtil.parseToMillis(TimeUtil.DATE_PATTERN, lastTime);
            int offsetMinutes = TimeUtil.getOffsetMinutes(TimeUtil.parseToMillis(TimeUtil.DATE_PATTERN, now), lastMillis);
            // rewardTime must be a decimal integer string. Otherwise Integer.parseInt throws
            // NumberFormatException, and no caller in this class catches it.
            int rewardMinutes = Integer.parseInt(rewardTime);
            LogUtils.e("isRewardTimeBefore=offectMinutes=" + offsetMinutes);
            LogUtils.e("isRewardTimeBefore" + result);
            // An offset equal to the interval still counts as too soon: with rewardTime "30",
            // offsets of 30 or less give false.
            if (offsetMinutes <= rewardMinutes) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 超过显示数量的任务不再展示；未超过且标记为 Y 时记录一次展示
     */
    private boolean isShowCountReached(TaskListBean item, String DbManagerSave) {
        // Counting applies only to tasks other than facebook and admod that have a positive
        // showCount, and only when the database is open; all other tasks pass this check.
        if ((!TextUtils.equals("facebook_task", item.getWhatTask())
                && !TextUtils.equals("admod_task", item.getWhatTask())) && item.getShowCount() > 0 && db != null) {
            try {
                // Saved rows act as the show history: with showCount 3 and three saved rows for
                // this taskId, the task is skipped. Integer.valueOf throws NumberFormatException
                // for a non-numeric taskId, which this catch does not handle.
                if (db.selector(TaskListBean.class).where("taskId", "=", Integer.valueOf(item.getTaskId())).count()
                        >= item.getShowCount()) {
                    return true;
                }
                // A show is saved only when the caller passes "Y" and the limit is not yet
                // reached. Callers passing anything else check the limit without raising the
                // count.
                if (TextUtils.equals("Y", DbManagerSave)) {
                    db.save(item);
                }
            } catch (DbException e) {
                // A database error is printed and the task is treated as under its limit.
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 移除置顶和 FB 广告条目，其余广告位重置为待填充
     */
    public List<NewsListBean> filterAdItems(List<NewsListBean> beans) {

        // The iterator's remove lets rows be deleted during the walk. The caller's list is changed
        // in place and then returned.
        Iterator<NewsListBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            NewsListBean newsListBean = iterator.next();
            if (TextUtils.equals("topList", newsListBean.getAdType()) || TextUtils.equals("ad_show_fb", newsListBean.getAdType())) {
                iterator.remove();
            } else if (TextUtils.equals("adType", newsListBean.getAdType()) || TextUtils.equals("adTypeAdmob", newsListBean.getAdType())) {
                // Filled ad slots go back to layout 18, the value the bind methods look for, so a
                // later bind pass can fill them again.
                newsListBean.setChageData(0, 18);
            }
        }

        return beans;
    }


    /**
     * 如果 Adapter中有与 FB 的，将其全部移除掉
     */
    public void removeFbAdItems(NewFragmentViewAdapter mNewsListAdapter) {
        if (null != mNewsListAdapter.getData()) {
            // 从后往前遍历，移除后不会跳过相邻条目
            for (int i = mNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                NewsListBean newsBean = (NewsListBean) mNewsListAdapter.getData().get(i);
                if (TextUtils.equals("ad_show_fb", newsBean.getAdType())) {
                    mNewsListAdapter.remove(i);
                }
            }
        }
    }


    /**
     * 将频道类型转换为英文名称
     *
     * @param type
     * @return
     */
    @NonNull
    public String getChannelType(int type) {
        // Any type other than 10001 and 10041 yields "news", so the result is never null, as
        // @NonNull declares.
        String channelTypes = "news";
        if (type == 10001) {
            channelTypes = "humor";
        } else if (type == 10041) {
            channelTypes = "video";

        }
        return channelTypes;
    }


}
