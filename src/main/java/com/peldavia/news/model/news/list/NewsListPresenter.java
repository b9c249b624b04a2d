/*
 * Presenter for a news list screen. It loads one category's normal and top news from the local
 * database or from the server, pairs the two lists and hands them to the contract view. It also
 * serves paging, refresh, like or dislike, report checks, preload clearing and screening, each as
 * its own request. loadCache and loadFromServer both start two requests at once and share one
 * rule: a counter reset at the start of the call and a two-slot array (slot 0 normal, slot 1 top)
 * hold the results, and showData runs only when the counter reaches 2. The page field is shared by
 * loadFromServer, loadMore and refreshLocal.
 */
package com.peldavia.news.model.news.list;

import com.velrano.util.LogUtils;
import com.google.gson.JsonObject;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.ReasonBean;
import com.peldavia.news.common.data.AppData;
import com.peldavia.news.common.db.DBUtils;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.model.news.NewsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NewsListPresenter extends ZebraPresenter implements NewsListContract.Presenter {

    private NewsListContract.View contractView;
    /**
     * Current page of the normal list. loadFromServer sends it unchanged, loadMore raises it
     * before its request and lowers it on failure, and refreshLocal sets it back to 1 after a
     * successful refresh.
     */
    private int page = 1;

    public NewsListPresenter(NewsListContract.View view, IView IView) {
        super(IView);
        this.contractView = view;
    }

    /**
     * Number of cache queries that have answered in the current loadCache call; it is set to 0 at
     * the start of each call.
     */
    private int cacheLoadCount;

    /**
     * 1. 置顶新闻分开存储，分开获取；普通新闻分开存储，分开获取；
     * 2. 获取到了所有的数据，才进行合并和显示
     */
    @Override
    public void loadCache(int newsTypeId) {
        cacheLoadCount = 0;
        // Slot 0 takes the false-flag query, the same slot the server's normal list uses in
        // loadFromServer; slot 1 takes the true-flag query, the slot the marked top list uses. The
        // array is final so both anonymous callbacks can write to it.
        final Object[] contentArr = new Object[2];
        DBUtils.queryNewsList(newsTypeId, false, new Action1() {
            @Override
            public void call(Object o) {
                onNormalCache((List<NewsListBean>) o);
            }

            public void onNormalCache(List<NewsListBean> list) {
                cacheLoadCount++;
                contentArr[0] = list;
                LogUtils.debug("普通列表的缓存 " + (list != null ? list.size() : 0));
                // Whichever query answers second sees the count reach 2 and shows both slots. For
                // example, if the normal list returns first the count is 1 and nothing is shown;
                // the top list then makes it 2 and showData gets both lists. A null list is logged
                // with a size of 0.
                if (cacheLoadCount >= 2) {
                    contractView.showData(DataType.CACHE, (List<NewsListBean>) contentArr[0], (List<NewsListBean>) contentArr[1]);
                }
            }
        });

        DBUtils.queryNewsList(newsTypeId, true, new Action1() {
            @Override
            public void call(Object o) {
                onTopCache((List<NewsListBean>) o);
            }

            public void onTopCache(List<NewsListBean> list) {
                cacheLoadCount++;
                contentArr[1] = list;
                LogUtils.debug("置顶列表的缓存 " + (list != null ? list.size() : 0));
                if (cacheLoadCount >= 2) {
                    contractView.showData(DataType.CACHE, (List<NewsListBean>) contentArr[0], (List<NewsListBean>) contentArr[1]);
                }
            }
        });
    }

    private int serverLoadCount;

    @Override
    public void loadFromServer(final int newsTypeId, boolean news, boolean video, boolean novel) {
        serverLoadCount = 0;
        final Object[] contentArr = new Object[2];

        // The category id goes in the first map and the paging fields in the second; the initial
        // load asks for 20 items and loadMore asks for 8.
        Map<String, Object> fieldMap0 = new HashMap<>();
        fieldMap0.put("catalogId", newsTypeId);
        Map<String, Object> fieldMap1 = new HashMap<>();
        fieldMap1.put("page", page);
        fieldMap1.put("size", 20);
        // 获取列表数据
        // 普通新闻列表
        subscribe(httpApi.getNewsList(JSONNetData.buildPagedParams(fieldMap0, fieldMap1)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> o) {
                NewsUtils.applyCatalogId(o, newsTypeId);
                serverLoadCount++;
                contentArr[0] = o;
                // The two lists are written back to the database only after both have arrived, so
                // both replaceNewsList calls always run together.
                if (serverLoadCount >= 2) {
                    contractView.showData(DataType.SERVER, (List<NewsListBean>) contentArr[0], (List<NewsListBean>) contentArr[1]);
                    // 缓存到本地
                    DBUtils.replaceNewsList((List<NewsListBean>) contentArr[0]);
                    DBUtils.replaceNewsList((List<NewsListBean>) contentArr[1]);
                }
            }

            @Override
            public void onFail(String err, int reqCode) {
                // A failure in either request shows the load error. The other request's success
                // then leaves the count at 1, so nothing is shown or cached from this call.
                contractView.showLoadError();
            }
        });
        // 置顶新闻列表
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("catalogId", newsTypeId);
        subscribe(httpApi.getTopNewsList(JSONNetData.buildParams(fieldMap)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> o) {
                NewsUtils.applyCatalogId(o, newsTypeId);
                // Only the top list goes through markTopList; the normal list only gets the
                // catalog id.
                NewsUtils.markTopList(o);
                serverLoadCount++;
                contentArr[1] = o;
                if (serverLoadCount >= 2) {
                    contractView.showData(DataType.SERVER, (List<NewsListBean>) contentArr[0], (List<NewsListBean>) contentArr[1]);
                    // 缓存到本地
                    DBUtils.replaceNewsList((List<NewsListBean>) contentArr[0]);
                    DBUtils.replaceNewsList((List<NewsListBean>) contentArr[1]);
                }
            }

            @Override
            public void onFail(String err, int reqCode) {
                contractView.showLoadError();
            }
        });


        // The tracking events fire as soon as the requests are sent, not when they finish, and
        // each flag is checked on its own.
        if (news) {
            TrackUtils.trackNewsListEvent("首次进入加载");
        }
        if (video) {
            TrackUtils.trackVideoListEvent("首次进入加载");
        }
        if (novel) {
            TrackUtils.trackNovelListEvent("首次进入加载");
        }
    }


    /**
     * The page is raised before the request. For example, after the initial load page is 1, so the
     * first loadMore asks for page 2 with size 8; if that fails, page goes back to 1 and the next
     * attempt asks for page 2 again.
     */
    @Override
    public void loadMore(int typeId) {
        /*
          "page": [页码           int],
          "size": [每页数量       int]
         */
        page += 1;
        // 获取列表数据
        // 普通新闻列表
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("catalogId", typeId);
        Map<String, Object> fieldMap1 = new HashMap<>();
        fieldMap1.put("page", page);
        fieldMap1.put("size", 8);
        subscribe(httpApi.getNewsList(JSONNetData.buildPagedParams(fieldMap, fieldMap1)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> o) {
                contractView.appendData(o);
            }

            @Override
            public void onFail(String err, int reqCode) {
                page -= 1;
                contractView.showLoadError();
            }
        });
    }

    @Override
    public void refreshLocal(int typeId) {
        HashMap<String, Object> fieldMap1 = new HashMap<>();
        fieldMap1.put("catalogId", typeId);
        HashMap<String, Object> fieldMap2 = new HashMap<>();
        // A refresh always asks for page 1 with size 20 and sets the page field back to 1 once it succeeds.
        fieldMap2.put("page", 1);
        fieldMap2.put("size", 20);
        subscribe(httpApi.getNewsList(JSONNetData.buildPagedParams(fieldMap1, fieldMap2)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override
            public void onSuccess(List<NewsListBean> o) {
                // The page is reset only on success, so a failed refresh keeps the current paging
                // position.
                page = 1;
                contractView.showRefreshData(o);
            }

            @Override
            public void onFail(String err, int reqCode) {
                contractView.showLoadError();
            }
        });
    }

    @Override
    public void loadAppData() {
        // The screening reasons are stored in the AppData singleton. The empty failure callback
        // leaves whatever reasons were stored before.
        subscribe(httpApi.getScreenReasons(JSONNetData.buildParams(null)), new ZebraSubscriber<List<ReasonBean>>() {
            @Override
            public void onSuccess(List<ReasonBean> o) {
                AppData.getInstance().setReasons(o);
            }

            @Override
            public void onFail(String err, int reqCode) {
            }
        });
    }

    @Override
    public void likeNews(final int newsId, final String likeType) {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("newsId", newsId);
        fieldMap.put("type", likeType);// like,dislike
        subscribe(
                httpApi.likeOrDislike(JSONNetData.buildParams(fieldMap)),
                new ZebraSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer isSuccess) {
                        // A null result skips the view update; any other integer is passed on as
                        // it is.
                        if (isSuccess == null) {
                            return;
                        }
                        contractView.showLikeResult(newsId, likeType, isSuccess.intValue());
                    }

                    @Override
                    public void onFail(String err, int reqCode) {
                        ToastUtils.show(err);
                    }
                });
    }

    @Override
    public void reportNews(final int newsId) {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("newsId", newsId);
        subscribe(
                httpApi.getReportState(JSONNetData.buildParams(fieldMap)),
                new ZebraSubscriber<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject o) {
                        if (o == null) {
                            return;
                        }
                        // If haveReport is false the news detail opens; if it is true, the
                        // server's reportResult text is shown as a toast.
                        if (!o.get("haveReport").getAsBoolean()) {
                            contractView.openNewsDetail(newsId);
                        } else {
                            ToastUtils.show(o.get("reportResult").getAsString());
                        }
                    }

                    @Override
                    public void onFail(String err, int reqCode) {
                        ToastUtils.show(err);
                    }
                });
    }

    @Override
    public void clearPreload(int newsId) {
        // Nothing is done with the answer: both callbacks are empty.
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("newsId", newsId);
        subscribe(
                httpApi.clearPreload(JSONNetData.buildParams(fieldMap)),
                new ZebraSubscriber<String>() {
                    @Override
                    public void onSuccess(String str) {
                    }

                    @Override
                    public void onFail(String err, int reqCode) {
                    }
                });
    }

    @Override
    public void dislikeNews(final int newsId, int reasonId) {
        // Screens the news item with the chosen reason id. Only a failure gives the user feedback,
        // through a toast with the error text.
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("newsId", newsId);
        fieldMap.put("screenReasonId", reasonId);
        subscribe(
                httpApi.screenNews(JSONNetData.buildParams(fieldMap)),
                new ZebraSubscriber<String>() {
                    @Override
                    public void onFail(String err, int reqCode) {
                        ToastUtils.show(err);
                    }

                    @Override
                    public void onSuccess(String str) {
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The base class detaches first, then the presenter drops its own view reference.
        contractView = null;
    }
}
