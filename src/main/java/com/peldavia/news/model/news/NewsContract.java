/*
 * Pairs the news screen's presenter and view as nested interfaces: the presenter loads data and
 * reacts to lifecycle and tab changes, and it drives the view's loading, content, error and
 * campaign dialog states.
 */
package com.peldavia.news.model.news;

import android.content.Context;

import com.peldavia.news.bean.CampaignBean;
import com.peldavia.news.bean.NewsTypeBean;

import java.util.List;

public interface NewsContract {
    interface Presenter {
        void openChannel(Context context, int position);

        void loadData();

        void onResume();

        void onPause();

        void selectTab(int position);
    }

    interface View {
        void showLoading();

        void showContent();

        void showNewsTypes(List<NewsTypeBean> newsTypes);

        void hideLoading();

        void showError();

        void hideError();

        void showCampaignDialog(CampaignBean campaignBean);
    }
}
