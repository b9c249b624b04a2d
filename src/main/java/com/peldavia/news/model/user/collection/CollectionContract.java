/*
 * Declares the collection list's view callbacks (full page, appended page, loading, error, empty,
 * delete done) and the presenter requests that feed them: first or next page by tab type, and
 * deletion by a list of ids.
 */
package com.peldavia.news.model.user.collection;

import com.peldavia.news.bean.NewsListBean;

import java.util.List;

public interface CollectionContract {
    interface View {
        void showNews(List<NewsListBean> newsListBean);

        void appendNews(List<NewsListBean> newsListBeen);

        void showLoading();

        void hideLoading();

        void showError();

        void showEmpty();

        void onDeleteSuccess();
    }

    interface Presenter {
        void loadFirstPage(int type);

        void deleteNews(List<Integer> newsIds);

        void loadMoreNews(int type);

    }
}
