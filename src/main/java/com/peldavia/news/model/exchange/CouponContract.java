/*
 * Pairs the coupon screen's display callbacks, including the empty and bind-phone states, with
 * presenter requests to load user info, load coupons and exchange a coupon by its id.
 */
package com.peldavia.news.model.exchange;

import com.peldavia.news.bean.CouponBean;
import com.peldavia.news.bean.UserInfoBean;

public interface CouponContract {
    interface View {

        void showCouponInfo(UserInfoBean userInfo, CouponBean bean);

        void showError(String msg);

        void showContent();

        void showNetError();

        void showLoading();

        void showBindPhone();

        void showExchangeSuccess();

        void showEmpty();

    }

    interface Presenter {
        void loadUserInfo();

        void loadCoupons();

        void exchangeCoupon(int couponId);
    }
}
