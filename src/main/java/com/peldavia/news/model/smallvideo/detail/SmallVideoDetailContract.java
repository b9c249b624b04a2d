/*
 * Defines the two sides of the small-video detail screen. View lists the result callbacks that
 * SmallVideoDetailActivity implements, and Presenter lists the requests the activity makes: play
 * reports, list loading, reporting, liking and collecting.
 */
package com.peldavia.news.model.smallvideo.detail;

import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;

import java.util.List;

public interface SmallVideoDetailContract {

    interface View {

        void updateDetail(NewsDetailBean newsDetailBean);

        /**
         * The activity treats a null or empty list as the end of load-more.
         */
        void onMoreListLoaded(List<NewsListBean> newsList);

        void onLikeSuccess(int newsId, int likeNumber);

        void updateCollectState(int newsId, boolean isCollected);

        void openWebPage(int newsId);

        /**
         * On this call the activity only clears its loading state.
         */
        void onLoadFailed();

    }


    interface Presenter {

        void reportVideoPlay(int newsId, String traceType, String traceId);

        void loadVideoList(int catalogId);

        void reportNews(int newsId);

        void likeNews(int newsId);

        void setCollect(int newsId, boolean isCollected);

    }

}
