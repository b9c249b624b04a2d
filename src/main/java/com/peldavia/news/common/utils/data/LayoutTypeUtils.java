package com.peldavia.news.common.utils.data;

import com.peldavia.news.bean.NewsListBean;

import java.util.List;

/**
 * 组织列表类型
 */
public class LayoutTypeUtils {
    /**
     * Sets a layout type from each item's open type. Items with any other open type, including
     * null, keep their current layout type. A null or empty list is ignored.
     */
    public static void assignLayoutTypes(List<NewsListBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }


        for (NewsListBean newsListBean : items) {
            if ("news".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(21);
            } else if ("beauty".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(7);
            } else if ("episode".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(6);
            } else if ("atlas".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(8);
            } else if ("video".equals(newsListBean.getOpenType())) {
                newsListBean.setLayoutType(19);
            }
        }
    }
}
