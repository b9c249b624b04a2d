/*
 * Defines the two sides of the video detail screen. VideoDetailActivity implements View, which
 * receives loading states, the detail, recommendations, reward data and vote counts. Presenter
 * lists the requests the screen makes; the activity calls loadVideoDetail and loadVideoRewardTime
 * at start and voteNews, reportNews and markMessageRead afterwards.
 */
package com.peldavia.news.model.video2;

import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;

import java.util.List;

public interface VideoDetailContract {
    interface View {
        void showLoading();

        void showError();

        void showContent();

        void setRewardTime(int seconds);

        void showReward(VideoRewardBean videoRewardBean);

        void showNewsDetail(NewsDetailBean data);

        void showRecommendList(List<NewsListBean> list);

        void showRewardInfo(OpenMsgBean msgBean);

        /**
         * The activity treats vote "like" as the like count and any other value as the dislike
         * count.
         */
        void updateVoteCount(String vote, int count);

        void openWebPage();

        void showToast(String msg);
    }

    interface Presenter {
        void loadVideoRewardTime();

        void reportVideoStart();

        void loadVideoDetail(int newsId, String traceType, String traceId);

        void loadVideoReward(int newsId, int seconds);

        void loadRecommendList(int newsId);

        void voteNews(int newsId, String vote);

        void reportVideoPlay(String action);

        void reportNews(int newsId);

        void markMessageRead(String msgId);
    }
}
