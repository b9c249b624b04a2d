/*
 * Sends the video detail screen's server requests and passes the answers to the detail view. Each
 * method puts its arguments in a map, wraps the map with JSONNetData.create, and hands the httpApi
 * call to subscribe with a ZebraSubscriber, whose onSuccess and onFail call back into the view.
 * The reward flow takes three calls in order: loadVideoRewardTime supplies the watch threshold,
 * loadVideoReward sends the seconds watched, and verifyReward runs only when the server asks for a
 * verification code. The last detail and recommendation list are kept in fields, and detachView
 * clears the view reference.
 */
package com.peldavia.news.model.news.videodetail;

import com.google.gson.JsonObject;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.VideoRewardTimeBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailPresenter extends ZebraPresenter implements VideoDetailContract.Presenter {

    // 已加载的详情数据
    private NewsDetailBean newsDetail;
    /**
     * Holds the last list from loadRecoList; each success replaces it, including with a null list.
     */
    private List<NewsListBean> relatedNews;

    /**
     * Set to null in detachView().
     */
    VideoDetailContract.View view;

    public VideoDetailPresenter(VideoDetailContract.View detailView, IView baseView) {
        super(baseView);
        view = detailView;
    }

    /**
     * Returns null until loadVideoDetail has received a non-null body.
     */
    public NewsDetailBean getNewsDetail() {
        return newsDetail;
    }

    @Override
    public void loadVideoRewardTime() {
        // Asks the server for the reward time and gives getReadRewardTime() to the view. A null
        // result or an error changes nothing.
        subscribe(httpApi.getVideoRewardTime(JSONNetData.create(null)), new ZebraSubscriber<VideoRewardTimeBean>() {
            @Override
            public void onSuccess(VideoRewardTimeBean rewardTimeBean) {
                if(rewardTimeBean == null){
                    return;
                }
                view.setRewardTime(rewardTimeBean.getReadRewardTime());
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void reportVideoStart() {
        // Reports playback start and ignores the answer: both callbacks are empty, so a failure is
        // dropped. VideoHelper calls this from onStartPrepared.
        subscribe(httpApi.reportVideoStart(JSONNetData.create(null)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void reportVideoPlay(String action) {
        Map<String, Object> params = new HashMap<>();
        // The action goes under the key "type"; VideoHelper passes "stop" on pause clicks and
        // "play" on resume clicks.
        params.put("type", action);
        subscribe(httpApi.reportVideoState(JSONNetData.create(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void loadVideoReward(int newsId, int readTime) {
        Map<String, Object> params = new HashMap<>();
        // The read time is sent as whole seconds under "seconds", taken from
        // VideoRewardCounter.getReadTime.
        params.put("newsId", newsId);
        params.put("seconds", readTime);
        subscribe(httpApi.getVideoReward(JSONNetData.create(params)), new ZebraSubscriber<VideoRewardBean>() {
            @Override
            public void onSuccess(VideoRewardBean s) {
                if(s == null){
                    return;
                }
                // A verification state of 1 means the server wants a code before paying out, so
                // the view is given that code to show; any other state shows the reward directly.
                if(s.getVerificationState() == 1){
                    view.showRewardVerify(s.getVerificationCode());
                }else {
                    view.showReward(s);
                }
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void verifyReward(int newsId, int verificationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("verificationCode", verificationCode);
        subscribe(httpApi.verifyVideoReward(JSONNetData.create(params)), new ZebraSubscriber<VideoRewardBean>() {
            @Override
            public void onSuccess(VideoRewardBean s) {
                if(s == null){
                    return;
                }
                // Only a verified answer shows a tip. The reward amount arrives as a string: "20"
                // gives showRewardTip(20), while "abc" prints a stack trace and shows nothing, and
                // "0" or a negative value is dropped.
                if(s.getVerificationState() == 1){
                    int readRewardCount;
                    try {
                        readRewardCount = Integer.parseInt(s.getReadReward());
                    } catch (Exception e){
                        e.printStackTrace();
                        return;
                    }
                    if(readRewardCount <= 0){
                        return;
                    }
                    view.showRewardTip(readRewardCount);
                }
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void loadVideoDetail(int newsId, String traceType, String traceId) {
        // The loading state is shown before the request. A null body and a network failure both
        // end in showError.
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("traceType", traceType);
        params.put("traceId", traceId);

        subscribe(httpApi.getNewsDetail(JSONNetData.create(params)), new ZebraSubscriber<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean detailBean) {
                if(detailBean == null){
                    view.showError();
                    return;
                }
                // The detail is stored before showDetail runs, so getNewsDetail already returns it
                // inside that call.
                newsDetail = detailBean;
                view.showDetail(detailBean);
            }

            @Override
            public void onFail(String msg, int code) {
                view.showError();
            }
        });
    }

    @Override
    public void loadRecoList(int newsId) {
        Map<String, Object> params = new HashMap<>();

        params.put("newsId", newsId);

        subscribe(httpApi.getRecommendList(JSONNetData.create(params)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> newsListBeans) {
                relatedNews = newsListBeans;
                view.showRecoList(newsListBeans);
            }

            @Override
            public void onFail(String msg, int code) {
                // A failed recommendation request uses the same error state as a failed detail
                // load.
                view.showError();
            }
        });
    }


    @Override
    public void loadOpenMsg(String msgId) {
        Map<String, Object> params = new HashMap<>();

        params.put("msgId", msgId);

        subscribe(httpApi.openMessage(JSONNetData.create(params)), new ZebraSubscriber<OpenMsgBean>() {
            @Override
            public void onSuccess(OpenMsgBean openMsg) {
                // The bean goes to the view as received, null included.
                view.showOpenMsg(openMsg);
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void likeNews(int newsId, final String type) {
        Map<String, Object> params = new HashMap<>();

        params.put("newsId", newsId);
        params.put("type", type);
        subscribe(httpApi.likeNews(JSONNetData.create(params)), new ZebraSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if(result == null){
                    return;
                }
                view.onLikeResult(type, result.intValue());
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });
    }

    @Override
    public void reportNews(int newsId) {
        Map<String, Object> params = new HashMap<>();

        params.put("newsId", newsId);
        // Asks the server whether the news was already reported. A false "haveReport" opens the
        // web detail page, and a true one shows the server's "reportResult" text as a toast.
        subscribe(httpApi.getReportState(JSONNetData.create(params)), new ZebraSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result == null) {
                    return;
                }
                if(!result.get("haveReport").getAsBoolean()){
                    view.openWebDetail();
                }else {
                    view.showToast(result.get("reportResult").getAsString());
                }
            }

            @Override
            public void onFail(String msg, int code) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void collectNews(int newsId, final boolean storeState) {
        Map<String, Object> params = new HashMap<>();

        params.put("newsId", newsId);
        // The boolean is sent as 1 or 0.
        params.put("storeState", storeState ? 1 : 0);

        subscribe(httpApi.collectNews(JSONNetData.create(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                // The response body is not read; the view gets back the state that was requested.
                view.onCollectResult(storeState);
            }

            @Override
            public void onFail(String msg, int code) {
                // The failure toast follows the requested state: collect failed when storeState is
                // true, cancel failed when it is false.
                ToastUtils.show(storeState ? R.string.detail_collect_fail : R.string.detail_collect_cancel_fail);
            }
        });
    }


    @Override
    public void detachView() {
        // The base class detaches first; the detail view reference is then cleared.
        super.detachView();
        view = null;
    }
}
