/*
 * Runs the detail screen's network calls and reports each outcome to the contract view. Each
 * method puts its request fields in a map, wraps the map with JSONNetData.build and subscribes to
 * an httpApi call through the base presenter. A ZebraSubscriber receives each result, and its
 * success and failure callbacks call back into the view. contractView is set in the constructor
 * and cleared in detachView.
 */
package com.peldavia.news.model.news.noveldetail;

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

/**
 * 资讯详情
 */
public class NovelDetailPresenter extends ZebraPresenter implements NovelDetailContract.Presenter {
    /**
     * Set in the constructor and cleared in detachView.
     */
    NovelDetailContract.View contractView;

    public NovelDetailPresenter(NovelDetailContract.View view, IView mView) {
        // NovelDetailActivity passes itself for both arguments; the base class gets the IView
        // side.
        super(mView);
        this.contractView = view;
    }

    @Override
    public void loadDetail(int newsId, String traceType, String traceId) {
        // Loading is shown before the request is sent. The view replaces it with content once the
        // detail and, if turned on, the recommendations arrive, or with the error layer if the
        // request fails.
        contractView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("traceType", traceType);
        params.put("traceId", traceId);
        subscribe(httpApi.getNovelDetail(JSONNetData.build(params)), new ZebraSubscriber<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean t) {
                // A null body is reported to the view as an error.
                if (t == null) {
                    contractView.showError();
                    return;
                }
                contractView.showDetail(t);
            }

            @Override
            public void onFail(String message,int code) {
                contractView.showError();
            }
        });
    }

    @Override
    public void loadRecoList(int newsId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        subscribe(httpApi.getNovelRecoList(JSONNetData.build(params)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> t) {
                contractView.showRecoList(t);
            }

            @Override
            public void onFail(String message,int code) {
                // The detail itself loaded: it is shown without recommendations.
                contractView.showRecoList(null);
            }
        });
    }

    @Override
    public void likeNews(int newsId, final String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("type", type);
        subscribe(httpApi.postLike(JSONNetData.build(params)), new ZebraSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                if (o == null) {
                    return;
                }
                // The server's integer is passed on as the new count; a null body is ignored.
                contractView.updateLikeCount(type, o);
            }

            // A failed like request leaves the counts unchanged and shows nothing.
            @Override
            public void onFail(String message,int code) {
            }
        });
    }

    @Override
    public void reportNews(final int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        subscribe(httpApi.checkReport(JSONNetData.build(params)), new ZebraSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject == null) {
                    return;
                }
                // If haveReport is false the report page opens; if it is true, the server's
                // reportResult text is shown in a toast instead.
                if (!jsonObject.get("haveReport").getAsBoolean()) {
                    contractView.openReport();
                } else {
                    ToastUtils.show(jsonObject.get("reportResult").getAsString());
                }
            }

            @Override
            public void onFail(String message,int code) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void collectNews(final int newsId, final boolean collect) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        // The collect flag is sent as storeState 1 for collect or 0 for uncollect.
        params.put("storeState", collect ? 1 : 0);
        subscribe(httpApi.postCollect(JSONNetData.build(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String msg) {
                // The returned message is not used; success only confirms the state that was
                // requested.
                contractView.showCollectState(collect);
            }

            @Override
            public void onFail(String message,int code) {
                // On failure the header is left unchanged, and the toast names the action that was
                // attempted.
                ToastUtils.show(collect ? R.string.detail_collect_fail : R.string.detail_collect_cancel_fail);
            }
        });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Drops the reference to the view, so the presenter no longer holds the activity.
        contractView = null;
    }
}
