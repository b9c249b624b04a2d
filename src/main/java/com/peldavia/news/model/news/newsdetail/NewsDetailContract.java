/*
 * Pairs the news detail screen with its presenter. The Presenter methods start requests, and the
 * results come back through the View's show methods. Each kind of result (detail, recommendations,
 * counts, collected state, rewards, loading and error) has its own callback, so the view reacts to
 * each outcome rather than to each request.
 */
package com.peldavia.news.model.news.newsdetail;

import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;

import java.util.List;

/**
 * 新闻详情
 */

public interface NewsDetailContract {
  interface View{
    // 显示新闻详情
    void showNewsDetail(NewsDetailBean newsDetail);
    // 显示新闻推荐
    void showRecommendList(List<NewsListBean> list);

    void showCollected(boolean collected);
    void showReportDialog();
    /**
     * type is handed back unchanged from loadCountByType, so the view knows which counter count
     * belongs to.
     */
    void showCount(String type,int count);
    void showOpenMsg(OpenMsgBean openMsg);
    void showVideoReward(VideoRewardBean reward);//显示观看视频奖励
    void showReward(int readReward);
    /**
     * Receives the code that the view later passes to verifyVideoReward.
     */
    void showRewardVerify(int verificationCode);

    void showLoading();
    void hideLoading();
    void showError();
  }

  interface Presenter{
    void loadNewsDetail(int newsId, String traceType,String traceId);
    void loadRecommendList(int newsId);
    void loadCountByType(int newsId,String type);
    void loadOpenMsg(String msgId);
    void loadReportState(int newsId);
    void setCollected(int newsId, boolean collected); // 收藏或者取消收藏
    void submitWatchTime(int newsId,int watchTime);//上传观看视频时间
    /**
     * 验证视频观看奖励
     * @param newsId 新闻id
     * @param code  验证码
     */
    void verifyVideoReward(int newsId,int code);
  }
}
