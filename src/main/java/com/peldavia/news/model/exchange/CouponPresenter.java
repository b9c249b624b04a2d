/*
 * Loads the coupon screen in two chained requests: user info first, then the coupon list, with
 * both results handed to showCouponInfo. A failure at either step shows the empty state.
 * exchangeCoupon sends the chosen couponId, and on success notifies the view and posts
 * "getUserInfo" on EventBus.
 */
package com.peldavia.news.model.exchange;

import com.peldavia.news.bean.CouponBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券Presenter
 */

public class CouponPresenter extends ZebraPresenter implements CouponContract.Presenter {

    CouponContract.View contractView;
    /**
     * Set only by a successful loadUserInfo. A direct loadCoupons call passes whatever value is
     * held, and showCouponInfo shows empty when that value is null.
     */
    UserInfoBean userInfo;

    public CouponPresenter(CouponContract.View contractView, IView view) {
        super(view);
        this.contractView = contractView;
    }

    @Override
    public void loadUserInfo() {
        // Loading is shown once here and not again by loadCoupons, so the single loading state
        // covers both requests.
        contractView.showLoading();
        subscribe(httpApi.getUserInfo(JSONNetData.create(null)),
                new ZebraSubscriber<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean object) {
                        userInfo = object;
                        loadCoupons();
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        contractView.showEmpty();
                    }
                });
    }

    @Override
    public void loadCoupons() {
        subscribe(httpApi.getCouponList(JSONNetData.create(null)),
                new ZebraSubscriber<CouponBean>() {
                    @Override
                    public void onSuccess(CouponBean object) {
                        contractView.showCouponInfo(userInfo, object);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        contractView.showEmpty();
                    }
                });
    }

    @Override
    public void exchangeCoupon(int couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);
        subscribe(httpApi.exchangeCoupon(JSONNetData.create(params)),
                new ZebraSubscriber<String>() {
                    @Override
                    public void onSuccess(String object) {
                        contractView.showExchangeSuccess();
                        // The posted event is a plain String, so subscribers taking BaseEventBean,
                        // such as CouponFragment.onUserEvent, are not matched by EventBus type
                        // dispatch.
                        EventBus.getDefault().post("getUserInfo");
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        contractView.showError(msg);
                    }
                });
    }

    @Override
    public void detachView() {
        // Drops the view reference after the base presenter detaches.
        super.detachView();
        contractView = null;
    }

}
