/*
 * Preloads catalog tabs, top news and first-page news for several catalog codes into PreloadData.
 * startPreload issues the requests from a new thread, then blocks on a CountDownLatch until it
 * reaches zero or 20 seconds pass, and then calls the view. Each request's success or failure
 * counts the latch down once. Catalog results for 10204 and 10243 chain further requests using the
 * first returned catalog id. Separately, completedCount tracks the three 10201 results and posts
 * an EventBus event once all three succeed.
 */
package com.peldavia.news.model.splash;

import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.bean.NewsTypeBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.data.AppData;
import com.peldavia.news.common.data.PreloadData;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.model.news.NewsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PreloadPresenter extends ZebraPresenter implements PreloadContract.Presenter {
    PreloadContract.View view;
    /**
     * Made anew by each startPreload; every callback counts it down once.
     */
    CountDownLatch latch;
    /**
     * Counts successful 10201 loads; checkAllLoaded posts the completion event at 3.
     */
    int completedCount;

    public PreloadPresenter(PreloadContract.View view, IView iView) {
        super(iView);
        this.view = view;
    }

    @Override public void startPreload() {
        // one count per request, including the ones chained from catalog results
        latch = new CountDownLatch(12);
        completedCount = 0;
        new Thread(new Runnable() {
            @Override public void run() {
                loadTaskSettings();
                // Each page field holds the catalog id its tab's news is requested with; 10201 and
                // 10202 use fixed ids, while 10204 and 10243 take theirs from the catalog result.
                PreloadData.tab10201Page = 0;
                loadCatalogs(10201);
                loadNews(10201, 0);
                loadChannelNews(10201, 0);
                PreloadData.tab10202Page = -2;
                loadCatalogs(10202);
                loadNews(10202, -2);
                loadChannelNews(10202, -2);
                loadCatalogs(10243);
                loadCatalogs(10204);
                try {
                    // The 12 counts are 9 direct requests, plus 2 chained from 10204 and 1 from
                    // 10243; if either of those catalog loads fails or returns nothing, its
                    // chained requests never start and the wait lasts the full 20 seconds.
                    latch.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Runs on the worker thread after the wait ends, whether by all counts, the
                // timeout or an interrupt.
                view.onPreloadFinished();
            }
        }).start();
    }

    private void loadTaskSettings() {
        subscribe(httpApi.getTaskSetting(JSONNetData.buildParams(null)), new ZebraSubscriber<TaskSettingBean>() {
            @Override public void onSuccess(TaskSettingBean data) {
                AppData.getInstance().setTaskSetting(data);
                latch.countDown();
            }
            @Override public void onFail(String msg, int code) {
                latch.countDown();
            }
        });
    }

    private void loadCatalogs(final int catalogCode) {
        HashMap<String, Object> infos = new HashMap<>();
        infos.put("catalogCode", catalogCode);
        subscribe(httpApi.getCatalogList(JSONNetData.buildParams(infos)), new ZebraSubscriber<List<NewsTypeBean>>() {
            @Override public void onSuccess(List<NewsTypeBean> data) {
                // A null or empty list stores nothing and starts no chained request, but the latch
                // is still counted down below.
                if (data != null && !data.isEmpty()) {
                    if (catalogCode == 10201) {
                        PreloadData.setNewsTypes(10201, data);
                        checkAllLoaded();
                    } else if (catalogCode == 10202) {
                        PreloadData.setNewsTypes(10202, data);
                    } else if (catalogCode == 10204) {
                        PreloadData.setNewsTypes(10204, data);
                        // The first catalog's id becomes the tab's page id and feeds both the
                        // top-news and first-page requests.
                        int id = data.get(0).getId();
                        PreloadData.tab10204Page = id;
                        loadNews(catalogCode, id);
                        loadChannelNews(catalogCode, id);
                    } else if (catalogCode == 10243) {
                        PreloadData.setNewsTypes(10243, data);
                        int id = PreloadData.tab10243Page = data.get(0).getId();
                        // Only first-page news is chained for this code; no top-news request is
                        // made.
                        loadChannelNews(catalogCode, id);
                    }
                }
                latch.countDown();
            }
            @Override public void onFail(String msg, int code) {
                latch.countDown();
            }
        });
    }

    private void loadNews(final int catalogCode, final int catalogId) {
        HashMap<String, Object> infos = new HashMap<>();
        infos.put("catalogId", catalogId);
        subscribe(httpApi.getTopNewsList(JSONNetData.buildParams(infos)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override public void onSuccess(List<NewsListBean> data) {
                NewsUtils.markTopList(data);
                if (catalogCode == 10201) {
                    PreloadData.tab10201Valid = true;
                    PreloadData.tab10201PreloadedNews = data;
                    checkAllLoaded();
                } else if (catalogCode == 10202) {
                    PreloadData.tab10202Valid = true;
                    PreloadData.tab10202PreloadedNews = data;
                } else if (catalogCode == 10204) {
                    PreloadData.tab10204Valid = true;
                    PreloadData.tab10204PreloadedNews = data;
                }
                latch.countDown();
            }
            @Override public void onFail(String msg, int code) {
                latch.countDown();
            }
        });
    }

    private void loadChannelNews(final int catalogCode, final int catalogId) {
        HashMap<String,Object> infos = new HashMap<>();
        infos.put("catalogId", catalogId);
        HashMap<String,Object> pageMap = new HashMap<>();
        // Page 1 with 20 items, the same first page SmallVideoListPresenter.loadServerNewsList
        // asks for while its pageNumber is 1.
        pageMap.put("page", 1);
        pageMap.put("size", 20);
        subscribe(httpApi.getNewsList(JSONNetData.buildParamsWithPage(infos, pageMap)), new ZebraSubscriber<List<NewsListBean>>() {
            @Override public void onSuccess(List<NewsListBean> data) {
                if (catalogCode == 10201) {
                    PreloadData.tab10201Ready = true;
                    PreloadData.tab10201News = data;
                    checkAllLoaded();
                } else if (catalogCode == 10202) {
                    PreloadData.tab10202Ready = true;
                    PreloadData.tab10202News = data;
                } else if (catalogCode == 10204) {
                    PreloadData.tab10204Ready = true;
                    PreloadData.tab10204News = data;
                } else if (catalogCode == 10243) {
                    // This code only stores the list; it sets no ready flag and does not count
                    // toward the completion event.
                    PreloadData.tab10243News = data;
                }
                latch.countDown();
            }
            @Override public void onFail(String msg, int code) {
                latch.countDown();
            }
        });
    }

    private void checkAllLoaded() {
        completedCount ++;
        // Only the three 10201 callbacks call this, so the event is posted once, when the last of
        // catalogs, top news and first-page news succeeds; a failure among them means no event for
        // this run.
        if (completedCount >= 3) {
            EventBus.getDefault().post(new BaseEventBean<>("preload_news_data_completed"));
        }
    }
}
