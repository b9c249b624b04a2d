/*
 * Drives the video detail screen's server calls: each method packs its parameters into a map,
 * wraps them with JSONNetData.buildRequestData, hands the matching httpApi call and a
 * ZebraSubscriber to the inherited request, and forwards results to contractView. Loading the
 * detail chains into loading the recommendation list, and whichever step ends that chain calls
 * showContent to end the loading state. The last detail and recommendation list are kept in
 * fields. VideoHelper triggers the start, play-state and reward requests from player events. Most
 * failures are ignored, but detail and list failures still call showContent and reportNews toasts
 * the message.
 */
package com.peldavia.news.model.video2;

import com.google.gson.JsonObject;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.VideoRewardTimeBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @package com.peldavia.news.model.video2
 *
 */
public class VideoDetailPresenter extends ZebraPersenter
        implements VideoDetailContract.Presenter {

    /**
     * Receives all screen callbacks; the IView given to the constructor goes only to the
     * superclass.
     */
    VideoDetailContract.View contractView;
    /**
     * Set only when a detail request succeeds with a non-null body, and null until then;
     * getNewsDetail returns it as is.
     */
    private NewsDetailBean newsDetail;
    /**
     * Overwritten by each successful recommendation request with the list that was also passed to
     * showRecommendList.
     */
    private List<NewsListBean> recommendList;

    public VideoDetailPresenter(VideoDetailContract.View view, IView myView) {
        super(myView);
        contractView = view;
    }

    public NewsDetailBean getNewsDetail() {
        return newsDetail;
    }

    @Override
    public void loadVideoRewardTime() {
        // Passes the reward time returned by the server to the view. A null result leaves the
        // reward time unchanged.
        request(httpApi.getVideoRewardTime(JSONNetData.buildRequestData(null)), new ZebraSubscriber<VideoRewardTimeBean>() {
            @Override
            public void onSuccess(VideoRewardTimeBean result) {
                if (result == null) {
                    return;
                }
                contractView.setRewardTime(result.getReadRewardTime());
            }

            @Override
            public void onFail(String message, int errorNo) {

            }
        });
    }

    @Override
    public void reportVideoStart() {
        request(httpApi.reportVideoStart(JSONNetData.buildRequestData(null)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String message, int errorNo) {

            }
        });
    }

    @Override
    public void reportVideoPlay(String action) {
        // action is sent as the type. VideoHelper passes "stop" or "play".
        Map<String, Object> map = new HashMap<>();
        map.put("type", action);
        request(httpApi.reportVideoPlayState(JSONNetData.buildRequestData(map)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String message, int errorNo) {

            }
        });
    }

    @Override
    public void loadVideoReward(int newsId, int seconds) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("seconds", seconds);
        // Unlike the other handlers, the result goes to showReward without a null check.
        request(httpApi.getVideoReward(
                JSONNetData.buildRequestData(map)), new ZebraSubscriber<VideoRewardBean>() {
            @Override
            public void onSuccess(VideoRewardBean result) {
                contractView.showReward(result);
            }

            @Override
            public void onFail(String message, int errorNo) {

            }
        });
    }

    @Override
    public void loadVideoDetail(final int newsId, String traceType, String traceId){
        // Shows loading first. showContent is reached on failure or a null result here, while
        // success continues into loadRecommendList.
        contractView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("traceType", traceType);
        map.put("traceId", traceId);
        request(httpApi.getVideoDetail(JSONNetData.buildRequestData(map)), new ZebraSubscriber<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean result) {
                if (result == null) {
                    contractView.showContent();
                    return;
                }
                newsDetail = result;
                // The recommendation request starts before showNewsDetail runs, so the detail is
                // shown while the list is still loading, and the loading state ends only when that
                // second request returns.
                loadRecommendList(newsId);
                contractView.showNewsDetail(result);
            }

            @Override
            public void onFail(String message, int errorNo) {
                contractView.showContent();
            }
        });

    }

    @Override
    public void loadRecommendList(int newsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        // Both outcomes of this request call showContent, which ends the loading state begun in
        // loadVideoDetail.
        request(httpApi.getRecommendVideos(JSONNetData.buildRequestData(map)), new ZebraSubscriber<List<NewsListBean> >(){
            @Override
            public void onSuccess(List<NewsListBean> result) {
                recommendList = result;
                contractView.showRecommendList(result);
                // 加载完成显示内容（原为 showError，成功后盖上了失败页）
                contractView.showContent();
            }

            @Override
            public void onFail(String message, int errorNo) {
                contractView.showContent();
            }
        });
    }

    /**
     * Opening a message returns reward details, which go to showRewardInfo on success.
     */
    @Override
    public void markMessageRead(String msgId) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msgId);
        request(httpApi.openMessage(JSONNetData.buildRequestData(map)), new ZebraSubscriber<OpenMsgBean>(){
            @Override
            public void onSuccess(OpenMsgBean result) {
                contractView.showRewardInfo(result);
            }

            @Override
            public void onFail(String message, int errorNo) {

            }
        });
    }

    @Override
    public void voteNews(int newsId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("type", type);
        // The server replies with the new count, and type is captured by the callback so
        // updateVoteCount knows which count to change.
        request(httpApi.voteNews(JSONNetData.buildRequestData(map)), new ZebraSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result == null) {
                    return;
                }
                contractView.updateVoteCount(type, result);
            }

            @Override
            public void onFail(String message, int errorNo) {

            }
        });
    }

    @Override
    public void reportNews(int newsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        request(httpApi.checkNewsReport(JSONNetData.buildRequestData(map)), new ZebraSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result == null) {
                    return;
                }
                // When haveReport is false the view opens the report web page; when it is true the
                // server's reportResult text is shown as a toast instead.
                if (!result.get("haveReport").getAsBoolean()) {
                    contractView.openWebPage();
                } else {
                    String tips = result.get("reportResult").getAsString();
                    contractView.showToast(tips);
                }
            }

            @Override
            public void onFail(String message, int errorNo) {
                // Unlike the other requests, a failure here reaches the user as a toast of the
                // server message.
                contractView.showToast(message);
            }
        });
    }


}
