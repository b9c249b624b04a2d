/*
 * Defines the contract between the video detail screen and its presenter. Presenter requests carry
 * the news id and trace values, and each result comes back through the matching View callback,
 * such as loadVideoDetail leading to showDetail. The View side also covers loading, error and
 * reward prompts.
 */
package com.peldavia.news.model.news.videodetail;

import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;

import java.util.List;

public interface VideoDetailContract {

	interface View {
		void showLoading();

		void showContent();

		void showError();

		void setRewardTime(int seconds);
		void showReward(VideoRewardBean reward);
		void showRewardVerify(int verificationCode);
		void showRewardTip(int reward);

		/**
		 * Receives the full article; the activity then requests the recommendation list or shows
		 * the content.
		 */
		void showDetail(NewsDetailBean detail);  //显示详情
		void showRecoList(List<NewsListBean> recoList);
		void showOpenMsg(OpenMsgBean msg);

		void onLikeResult(String action, int updateNumber);

		void openWebDetail();

		void onCollectResult(boolean result);

		void showToast(String str);
	}

	interface Presenter {
		void loadVideoRewardTime();

		void reportVideoStart();

		void loadVideoDetail(int newsId, String traceType, String traceId);
		void loadRecoList(int newsId);
		void loadOpenMsg(String msgId);

		void reportVideoPlay(String action);

		/**
		 * The action is "like" or "dislike", and onLikeResult receives the same string back.
		 */
		void likeNews(int newsId, String action);
		void loadVideoReward(int newsId, int readTime);

		void collectNews(int newsId, boolean isCollection);

		void reportNews(int newsId);

		void verifyReward(int newsId, int verificationCode);  //验证领取奖励
	}
}
