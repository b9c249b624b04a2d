/*
 * Turns a catalog's task list into ad entries for a news feed. insertAds, testAds27 and
 * testAds27Liebiao add placeholder entries (layout TYPE_EMPTY, ads type "Y") after every N
 * entries, where N is the advertise interval from ConfigSingleton's task settings. fillAdContent
 * and fillAdContentExtended then overwrite those entries in place with task data. nextTask hands
 * tasks out in rotation through a cursor that both fill methods share, and setCatalogBean resets
 * that cursor. Call setCatalogBean before filling, because with no tasks the fill methods leave
 * the list untouched.
 */
package com.peldavia.news.model.news;

import android.text.TextUtils;

import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.adapter.NewFragmentViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskHelper {
    private ListByCatalogBean catalogBean;
    /**
     * Index of the next task to hand out. It is kept across fill calls, so a second list continues
     * the rotation where the first one stopped.
     */
    private int taskIndex;

    /**
     * Replaces the task source and restarts the rotation at index 0, so the next fill begins with
     * the first task of the new catalog.
     */
    public void setCatalogBean(ListByCatalogBean catalogBean) {
        this.catalogBean = catalogBean;
        taskIndex = 0;
    }

    public boolean hasNoTasks() {
        return catalogBean == null || catalogBean.getTaskList() == null
                || catalogBean.getTaskList().isEmpty();
    }

    public TaskListBean nextTask() {
        if (hasNoTasks()) return null;
        // Also wraps when the list has shrunk since the last call. With 3 tasks, successive calls
        // return the tasks at 0, 1, 2, 0, 1 and so on.
        if (taskIndex >= catalogBean.getTaskList().size()) {
            taskIndex = 0; // 端内任务数不足，循环使用
        }
        TaskListBean task = catalogBean.getTaskList().get(taskIndex);
        taskIndex++;
        return task;
    }

    /**
     * 合并两个列表，并按广告穿插间隔插入广告位
     */
    public List<NewsListBean> insertAds(List<NewsListBean> newsList, List<NewsListBean> adList) {
        // Always a new list holding the news entries first and then the ad entries, so neither
        // input list is modified here.
        List<NewsListBean> result = new ArrayList<>();
        if (newsList != null && !newsList.isEmpty()) {
            result.addAll(newsList);
        }
        if (adList != null && !adList.isEmpty()) {
            result.addAll(adList);
        }

        // Without settings, or with a blank interval, the merged list comes back with no slots.
        TaskSettingBean configBean = ConfigSingleton.INSTANCE.getTaskSettingBean();
        if (configBean == null || TextUtils.isEmpty(configBean.getAdvertiseInterval())) {
            return result;
        }

        int val = 0;
        // A non-numeric interval returns the merged list unchanged. A zero or negative interval
        // does the same on the next check.
        try {
            val = Integer.valueOf(configBean.getAdvertiseInterval());
        } catch (Exception e) {
            return result;
        }

        if (val <= 0) return result;

        // 计算需要插入的广告位数量
        int adCount = result.size() / val;
        // Fewer entries than one interval means no slot. For example, 4 entries with interval 5
        // gives 4 / 5 = 0.
        if (adCount <= 0) return result;

        // 按间隔插入广告位占位项
        for (int i = 1; i <= adCount; i++) {
            NewsListBean adSlot = new NewsListBean(0, NewFragmentViewAdapter.TYPE_EMPTY);
            // fillAdContent recognises a slot by this "Y" as well as by TYPE_EMPTY.
            adSlot.setAdsType("Y");
            // Each earlier slot shifts later positions by one, hence the + i - 1. With 12 entries
            // and interval 5, adCount is 2, and the slots go to index 5 and then index 11, each
            // after five content entries. The index never exceeds the current size, so add does
            // not throw.
            result.add(i * val + i - 1, adSlot);
        }

        return result;
    }

    /**
     * Removes every ad-typed entry (TYPE_EMPTY, TYPE_AD_SMALL, TYPE_AD_BIG,
     * TYPE_AD_BIG_IN_NEWSLIST) from adList in place. It then lets insertAds build a new list of
     * newsList followed by what remains, with fresh slots.
     */
    public List<NewsListBean> testAds27(List<NewsListBean> newsList, List<NewsListBean> adList) {
        // With no news, adList comes back as the same object, neither stripped nor given slots.
        if (newsList == null || newsList.isEmpty()) return adList;

        if (adList != null && !adList.isEmpty()) {
            // 从后向前移除已有的广告位条目
            for (int j = adList.size() - 1; j >= 0; j--) {
                // Walking backwards keeps the indices of entries not yet checked valid after each
                // remove.
                if (adList.get(j).getLayoutType() == NewFragmentViewAdapter.TYPE_EMPTY
                        || adList.get(j).getLayoutType() == NewFragmentViewAdapter.TYPE_AD_SMALL
                        || adList.get(j).getLayoutType() == NewFragmentViewAdapter.TYPE_AD_BIG
                        || adList.get(j).getLayoutType() == NewFragmentViewAdapter.TYPE_AD_BIG_IN_NEWSLIST) {
                    adList.remove(j);
                }
            }
            return insertAds(newsList, adList);
        }
        return insertAds(newsList, null);
    }

    /**
     * Spaces slots in newsList so that the non-ad entries at the end of adList count toward the
     * first interval. On that path newsList itself is modified and returned. The other paths
     * return either newsList untouched or a new list from insertAds.
     */
    public List<NewsListBean> testAds27Liebiao(List<NewsListBean> newsList, List<NewsListBean> adList) {
        // Returns null, not an empty list, when there is no news.
        if (newsList == null || newsList.isEmpty()) return null;

        if (adList != null && !adList.isEmpty()) {
            int num = adList.size();
            // 统计列表末尾距最后一个广告位的条目数
            int size = 0;
            // Stops at the last ad-typed entry. If adList holds none, size ends up as the whole
            // adList size.
            for (int s = num - 1; s >= 0; s--) {
                if (adList.get(s).getLayoutType() == NewFragmentViewAdapter.TYPE_EMPTY
                        || adList.get(s).getLayoutType() == NewFragmentViewAdapter.TYPE_AD_SMALL
                        || adList.get(s).getLayoutType() == NewFragmentViewAdapter.TYPE_AD_BIG
                        || adList.get(s).getLayoutType() == NewFragmentViewAdapter.TYPE_AD_BIG_IN_NEWSLIST) {
                    break;
                }
                size++;
            }

            TaskSettingBean configBean = ConfigSingleton.INSTANCE.getTaskSettingBean();
            if (configBean == null || TextUtils.isEmpty(configBean.getAdvertiseInterval())) {
                return newsList;
            }

            int val = 0;
            try {
                val = Integer.valueOf(configBean.getAdvertiseInterval());
            } catch (Exception e) {
                return newsList;
            }

            if (val <= 0) return newsList;

            // A trailing run longer than the interval is ignored, and newsList is spaced on its
            // own in a new list from insertAds.
            if (size > val) return insertAds(null, newsList);

            // Slots are counted over newsList plus the carried-over run, because that run already
            // fills part of the first interval.
            int count = (newsList.size() + size) / val;
            if (count <= 0) return newsList;

            for (int p = 1; p <= count; p++) {
                NewsListBean adItem = new NewsListBean(0, NewFragmentViewAdapter.TYPE_EMPTY);
                adItem.setAdsType("Y");
                int t = p * val + p - 1;
                // Slot p goes at p*val + p - 1 - size. With val 5, size 2 and 10 news items, count
                // is 12 / 5 = 2, so p = 1 and p = 2 run. The first slot lands at index 3, after
                // five non-ad entries including the two carried over, and the second at index 9.
                // When size equals val, the first slot goes to index 0.
                newsList.add(t - size, adItem);
            }
            return newsList;
        } else {
            // With no earlier list, the news is spaced on its own in a new list from insertAds.
            return insertAds(null, newsList);
        }
    }

    /**
     * 给广告插入位置设置真实内容
     */
    public void fillAdContent(int channelId, List<NewsListBean> newsList) {
        if (newsList == null || newsList.isEmpty()) return;
        // Without tasks, placeholders stay TYPE_EMPTY.
        if (hasNoTasks()) return;

        for (int i = 0; i < newsList.size(); i++) {
            NewsListBean item = newsList.get(i);
            // Matches marked slots and also any entry already of TYPE_EMPTY.
            if (TextUtils.equals("Y", item.getAdsType())
                    || item.getLayoutType() == NewFragmentViewAdapter.TYPE_EMPTY) {

                // Cannot be null here, because hasNoTasks was checked above. Each matching entry
                // consumes one task, even when that task is then skipped.
                TaskListBean task = nextTask();
                // An "open_baidu" task leaves the entry unchanged, and the rotation moves on to
                // the next task for the next entry.
                if ("open_baidu".equals(task.getOpenType())) {
                    continue;
                }

                String openMode = "system_browser";
                // Only an exact "Y" selects the in-app web view. Any other value, null included,
                // keeps the system browser.
                if ("Y".equals(task.getOpenInWebview())) {
                    openMode = "app_webview";
                }

                int layoutType = NewFragmentViewAdapter.TYPE_AD_SMALL;
                // "smallBanner" takes precedence over the channel check. Other tasks get a big
                // layout, and channel 10201 uses the in-news-list variant.
                if ("smallBanner".equals(task.getBannerType())) {
                    layoutType = NewFragmentViewAdapter.TYPE_AD_SMALL;
                } else if (channelId == 10201) {
                    layoutType = NewFragmentViewAdapter.TYPE_AD_BIG_IN_NEWSLIST;
                } else {
                    layoutType = NewFragmentViewAdapter.TYPE_AD_BIG;
                }

                // Writes the task fields and the chosen layout into the same entry object, so the
                // caller's list changes in place. The task id is passed twice.
                item.setChageData(task.getBackgroundImgUrl(), task.getBannerImgUrl(),
                        task.getSmallImgUrl(), task.getOpenType(), task.getPrice(),
                        task.getTitle(), layoutType, task.getAppPackage(), task.getTaskId(),
                        task.getReward(), task.getUrl(), openMode,
                        task.getTaskDesc(), task.getShowInstallTag(), task.getStarRating(),
                        task.getTaskId(), "adType");
            }
        }
    }

    /**
     * 填充广告内容，已有内容的广告条目也会被重新填充
     */
    public void fillAdContentExtended(int channelId, List<NewsListBean> newsList) {
        if (newsList == null || newsList.isEmpty()) return;
        if (hasNoTasks()) return;

        for (int i = 0; i < newsList.size(); i++) {
            NewsListBean item = newsList.get(i);
            // Unlike fillAdContent, this also matches entries already filled as small or big ads,
            // so a repeat call cycles the next tasks into them.
            if (TextUtils.equals("Y", item.getAdsType())
                    || item.getLayoutType() == NewFragmentViewAdapter.TYPE_EMPTY
                    || item.getLayoutType() == NewFragmentViewAdapter.TYPE_AD_SMALL
                    || item.getLayoutType() == NewFragmentViewAdapter.TYPE_AD_BIG
                    || item.getLayoutType() == NewFragmentViewAdapter.TYPE_AD_BIG_IN_NEWSLIST) {

                TaskListBean task = nextTask();
                // An "open_baidu" task leaves the entry with whatever content it already had.
                if ("open_baidu".equals(task.getOpenType())) {
                    continue;
                }

                String openMode = "system_browser";
                if ("Y".equals(task.getOpenInWebview())) {
                    openMode = "app_webview";
                }

                int layoutType = NewFragmentViewAdapter.TYPE_AD_SMALL;
                if ("smallBanner".equals(task.getBannerType())) {
                    layoutType = NewFragmentViewAdapter.TYPE_AD_SMALL;
                } else if (channelId == 10201) {
                    layoutType = NewFragmentViewAdapter.TYPE_AD_BIG_IN_NEWSLIST;
                } else {
                    layoutType = NewFragmentViewAdapter.TYPE_AD_BIG;
                }

                item.setChageData(task.getBackgroundImgUrl(), task.getBannerImgUrl(),
                        task.getSmallImgUrl(), task.getOpenType(), task.getPrice(),
                        task.getTitle(), layoutType, task.getAppPackage(), task.getTaskId(),
                        task.getReward(), task.getUrl(), openMode,
                        task.getTaskDesc(), task.getShowInstallTag(), task.getStarRating(),
                        task.getTaskId(), "adType");
            }
        }
    }
}
