/*
 * Sets each list item's layout type from its open type, so the recommend adapter can choose a view
 * kind per row.
 */
package com.peldavia.news.common.utils.data;

import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.model.newsdetail.NewsDetailRecommendAdapter;

import java.util.List;

/**
 * 组织列表类型
 */
public class LayoutTypeUtils {
    public static void assignLayoutTypes(List<NewsListBean> items) {
        // A null or empty list returns at once without touching anything.
        if (items == null || items.isEmpty()) {
            return;
        }


        // Items are changed in place, and each is tested against the strings in order. An open
        // type that matches none of the five, including null, keeps the layout type it already
        // had.
        for (NewsListBean newsListBean : items) {
            if ("news".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(NewsDetailRecommendAdapter.TYPE_RECOMMEND_LIST);
            } else if ("beauty".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(NewsDetailRecommendAdapter.TYPE_HUMOR_BEAUTIFUL);
            } else if ("episode".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(NewsDetailRecommendAdapter.TYPE_HUMOR_EPISODE);
            } else if ("atlas".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(NewsDetailRecommendAdapter.TYPE_HUMOR_ATLAS);
            } else if ("video".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(19);
            }
        }
    }
}
