/*
 * Holds preloaded news lists in static fields for four tabs, identified by the ids 10201, 10202,
 * 10204 and 10243. Each tab has a page number, a valid flag, a current news list and a news-type
 * list. All of them except 10243 also have a ready flag and a separate preloaded list. Every
 * method branches on the tab id. Any other id is ignored by the setters and yields null or false
 * from the getters. Tab 10243 has no ready flag or preloaded list, so its checks and resets
 * involve fewer fields.
 */
package com.peldavia.news.common.data;

import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.NewsTypeBean;

import java.util.List;

/**
 * 预加载数据
 */
public class PreloadData {

    /**
     * For tabs 10201, 10202 and 10204, isPreloaded needs the page, valid and ready fields all to
     * match.
     */
    public static int tab10201Page = 0;
    public static boolean tab10201Valid = false;
    public static boolean tab10201Ready = false;
    public static List<NewsListBean> tab10201PreloadedNews = null;

    /**
     * This list is separate from the preloaded one above; getNewsList reads this one and
     * getPreloadedNews reads the other.
     */
    public static List<NewsListBean> tab10201News = null;
    /**
     * News types are private and reachable only through setNewsTypes, getNewsTypes and
     * clearNewsTypes.
     */
    private static List<NewsTypeBean> newsTypes10201 = null;

    public static int tab10202Page = 0;
    public static boolean tab10202Valid = false;
    public static boolean tab10202Ready = false;
    public static List<NewsListBean> tab10202PreloadedNews = null;
    public static List<NewsListBean> tab10202News = null;
    private static List<NewsTypeBean> newsTypes10202 = null;

    public static int tab10204Page = 0;
    public static boolean tab10204Valid = false;
    public static boolean tab10204Ready = false;
    public static List<NewsListBean> tab10204PreloadedNews = null;
    public static List<NewsListBean> tab10204News = null;
    private static List<NewsTypeBean> newsTypes10204 = null;

    public static int tab10243Page = 0;
    public static boolean tab10243Valid = false;
    public static List<NewsListBean> tab10243News = null;
    private static List<NewsTypeBean> newsTypes10243 = null;


    /**
     * 设置新闻代码
     * @param tabId       栏目ID
     * @param newsTypes  新闻代码列表
     */
    public static void setNewsTypes(int tabId, List<NewsTypeBean> newsTypes) {
        // An id outside the four tabs is silently ignored and nothing is stored.
        if (tabId == 10201) {
            newsTypes10201 = newsTypes;
        } else if (tabId == 10202) {
            newsTypes10202 = newsTypes;
        } else if (tabId == 10204) {
            newsTypes10204 = newsTypes;
        } else if (tabId == 10243) {
            newsTypes10243 = newsTypes;
        }
    }


    /**
     * 获取新闻代码
     */
    public static List<NewsTypeBean> getNewsTypes(int tabId) {
        if (tabId == 10201) {
            return newsTypes10201;
        } else if (tabId == 10202) {
            return newsTypes10202;
        } else if (tabId == 10204) {
            return newsTypes10204;
        } else if (tabId == 10243) {
            return newsTypes10243;
        }
        // Any other id returns null, the same result as a known tab whose types were never set.
        return null;
    }


    /**
     * 清除新闻代码
     */
    public static void clearNewsTypes(int tabId) {
        if (tabId == 10201) {
            newsTypes10201 = null;
        } else if (tabId == 10202) {
            newsTypes10202 = null;
        } else if (tabId == 10204) {
            newsTypes10204 = null;
        } else if (tabId == 10243) {
            newsTypes10243 = null;
        }
    }


    /**
     * 是否预加载过
     */
    public static boolean isPreloaded(int tabId, int page) {
        // Example: with tab10201Page = 2, valid true and ready true, isPreloaded(10201, 2) is true
        // and isPreloaded(10201, 3) is false.
        if (tabId == 10201) {
            return tab10201Page == page && tab10201Valid && tab10201Ready;
        } else if (tabId == 10202) {
            return tab10202Page == page && tab10202Valid && tab10202Ready;
        } else if (tabId == 10204) {
            return tab10204Page == page && tab10204Valid && tab10204Ready;
        } else if (tabId == 10243) {
            // Tab 10243 has no ready flag, so a matching page and the valid flag are enough.
            return tab10243Page == page && tab10243Valid;
        }
        return false;
    }


    /**
     * 获取新闻数据
     */
    public static List<NewsListBean> getNewsList(int tabId) {
        if (tabId == 10201) {
            return tab10201News;
        } else if (tabId == 10202) {
            return tab10202News;
        } else if (tabId == 10204) {
            return tab10204News;
        } else if (tabId == 10243) {
            return tab10243News;
        }
        return null;
    }


    /**
     * 获取预加载的新闻数据
     */
    public static List<NewsListBean> getPreloadedNews(int tabId) {
        if (tabId == 10201) {
            return tab10201PreloadedNews;
        } else if (tabId == 10202) {
            return tab10202PreloadedNews;
        } else if (tabId == 10204) {
            return tab10204PreloadedNews;
        }
        // Tab 10243 falls through to null here because it keeps no separate preloaded list.
        return null;
    }


    /**
     * 重置栏目ID的预加载状态
     */
    public static void resetPreload(int tabId) {
        // Reset clears the flags and lists but leaves the page counter and news types untouched.
        // News types must be cleared with clearNewsTypes, and isPreloaded stays false until the
        // flags are set again.
        if (tabId == 10201) {
            tab10201Valid = false;
            tab10201Ready = false;
            tab10201PreloadedNews = null;
            tab10201News = null;
        } else if (tabId == 10202) {
            tab10202Valid = false;
            tab10202Ready = false;
            tab10202PreloadedNews = null;
            tab10202News = null;
        } else if (tabId == 10204) {
            tab10204Valid = false;
            tab10204Ready = false;
            tab10204PreloadedNews = null;
            tab10204News = null;
        } else if (tabId == 10243) {
            // Only the valid flag and news list exist for this tab, so only those are reset.
            tab10243Valid = false;
            tab10243News = null;
        }
    }
}
