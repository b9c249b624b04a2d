/*
 * Fetches user info, then the phone card list, and hands both to the view together; it also sends
 * exchange requests and reports their outcome. The user info result is kept in a field between the
 * two requests because the card list callback needs it. Any failure while loading switches the
 * view to its network error state, while an exchange failure shows the server's message.
 */
package com.peldavia.news.model.exchange;

import com.peldavia.news.bean.PulsaBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CallChargePresenter extends ZebraPresenter implements CallChargeContract.Presenter {

    CallChargeContract.View chargeView;
    /**
     * Set by the user info callback and read by the card list callback, which passes both to
     * showCallChargeInfo.
     */
    UserInfoBean userInfo;

    public CallChargePresenter(CallChargeContract.View view, IView baseView) {
        super(baseView);
        this.chargeView = view;
    }

    @Override
    public void loadUserInfo() {
        // Loading is shown once for the whole user-then-cards chain, and showCallChargeInfo or
        // showNetError ends it.
        chargeView.showLoading();
        subscribe(
                httpApi.getUserInfo(JSONNetData.create(null)),
                new ZebraSubscriber<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean message) {
                        userInfo = message;
                        // Cards are requested only after user info succeeds, and this path always
                        // uses the type "pulsa".
                        loadPulsaCards("pulsa");
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        chargeView.showNetError();
                    }
                });
    }

    @Override
    public void loadPulsaCards(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneCardType", type);
        subscribe(
                httpApi.getPhoneCardList(JSONNetData.create(params)),
                new ZebraSubscriber<PulsaBean>() {
                    @Override
                    public void onSuccess(PulsaBean message) {
                        chargeView.showCallChargeInfo(userInfo, message);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        chargeView.showNetError();
                    }
                });
    }

    @Override
    public void exchangeCharge(int phoneCardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneCardId", phoneCardId);
        subscribe(
                httpApi.exchangePhoneCard(JSONNetData.create(params)),
                new ZebraSubscriber<String>() {
                    @Override
                    public void onSuccess(String message) {
                        chargeView.showExchangeSuccess();
                        // After a successful exchange, a "getUserInfo" string is posted on the
                        // default EventBus for subscribers of that type.
                        EventBus.getDefault().post("getUserInfo");
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        chargeView.showError(msg);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        this.chargeView = null;
    }
}
