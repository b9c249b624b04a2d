/*
 * Declares both sides of the news detail screen: what the presenter may ask the view to show, and
 * which network actions the view may ask the presenter to run.
 */
package com.peldavia.news.model.news.noveldetail;

import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;

import java.util.List;

/**
 * 资讯详情相关的
 */
public interface NovelDetailContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showError();

        void showDetail(NewsDetailBean data);

        void showRecoList(List<NewsListBean> data);

        /**
         * key is "like" or "dislike", as passed to likeNews; result is the count the server
         * returned.
         */
        void updateLikeCount(String key, int result);

        void openReport();

        void showCollectState(boolean collect);
    }

    interface Presenter {
        void loadDetail(int newsId, String traceType, String traceId);

        void loadRecoList(int newsId);

        void likeNews(int newsId, String key);

        void reportNews(int newsId);

        void collectNews(int newsId, boolean value);
    }
}
