/*
 * Loads and deletes saved items through httpApi and reports results to a CollectionContract.View.
 * Both loads map the tab type to an openType string and request 8 items per page. loadFirstPage
 * resets the page counter to 1 and replaces the list, while loadMoreNews advances the counter and
 * appends. Because the counter is shared between them, a failed next-page load rolls it back.
 * detachView drops the view reference after the parent's cleanup.
 */
package com.peldavia.news.model.user.collection;

import com.peldavia.news.R;
import com.peldavia.news.bean.NewsListBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionPresenter extends ZebraPresenter implements CollectionContract.Presenter {

    private CollectionContract.View view;
    /**
     * Last requested page number; 0 until loadFirstPage sets it to 1.
     */
    private int page = 0;

    public CollectionPresenter(CollectionContract.View view, IView iView) {
        super(iView);
        this.view = view;
    }

    @Override
    public void loadFirstPage(int type) {
        page = 1;
        //类型
        String openType = "news";
        // Type 1 maps to video and 2 to videoshort; any other value, including 0, falls back to
        // news.
        if (type == 1){
            openType = "video";
        }else if (type == 2){
            openType = "videoshort";
        }

        Map<String, Object> param = new HashMap<>();
        param.put("openType", openType);

        // This local map shadows the page field, so this.page is needed to read the counter.
        HashMap<String, Object> page = new HashMap<>();
        page.put("page", this.page);
        page.put("size", 8);
        subscribe(httpApi.getCollectList(JSONNetData.toPagedRequestBody(param,page)),
                new ZebraSubscriber<List<NewsListBean>>() {
                    @Override
                    public void onSuccess(List<NewsListBean> newsListBeen) {
                        view.showNews(newsListBeen);
                    }

                    @Override
                    public void onFail(String msg, int code2) {
                        view.showError();
                    }
                });
    }

    @Override
    public void loadMoreNews(int type) {
        // Advanced before the request: after a first page (1), this call asks for page 2.
        page++;

        //类型
        String openType = "news";
        if (type == 1){
            openType = "video";
        }else if (type == 2){
            openType = "videoshort";
        }

        Map<String, Object> param = new HashMap<>();
        param.put("openType", openType);

        HashMap<String, Object> page = new HashMap<>();
        page.put("page", this.page);
        page.put("size", 8);
        subscribe(httpApi.getCollectList(JSONNetData.toPagedRequestBody(param,page)),
                new ZebraSubscriber<List<NewsListBean>>() {
                    @Override
                    public void onSuccess(List<NewsListBean> newsListBeen) {
                        view.appendNews(newsListBeen);
                    }

                    @Override
                    public void onFail(String msg, int code2) {
                        // Undoes the increment so the next loadMoreNews retries the same page
                        // instead of skipping it; on success the counter stays advanced.
                        CollectionPresenter.this.page--;
                        view.showError();
                    }
                });
    }

    @Override
    public void deleteNews(final List<Integer> newsIds) {
        Map<String, Object> param = new HashMap<>();
        param.put("newsIdList", newsIds);
        subscribe(httpApi.deleteCollect(JSONNetData.toRequestBody(param)),
                new ZebraSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.onDeleteSuccess();
                        // The success text is formatted with the number of ids sent, not a count
                        // returned by the server.
                        ToastUtils.show(String.format(ResUtils.getString(R.string.collect_delete_success), newsIds.size()));
                    }

                    @Override
                    public void onFail(String msg, int code2) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        view = null;
    }
}
