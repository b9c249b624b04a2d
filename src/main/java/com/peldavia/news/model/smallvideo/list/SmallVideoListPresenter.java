/*
 * Loads the catalog tabs for code 10243 and the news list of one catalog for a
 * SmallVideoListContract view. The list comes from the database cache, the first server page,
 * further pages or a pull-to-refresh. Each network request goes through subscribe from
 * ZebraPresenter, and each result or failure reaches the view through its show, append or refresh
 * method. pageNumber is the only state kept between calls: loadMoreNews advances it, a successful
 * refresh resets it to 1, and loadServerNewsList reads it as it stands.
 */
package com.peldavia.news.model.smallvideo.list;

import com.velrano.util.LogUtils;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.NewsTypeBean;
import com.peldavia.news.common.db.DBUtils;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.news.NewsUtils;
import com.peldavia.news.model.news.list.DataType;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SmallVideoListPresenter extends ZebraPresenter implements SmallVideoListContract.Presenter {
    private SmallVideoListContract.View view;
    /**
     * Last page asked for by loadMoreNews; it starts at 1, so the first load-more asks for page 2.
     */
    private int pageNumber = 1;

    public SmallVideoListPresenter(SmallVideoListContract.View view, IView iView) {
        super(iView);
        this.view = view;
    }

    @Override
    public void loadNewsTypes() {
        HashMap<String, Object> infos = new HashMap<>();
        infos.put("catalogCode", 10243);
        subscribe(httpApi.getCatalogList(JSONNetData.buildParams(infos)), new ZebraSubscriber<List<NewsTypeBean>>() {
            @Override
            public void onSuccess(List<NewsTypeBean> data) {
                // On failure the view gets null instead of a list, so null stands for a failed
                // load.
                view.showNewsTypes(data);
            }
            @Override
            public void onFail(String msg, int code) {
                view.showNewsTypes(null);
            }
        });
    }

    @Override
    public void loadCachedNewsList(int catalogId) {
        DBUtils.queryNewsList(catalogId, false, new Action1() {
            @Override
            public void call(Object o) {
                // The database callback hands back an untyped object, which is cast to a list of
                // news beans before it reaches the view.
                onCacheLoaded((List<NewsListBean>) o);
            }
        });
    }

    private void onCacheLoaded(List<NewsListBean> data) {
        // Logs 0 when the query returned null, and the null list is still passed on to the view.
        LogUtils.log("普通列表的缓存 " + (data != null ? data.size() : 0));
        view.showNewsList(DataType.CACHE, data);
    }

    @Override
    public void loadServerNewsList(final int catalogId) {
        HashMap<String, Object> infos = new HashMap<>();
        infos.put("catalogId", catalogId);
        HashMap<String, Object> pageMap = new HashMap<>();
        // Uses the current pageNumber, not 1, so after two successful load-mores this asks for
        // page 3 with 20 items.
        pageMap.put("page", pageNumber);
        pageMap.put("size", 20);
        subscribe(httpApi.getNewsList(JSONNetData.buildParamsWithPage(infos, pageMap)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> data) {
                // Each item gets catalogId before it is shown and before the list replaces the
                // database copy, so the cached rows carry the same id.
                NewsUtils.applyCatalogId(data, catalogId);
                view.showNewsList(DataType.SERVER, data);
                DBUtils.replaceNewsList(data);
            }
            @Override
            public void onFail(String msg, int code) {
                view.showLoadError();
            }
        });
        // Fires on every call as soon as the request is subscribed, whatever its outcome.
        TrackUtils.trackEventWithParam("small_video_event", "action", "小视频列表—首次进入加载");
    }

    @Override
    public void loadMoreNews(int catalogId) {
        // Raised before the request and lowered again on failure, so the next call asks for the
        // failed page again.
        pageNumber ++;
        HashMap<String, Object> infos = new HashMap<>();
        infos.put("catalogId", catalogId);
        HashMap<String, Object> pageMap = new HashMap<>();
        pageMap.put("page", pageNumber);
        // Load-more pages hold 8 items, while the first load and refresh ask for 20.
        pageMap.put("size", 8);
        subscribe(httpApi.getNewsList(JSONNetData.buildParamsWithPage(infos, pageMap)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> data) {
                view.appendNewsList(data);
            }
            @Override
            public void onFail(String msg, int code) {
                // Example: pageNumber 1 became 2 for this request, and the failure sets it back to
                // 1.
                pageNumber --;
                view.showLoadError();
            }
        });
    }

    @Override
    public void refreshNews(int catalogId) {
        HashMap<String, Object> infos = new HashMap<>();
        infos.put("catalogId", catalogId);
        HashMap<String, Object> pageMap = new HashMap<>();
        // Always page 1. pageNumber returns to 1 once the refresh succeeds.
        pageMap.put("page", 1);
        pageMap.put("size", 20);
        subscribe(httpApi.getNewsList(JSONNetData.buildParamsWithPage(infos, pageMap)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> data) {
                pageNumber = 1;
                view.refreshNewsList(data);
            }
            @Override
            public void onFail(String msg, int code) {
                // pageNumber keeps its old value here, so a later load-more continues from where
                // it was.
                view.showLoadError();
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared after the base class detaches, so the presenter no longer holds the view.
        view = null;
    }
}
