/*
 * Pairs the call-charge screen's display callbacks with the presenter requests that drive them:
 * loading user info, loading card lists by type, and exchanging a chosen card by its id.
 */
package com.peldavia.news.model.exchange;

import com.peldavia.news.bean.PulsaBean;
import com.peldavia.news.bean.UserInfoBean;

public interface CallChargeContract {
    interface View {

        void showBindPhone();

        void showCallChargeInfo(UserInfoBean userInfo, PulsaBean pulsaBean);

        void showExchangeSuccess();

        void showError(String msg);

        void showContent();

        void showNetError();

        void showLoading();

    }

    interface Presenter {
        void loadUserInfo();

        void loadPulsaCards(String type);

        void exchangeCharge(int cardId);
    }
}
