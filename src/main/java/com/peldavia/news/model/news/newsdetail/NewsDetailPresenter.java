/*
 * Sends the detail screen's requests and turns each response into a call on the view or a toast.
 * Each method puts its parameters in a map, wraps the map with JSONNetData.fromMap and passes the
 * httpApi call to subscribe. A ZebraSubscriber's onSuccess and onFail then choose the callback.
 * Video rewards take two steps: submitWatchTime may return a verification code, which the view
 * sends back through verifyVideoReward before showReward is called. The view field is set in the
 * constructor and cleared in detachView.
 */
package com.peldavia.news.model.news.newsdetail;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.OpenMsgBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻详情
 */
public class NewsDetailPresenter extends ZebraPresenter implements NewsDetailContract.Presenter {

    /**
     * Not final because detachView sets it to null.
     */
    NewsDetailContract.View view;

    public NewsDetailPresenter(NewsDetailContract.View view, IView baseView) {
        // baseView goes to the superclass, while view gets the detail-specific callbacks.
        super(baseView);
        this.view = view;
    }

    @Override
    public void loadNewsDetail(int newsId, String traceType, String traceId) {
        // Only the detail request shows loading, and this class never calls hideLoading.
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("traceType", traceType);
        map.put("traceId", traceId);
        subscribe(httpApi.getNewsDetail(JSONNetData.fromMap(map)), new ZebraSubscriber<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean o) {
                // A null body is reported to the view as an error.
                if (o == null) {
                    view.showError();
                    return;
                }
                view.showNewsDetail(o);
            }

            @Override
            public void onFail(String msg, int code) {
                view.showError();
            }
        });
    }

    /**
     * 加载相关文章
     */
    @Override
    public void loadRecommendList(int newsId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        // The generic type is List<NewsListBean>, so the list reaches the view as given, which may
        // be null or empty.
        subscribe(httpApi.getRecommendList(JSONNetData.fromMap(map)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> list) {
                view.showRecommendList(list);
            }

            @Override
            public void onFail(String msg, int code) {
                // The detail itself loaded: it is shown without recommendations.
                view.showRecommendList(null);
            }
        });
    }

    @Override
    public void loadOpenMsg(String msgId) {
        // A null or empty msgId sends no request and makes no view call.
        if(TextUtils.isEmpty(msgId)){
            return;
        }
        HashMap<String,Object> params=new HashMap<>();
        params.put("msgId",msgId);
        subscribe(httpApi.openMsg(JSONNetData.fromMap(params)), new ZebraSubscriber<OpenMsgBean>() {
            @Override
            public void onSuccess(OpenMsgBean openMsgBean) {
                view.showOpenMsg(openMsgBean);
            }

            // Failure is silent and the view gets no call.
            @Override
            public void onFail(String s, int i) {

            }
        });
    }

    @Override
    public void submitWatchTime(int newsId, final int watchTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        // watchTime is sent under the key seconds.
        map.put("seconds", watchTime);
        subscribe(httpApi.submitWatchTime(JSONNetData.fromMap(map)), new ZebraSubscriber<VideoRewardBean>() {
            @Override
            public void onSuccess(VideoRewardBean o) {
                // A null body ends here with no view call.
                if(o==null){
                    return;
                }
                // Verification state 1 sends the code to showRewardVerify; any other state shows the
                // reward directly.
                if(o.getVerificationState()==1){
                    view.showRewardVerify(o.getVerificationCode());
                }else {
                    view.showVideoReward(o);
                }
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
    }

    @Override
    public void verifyVideoReward(int newsId,final int code) {
        Map<String,Object> params=new HashMap<>();
        params.put("newsId",newsId);
        params.put("verificationCode",code);
        subscribe(httpApi.verifyVideoReward(JSONNetData.fromMap(params)), new ZebraSubscriber<VideoRewardBean>() {
            @Override
            public void onSuccess(VideoRewardBean videoRewardBean) {
                if(videoRewardBean==null){
                    return;
                }
                // Only state 1 can pay out. Any other state, or a null body, makes no view call.
                if(videoRewardBean.getVerificationState()==1){
                    int readReward;
                    try{
                        // readReward arrives as a string. For example, "5" leads to showReward(5),
                        // while "0" or "-3" stop at the check below, and null or "abc" throw and
                        // are caught.
                        readReward=Integer.parseInt(videoRewardBean.getReadReward());
                    }catch (Exception e){
                        e.printStackTrace();
                        return;
                    }
                    // A reward of zero or less is not shown.
                    if(readReward<=0){
                        return;
                    }
                    view.showReward(readReward);
                }
            }

            @Override
            public void onFail(String s, int i) {

            }
        });
    }

    @Override
    public void loadCountByType(int newsId, final String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("type", type);
        subscribe(httpApi.getCountByType(JSONNetData.fromMap(map)), new ZebraSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // result is unboxed to the int parameter of showCount.
                view.showCount(type, result);
            }

            @Override
            public void onFail(String msg, int code) {

            }
        });

    }

    @Override
    public void loadReportState(int newsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        subscribe(httpApi.getReportState(JSONNetData.fromMap(map)), new ZebraSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject o) {
                if (o == null) {
                    return;
                }
                // haveReport false opens the report dialog. True shows the reportResult text as a
                // toast.
                boolean isReported = o.get("haveReport").getAsBoolean();
                if (!isReported) {
                    view.showReportDialog();
                } else {
                    ToastUtils.show(o.get("reportResult").getAsString());
                }
            }

            @Override
            public void onFail(String msg, int code) {
                // The failure message is toasted as it was received.
                ToastUtils.show(msg);
            }
        });

    }

    @Override
    public void setCollected(int newsId, final boolean collected) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        // The collected flag is sent as 1 or 0 under storeState.
        map.put("storeState", collected ? 1 : 0);
        subscribe(httpApi.setStoreState(JSONNetData.fromMap(map)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                // The response body is ignored, and success echoes the requested state, so the
                // view changes only after the request succeeds.
                view.showCollected(collected);
            }

            @Override
            public void onFail(String msg, int code) {
                // The toast names the direction that failed, collecting or cancelling.
                ToastUtils.show(collected ? R.string.detail_collect_fail :
                        R.string.detail_collect_cancel_fail);
            }
        });


    }

    @Override
    public void detachView() {
        // The superclass detaches first, then the detail view reference is dropped.
        super.detachView();
        view = null;
    }
}
