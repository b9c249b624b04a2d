/*
 * Presenter for the small-video detail screen that builds parameter maps, sends them through
 * httpApi via subscribe and hands results to SmallVideoDetailContract.View. List loading keeps a
 * page counter and an isLoading flag so that only one load runs at a time. On failure, collect
 * shows a toast, reporting shows the server message and list loading calls onLoadFailed, while the
 * detail and like requests ignore failure. detachView drops the view reference after the base
 * class detaches.
 */
package com.peldavia.news.model.smallvideo.detail;

import com.velrano.util.LogUtils;
import com.google.gson.JsonObject;
import com.peldavia.news.R;
import com.peldavia.news.bean.NewsDetailBean;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallVideoDetailPresenter extends ZebraPresenter implements SmallVideoDetailContract.Presenter{

    /**
     * Incremented before each request, so the first loadVideoList asks for page 2; a failed load
     * does not roll it back, so the next call asks for the following page.
     */
    private int page = 1;
    /**
     * Set before a list request and cleared in both callbacks.
     */
    private boolean isLoading = false;
    private SmallVideoDetailContract.View view;

    public SmallVideoDetailPresenter(SmallVideoDetailContract.View view, IView iView) {
        super(iView);
        this.view = view;
    }
    /**
     * Sends the news id with the trace type and id to the detail endpoint and passes the returned
     * detail to updateDetail; a failure is ignored.
     */
    @Override
    public void reportVideoPlay(int newsId, String traceType, final String traceId) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("newsId",newsId);
        paramsMap.put("traceType",traceType);
        paramsMap.put("traceId",traceId);
        subscribe(httpApi.getNewsDetail(
                JSONNetData.build(paramsMap)
        ),new ZebraSubscriber<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean newsObj) {
                view.updateDetail(newsObj);

            }

            @Override
            public void onFail(String message, int code) {

            }
        });
    }

    @Override
    public void loadVideoList(final int catalogId) {

        // A call made while a request is in flight is dropped, not queued.
        if (isLoading) {
            LogUtils.debug("isLoading");
            return;
        }
        isLoading = true;



        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("page",++page);
        // Each page asks for eight items.
        paramsMap.put("size",8);


        Map<String,Object> paramsMap2 = new HashMap<>();
        paramsMap2.put("catalogId",catalogId);


        subscribe(httpApi.getSmallVideoList(
                JSONNetData.build(paramsMap2,paramsMap)
        ),new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> newsList) {
                view.onMoreListLoaded(newsList);
                isLoading = false;
            }

            @Override
            public void onFail(String message, int code) {
                view.onLoadFailed();
                isLoading = false;
            }
        });
    }

    /**
     * Sends a "like" for the news id and passes the returned count to onLikeSuccess with that id;
     * a failure is ignored.
     */
    @Override
    public void likeNews(final int newsId) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("newsId",newsId);
        paramsMap.put("type","like");
        subscribe(httpApi.clickLike(
                JSONNetData.build(paramsMap)
        ),new ZebraSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer fansCount) {
                view.onLikeSuccess(newsId,fansCount);
            }

            @Override
            public void onFail(String message, int code) {

            }
        });
    }

    @Override
    public void setCollect(final int newsId, final boolean isCollect) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("newsId",newsId);
        // The requested state goes to the server as 1 for collect and 0 for uncollect.
        paramsMap.put("storeState",isCollect ? 1 : 0);
        subscribe(httpApi.storeNews(
                JSONNetData.build(paramsMap)
        ),new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String string) {
                view.updateCollectState(newsId, isCollect);
            }

            @Override
            public void onFail(String message, int code) {
                // The toast message depends on the direction: collect failure or cancel failure.
                ToastUtils.show(isCollect
                        ? R.string.detail_collect_fail
                        : R.string.detail_collect_cancel_fail);
            }
        });
    }

    /**
     * Checks whether this news was already reported: if not, the view opens the report page; if
     * so, the server's reportResult text is shown; a null result does nothing.
     */
    @Override
    public void reportNews(final int newsId) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("newsId",newsId);
        subscribe(httpApi.checkReportState(
                JSONNetData.build(paramsMap)
        ),new ZebraSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject resultObj) {

                if (resultObj == null) {
                    return;
                }

                if (!resultObj.get("haveReport").getAsBoolean()) {
                    view.openWebPage(newsId);
                } else {
                    ToastUtils.show(resultObj.get("reportResult").getAsString());
                }
            }

            @Override
            public void onFail(String message, int code) {
                ToastUtils.show(message);
            }


        });
    }

    @Override
    public void detachView() {
        super.detachView();
        view = null;
    }
}
