/*
 * Pairs a Presenter, which loads news types and cached, server, next-page or refreshed news lists
 * for a type id, with a View that receives type lists, whole lists tagged by DataType, appended or
 * prepended pages, and load errors.
 */
package com.peldavia.news.model.smallvideo.list;

import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.NewsTypeBean;
import com.peldavia.news.model.news.list.DataType;

import java.util.List;

public interface SmallVideoListContract {
    /**
     * SmallVideoListFragment implements View; its showNewsList drops a result whose DataType rank
     * is below the one already shown, so whole lists may arrive in any order.
     */
    interface View {
        /**
         * 展示新闻类型列表
         */
        void showNewsTypes(List<NewsTypeBean> newsTypes);

        /**
         * 展示新闻列表
         */
        void showNewsList(DataType dataType, List<NewsListBean> newsList);

        /**
         * 上拉加载 追加新闻列表
         */
        void appendNewsList(List<NewsListBean> newsList);

        /**
         * 下拉刷新列表
         */
        void refreshNewsList(List<NewsListBean> newsList);

        /**
         * 加载错误 提示
         */
        void showLoadError();
    }


    /**
     * Each method that takes newsTypeId is given the id of the first news type the fragment
     * received.
     */
    interface Presenter {
        /**
         * 加载新闻类型列表
         */
        void loadNewsTypes();

        /**
         * 加载缓存
         */
        void loadCachedNewsList(int newsTypeId);

        /**
         * 加载服务器新闻列表
         */
        void loadServerNewsList(int newsTypeId);

        /**
         * 加载更多
         */
        void loadMoreNews(int newsTypeId);

        /**
         * 下拉刷新新闻列表
         */
        void refreshNews(int newsTypeId);

    }

}
