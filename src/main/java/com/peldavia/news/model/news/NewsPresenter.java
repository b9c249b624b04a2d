/*
 * Sends the news app's server requests and routes each answer back to the attached view. Every
 * public method builds a parameter map, wraps it with JSONNetData, and passes the resulting
 * httpApi call to the inherited subscribe or request. With subscribe, it also supplies a
 * SubscriberHttpCallData callback whose five hooks decide which answers reach the view. Because
 * one view receives the results of many request kinds, the tag string given to view.onSuccess is
 * how the view tells them apart. Some methods take the tag from the caller and others fix it. A
 * few methods also update a news bean, call an optional listener, or post an "update_user_info"
 * EventBus event after success. Many hooks are left empty, so for those requests the failure and
 * message answers reach nobody.
 */
package com.peldavia.news.model.news;

import com.velrano.impl.VideoCompleteImpl;
import com.velrano.impl.WebRewardCountCompleteImpl;
import com.velrano.util.TimeUtil;
import com.peldavia.news.bean.CashBean;
import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.NewsTypeBean;
import com.peldavia.news.bean.OpenAppBean;
import com.peldavia.news.bean.RewardCount;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.bean.VerifyStateBean;
import com.peldavia.news.bean.VideoRewardBean;
import com.peldavia.news.bean.VideoRewardTimeBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.model.news.listener.LikeOrDislikeCompleteImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Depends on the inherited view and httpApi fields and on the subscribe and request helpers. None
 * of the methods keeps state of its own between calls.
 */
public class NewsPresenter extends CommonIViewPersenter {

    /**
     * Passes v to the base presenter. Every callback below talks to the inherited view field, not
     * to a field of this class.
     */
    public NewsPresenter(IView v) {
        super(v);
    }

    /***请求新闻类别数据***/
    public void loadNewsTypes(int catalog, String tag) {
        // The only parameter is the int under "catalogCode"; for example, catalog 3 gives
        // {catalogCode=3}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("catalogCode", catalog);
        // The list reaches the view under the caller's tag. Failures go to onError2 and plain
        // messages go to onSuccessMsg. The message-with-data answer is ignored here.
        subscribe(httpApi.getNewsTypes(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<List<NewsTypeBean>>() {
                    @Override
                    public void onSuccess(List<NewsTypeBean> newsTypeBeans) {
                        view.onSuccess(newsTypeBeans, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        // onError2 takes the code before the message, the reverse of onFail's
                        // (msg, code) order. Every failure-forwarding callback in this class keeps
                        // that swap, so copy it as is.
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onCom() {

                    }

                    // Unlike loadNewsList, this endpoint's answer that carries code, message and
                    // list is dropped, so the view never sees its list in that form.
                    @Override
                    public void onSuccessMsg(int successCode, String msg, List<NewsTypeBean> newsTypeBeans) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }

    /***请求新闻内容数据***/
    public void loadNewsList(HashMap<String, Object> map, HashMap<String, Object> listMap, String tag) {
        // This is the only method that uses buildRequestDataWithPage. It takes two caller-filled
        // maps, map and listMap, instead of one.
        subscribe(httpApi.getNewsList(JSONNetData.buildRequestDataWithPage(map, listMap)), new SubscriberHttpCallData<List<NewsListBean>>() {
                    @Override
                    public void onSuccess(List<NewsListBean> newsListBeans) {
                        view.onSuccess(newsListBeans, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, List<NewsListBean> newsListBeans) {
                        // Forwards the code, message and list together with the caller's tag, so
                        // the view can match the answer to the request it made.
                        view.onSuccessMsg(successCode, msg, newsListBeans, tag);
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });

    }

    /***请求结果为string的数据***/
    public void loadStringResult(HashMap<String, Object> map, String tag) {
        // A generic loader whose answer is a plain String. What the map holds and what the String
        // means are up to the caller and to getStringData.
        subscribe(httpApi.getStringData(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<String>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        view.onSuccess(result, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, String result) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });

    }


    /***您的余额***/
    public void loadCash(Map<String, Object> map) {
        // Only a successful CashBean reaches the view. Failures and both message forms are
        // ignored, so after a failed request the view gets no callback at all.
        subscribe(httpApi.getCash(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<CashBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(CashBean cashBean) {
                        // The tag here is always "click", whatever the caller wants. A view that
                        // also tags other requests "click" cannot tell them from this one.
                        view.onSuccess(cashBean, "click");
                    }

                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, CashBean cashBean) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {

                    }
                });
    }

    /***打开app****/
    public void loadOpenApp(Map<String, Object> map) {
        // Takes no tag from the caller. The other hooks around the existing comments stay empty,
        // so the two-argument message answer is dropped.
        subscribe(httpApi.openApp(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<OpenAppBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(OpenAppBean openAppBean) {
                        // The tag is always "openApp". Failures are not passed to the view.
                        view.onSuccess(openAppBean, "openApp");
                    }

                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, OpenAppBean openAppBean) {
                        // Every answer reaches the view, which closes its progress dialog
                        view.onSuccessMsg(successCode, msg, openAppBean, "openApp");
                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {

                    }
                });
    }

    /***分类新闻列表****/
    public void loadListByCatalog(HashMap<String, Object> map, String tag) {
        // Loads the catalog listing. The view receives data under the caller's tag, failures
        // through onError2, and plain messages through onSuccessMsg.
        subscribe(httpApi.getListByCatalog(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<ListByCatalogBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(ListByCatalogBean listByCatalogBean) {
                        view.onSuccess(listByCatalogBean, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, ListByCatalogBean listByCatalogBean) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }

    /***app任务列表****/
    public void loadTaskSetting(String tag) {
        // A fresh, empty raw HashMap is sent. The request carries no parameters but still goes
        // through buildRequestData, whereas loadRewardCount and others pass null instead.
        subscribe(httpApi.getTaskSetting(JSONNetData.buildRequestData(new HashMap())), new SubscriberHttpCallData<TaskSettingBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(TaskSettingBean listByCatalogBean) {
                        // The parameter is named listByCatalogBean but holds a TaskSettingBean. It
                        // is forwarded unchanged under the caller's tag.
                        view.onSuccess(listByCatalogBean, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, TaskSettingBean listByCatalogBean) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }

    /***视频app广告列表****/
    public void loadVideoReward(Map<String, Object> map, String tag) {
        // Only the success path is wired. Failures and messages for this request are silently
        // dropped.
        subscribe(httpApi.getVideoReward(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<VideoRewardBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(VideoRewardBean listByCatalogBean) {
                        view.onSuccess(listByCatalogBean, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, VideoRewardBean listByCatalogBean) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {

                    }
                });
    }

    /***领取阅读新闻奖励****/
    public void claimWebReward(Map<String, Object> map, int index, WebRewardCountCompleteImpl listen, String tag) {
        // index is not sent to the server. It only travels through to the listener, so the caller
        // can tell which item the reward belongs to.
        subscribe(httpApi.claimWebReward(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<RewardCount>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(RewardCount rewardCount) {
                        // The view is told first. The listener runs afterwards, within the same
                        // onSuccess call.
                        view.onSuccess(rewardCount, tag);
                        // The listener is optional. When it is null, only the view hears about the
                        // reward.
                        if (listen != null) {
                            String stringNew = rewardCount.getFirstReadReward();
                            // The comparison is case-sensitive and null-safe. Only the exact
                            // string "Y" gives true, while "y", "N" or a null field all give
                            // false.
                            boolean flag = "Y".equals(stringNew);
                            // Both counts are passed on exactly as the server returned them, with
                            // no checks or arithmetic in between.
                            listen.onRewardCount(index, rewardCount.getRewardCount(),
                                    rewardCount.getTotalCount(), flag);
                        }
                    }

                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, RewardCount rewardCount) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {

                    }
                });
    }

    /***阅读新闻奖励次数****/
    public void loadRewardCount(String tag) {
        // null goes to the builder, so the request carries no caller parameters. The count reaches
        // the view only on success.
        subscribe(httpApi.getRewardCount(JSONNetData.buildRequestData(null)),
                new SubscriberHttpCallData<RewardCount>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(RewardCount rewardCount) {
                        view.onSuccess(rewardCount, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, RewardCount rewardCount) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {

                    }
                });
    }


    /***上报视频广告****/
    public void submitVideoWatch(Map<String, Object> map, VideoWatchCallback callback) {
        // Posts to the same submitSdkAd endpoint as submitVideoComplete. The two differ only in
        // what they do after the two-argument success message.
        subscribe(httpApi.submitSdkAd(JSONNetData.buildRequestData(map)),

                new SubscriberHttpCallData<String>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(String rewardCount) {
                        // The tag is fixed to "sdkad", the same one submitVideoComplete uses. The
                        // view cannot tell which of the two requests this data answers.
                        view.onSuccess(rewardCount, "sdkad");

                    }

                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, String rewardCount) {


                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        // Posted on every two-argument success message, even when callback is
                        // null, so listeners of "update_user_info" refresh either way.
                        EventBus.getDefault().post(new BaseEventBean<String>("update_user_info"));
                        if (callback != null) {
                            // The name is read back from the request map, not from the answer. A
                            // non-String value under "sdkName" throws ClassCastException, and a
                            // missing key passes null.
                            String sdkName = (String) map.get("sdkName");
                            callback.onSdkSelected(sdkName);
                        }
                    }

                });
    }

    /***视频广告看完****/
    public void submitVideoComplete(Map<String, Object> map, VideoCompleteImpl listen) {
        // Same endpoint and the same "sdkad" tag as submitVideoWatch. Here, though, the listener
        // is told before the event is posted, the reverse of submitVideoWatch.
        subscribe(httpApi.submitSdkAd(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<String>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(String rewardCount) {
                        view.onSuccess(rewardCount, "sdkad");
                    }

                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, String rewardCount) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        // The listener is optional. The refresh event below is posted whether or
                        // not it exists.
                        if (listen != null) {
                            listen.onVideoComplete();
                        }
                        EventBus.getDefault().post(new BaseEventBean<String>("update_user_info"));
                    }
                });
    }

    /***提交频道id****/
    public void submitListByCatalog(HashMap<String, Object> map, String tag) {
        // Sends the map to submitListByCatalog. The answer comes back as a ListByCatalogBean and
        // is routed like loadListByCatalog's.
        subscribe(httpApi.submitListByCatalog(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<ListByCatalogBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(ListByCatalogBean listByCatalogBean) {
                        view.onSuccess(listByCatalogBean, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, ListByCatalogBean listByCatalogBean) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }

    /**
     * 加载热门新闻
     */
    public void loadHotList(HashMap<String, Object> map, String type) {

        // The type argument serves as the tag. The caller decides how the view files this result.
        subscribe(httpApi.getHotList(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<ListByCatalogBean>() {
            @Override
            public void onCom() {

            }

            @Override
            public void onSuccess(ListByCatalogBean listByCatalogBean) {
                view.onSuccess(listByCatalogBean, type);
            }

            @Override
            public void onFail(String msg, int code) {
                view.onError2(code, msg);
            }

            @Override
            public void onSuccessMsg(int successCode, String msg, ListByCatalogBean listByCatalogBean) {

            }

            @Override
            public void onSuccessMsg(int code, String msg) {
                view.onSuccessMsg(code, msg);
            }
        });
    }


    /***检测******/
    public void verifyGooglePay(Map<String, Object> map) {
        // Success data goes to the view under the fixed tag "checkGooglePay". Failures go through
        // onError2.
        subscribe(httpApi.verifyGooglePay(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<VerifyStateBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(VerifyStateBean bean) {
                        view.onSuccess(bean, "checkGooglePay");
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, VerifyStateBean bean) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        // Both message forms reach the view. The second carries a null message and
                        // null data but the fixed tag, so a view that routes by tag still learns
                        // this request got an answer.
                        view.onSuccessMsg(code, msg);
                        view.onSuccessMsg(code, null, null, "checkGooglePay");
                    }
                });
    }

    /**
     * The catalog id is sent as a String under "catalogId". Both answers use the fixed tag
     * "topNewList", so the caller cannot choose its own tag.
     */
    public void loadTopNews(String topCatalogId) {
        Map<String, Object> map = new HashMap<>();
        map.put("catalogId", topCatalogId);
        subscribe(httpApi.getTopNewsList(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<List<NewsListBean>>() {
            @Override
            public void onCom() {

            }

            @Override
            public void onSuccess(List<NewsListBean> newsListBeans) {
                view.onSuccess(newsListBeans, "topNewList");
            }

            @Override
            public void onFail(String msg, int code) {
                view.onError2(code, msg);
            }

            @Override
            public void onSuccessMsg(int successCode, String msg, List<NewsListBean> ts) {
                // Forwards the code, message and list under the same fixed tag as onSuccess, so
                // the view can treat both answers as the top-news result.
                view.onSuccessMsg(successCode, msg, ts, "topNewList");
            }

            @Override
            public void onSuccessMsg(int code, String msg) {
                view.onSuccessMsg(code, msg);
            }
        });
    }


    /***上报阅读新闻列表停留时间***/
    public void reportReadingTime(List<NewsListBean> ts, String startTime, String tag) {
        // The end time is formatted and then parsed with the same TIME_FORMAT as startTime. Both
        // ends therefore share the format's precision, and startTime must be written in that
        // format.
        String endTime = TimeUtil.getCurrentTime(TimeUtil.TIME_FORMAT);
        long startMilis = TimeUtil.toMillis(TimeUtil.TIME_FORMAT, startTime);
        long endMilis = TimeUtil.toMillis(TimeUtil.TIME_FORMAT, endTime);
        // endMilis is passed first and startMilis second. Keep this order if the call changes,
        // since the argument order of secondsBetween decides the result.
        int seconds = TimeUtil.secondsBetween(endMilis, startMilis);
        List<Integer> ids = new ArrayList<>();
        // The null check comes after the time work, so a null list returns without sending a
        // request. An empty list still sends one with an empty newsIdList.
        if (ts == null) return;
        for (NewsListBean newsItemBean : ts) {
            // Items whose id is 0 are skipped, and duplicates are kept. For example, ids 5, 0, 7,
            // 5 give [5, 7, 5].
            if (newsItemBean.getNewsId() == 0) continue;
            ids.add(newsItemBean.getNewsId());
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("newsIdList", ids);
        map.put("seconds", seconds);
        // The answer is read as a VideoRewardBean. Only the success path reaches the view.
        subscribe(httpApi.reportReadingTime(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<VideoRewardBean>() {
            @Override
            public void onCom() {

            }

            @Override
            public void onSuccess(VideoRewardBean videoRewardBean) {
                view.onSuccess(videoRewardBean, tag);
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccessMsg(int successCode, String msg, VideoRewardBean videoRewardBean) {

            }

            @Override
            public void onSuccessMsg(int code, String msg) {

            }
        });
    }

    /*****喜欢or不喜欢**/
    public void likeOrDislikeNews(NewsListBean newsItemBean, String type, LikeOrDislikeCompleteImpl listen) {
        // newsItemBean is dereferenced straight away, so it must not be null. It is also the
        // object changed later on success.
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsItemBean.getNewsId());
        // type is sent exactly as given. Its value also decides which count is updated on success.
        map.put("type", type);
        subscribe(httpApi.likeOrDislike(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<Integer>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        // The view always gets the new count under "likeordislike". The bean is
                        // updated only inside the listener branch below.
                        view.onSuccess(integer, "likeordislike");
                        // Without a listener, the bean keeps its old counts and state, even though
                        // the server recorded the vote.
                        if (listen != null) {
                            // Any type other than exactly "like", including "Like" or null, takes
                            // the dislike branch. For example, "Like" would update the dislike
                            // count and mark the item "dislike".
                            if ("like".equals(type)) {
                                newsItemBean.setLikeNum(integer);
                                newsItemBean.setClickLikeOrDislike("like");
                            } else {
                                newsItemBean.setDislikeNum(integer);
                                newsItemBean.setClickLikeOrDislike("dislike");
                            }
                            // The listener receives the same bean object it passed in, now
                            // changed, not a copy.
                            listen.onLikeOrDislikeComplete(newsItemBean);
                        }
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, Integer integer) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }


    public void submitStringResult(Map<String, Object> map, String tag) {
        // Like loadStringResult, but it calls submitString. The view gets success, failure and
        // plain messages under the caller's tag.
        subscribe(httpApi.submitString(JSONNetData.buildRequestData(map)),
                new SubscriberHttpCallData<String>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        view.onSuccess(result, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, String result) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }


    /***上报app广告或者新闻阅读时间****/
    public void submitVideoWatchTime(String tag, int newsId, int seconds) {
        // Only newsId and seconds are sent. The tag stays local and is used only when passing a
        // successful answer to the view.
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("seconds", seconds);

        // Failures and messages are ignored, so the view is not told when a failed report goes
        // unrecorded.
        subscribe(httpApi.submitWatchTime(JSONNetData.buildRequestData(map)), new SubscriberHttpCallData<VideoRewardBean>() {
            @Override
            public void onCom() {

            }

            @Override
            public void onSuccess(VideoRewardBean result) {
                view.onSuccess(result, tag);
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccessMsg(int successCode, String msg, VideoRewardBean result) {

            }

            @Override
            public void onSuccessMsg(int code, String msg) {

            }
        });

    }

    /***加载开关值时间****/
    public void loadVideoRewardTime(String tag) {
        // No parameters are sent. The view receives the bean under the caller's tag, and failures
        // through onError2.
        subscribe(httpApi.getVideoRewardTime(JSONNetData.buildRequestData(null)),
                new SubscriberHttpCallData<VideoRewardTimeBean>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(VideoRewardTimeBean result) {
                        view.onSuccess(result, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, VideoRewardTimeBean result) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }


    /***请求结果为string的参数值****/
    public void loadStringInfo(String tag) {
        // A parameterless String loader. It is wired the same way as loadStringResult, but sends
        // null instead of a map.
        subscribe(httpApi.getStringInfo(JSONNetData.buildRequestData(null)),
                new SubscriberHttpCallData<String>() {
                    @Override
                    public void onCom() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        view.onSuccess(result, tag);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        view.onError2(code, msg);
                    }

                    @Override
                    public void onSuccessMsg(int successCode, String msg, String result) {

                    }

                    @Override
                    public void onSuccessMsg(int code, String msg) {
                        view.onSuccessMsg(code, msg);
                    }
                });
    }

    /***facebook登录****/
    public void loginWithFacebook(String tag, String facebookId, String name,
                                  String firstName, String lastName, String ageRang, String gender, String locale, String email) {
        // Each argument goes into the map as given, so null values are sent as null entries rather
        // than left out.
        Map<String, Object> map = new HashMap<>();

        map.put("facebookId", facebookId);
        map.put("name", name);
        map.put("firstName", firstName);
        map.put("lastName", lastName);
        map.put("ageRange", ageRang);
        map.put("gender", gender);
        map.put("locale", locale);
        map.put("email", email);

        // Uses the inherited request helper instead of subscribe. This class supplies no callback
        // here; delivering the answer and the tag is left to the base presenter.
        request(httpApi.loginWithFacebook(JSONNetData.buildRequestData(map)), tag);

    }


    /***submit map****/
    public void submitMap(Map<String, Object> map, String tag) {

        // Sends the caller's map unchanged through request, with the tag handed over for routing.
        request(httpApi.submitMap(JSONNetData.buildRequestData(map)), tag);
    }


    /**
     * 请求无参的数据
     */
    public void loadNoParamData(String tag) {

        // Sends no parameters. The tag is the only thing the base helper gets for routing the
        // answer.
        request(httpApi.getNoParamData(JSONNetData.buildRequestData(null)), tag);
    }

    /***提交数据****/

    public void submitData(Map<String, Object> map, String tag) {

        // Like submitMap, but calls httpApi.submitData. Any parameters must already be in the
        // caller's map.
        request(httpApi.submitData(JSONNetData.buildRequestData(map)), tag);
    }

    /**
     * 上报阅读新闻
     */
    public void reportNewsRead(int newsId, String tag) {
        // The only parameter is the int under "newsId"; for example, newsId 42 sends {newsId=42}.
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        request(
                httpApi.reportNewsRead(JSONNetData.buildRequestData(map)),
                tag);
    }

    /**
     * This interface is package-private and belongs to submitVideoWatch. That method calls it with
     * the "sdkName" value taken back from its own request map.
     */
    interface VideoWatchCallback {
        void onSdkSelected(String sdkName);
    }


}
