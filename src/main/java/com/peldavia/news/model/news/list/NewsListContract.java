package com.peldavia.news.model.news.list;

import com.peldavia.news.bean.NewsListBean;

import java.util.List;

public interface NewsListContract {

    interface View {

        /**
         * The fragment drops a call whose type is lower than the type already shown.
         */
        void showData(DataType type, List<NewsListBean> primary, List<NewsListBean> secondary);

        void showRefreshData(List<NewsListBean> data);

        /**
         * 追加新的一批数据（上拉）
         *
         * @param data 新数据
         */
        void appendData(List<NewsListBean> data);

        /**
         * 显示点赞和点踩结果
         *
         * @param newsId 新闻Id
         * @param action 点赞("like") 或 点踩("dislike")
         * @param num    点赞(点踩)数量
         */
        void showLikeResult(int newsId, String action, int num);

        /**
         * 显示加载失败的提示
         */
        void showLoadError();

        /**
         * 打开带新闻Id的网页
         *
         * @param newsId 新闻Id
         */
        void openNewsDetail(int newsId);
    }


    interface Presenter {

        /**
         * The fragment sets at most one flag, by catalog code; other catalogs pass all false.
         */
        void loadFromServer(int catalogId, boolean isNewsList, boolean isVideoList, boolean isNovelList);

        void loadCache(int catalogId);

        void refreshLocal(int catalogId);

        void loadMore(int catalogId);

        void reportNews(int newsId);

        /**
         * reasonId is the id of the reason the user picked in the delete dialog.
         */
        void dislikeNews(int newsId, int reasonId);

        void likeNews(int newsId, String action);

        /**
         * Drops any preloaded data held for this news item.
         */
        void clearPreload(int newsId);

        /**
         * 加载app相关数据,比如不感兴趣的理由
         */
        void loadAppData();
    }


}
