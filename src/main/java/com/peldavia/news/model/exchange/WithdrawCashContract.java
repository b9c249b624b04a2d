/*
 * Declares the callbacks the cash withdrawal view must answer and the actions its presenter
 * offers, from loading prices to submitting a withdrawal.
 */
package com.peldavia.news.model.exchange;

import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.bean.WithdrawPriceListBean;

/**
 * 现金提现Contract
 */

public interface WithdrawCashContract {

    interface View {
        void showLoading();//加载中

        void showContent();

        void showError();

        void showEmpty();//数据为空

        void showRetry();

        /**
         * Receives the user info and price list together, in one call.
         */
        void showData(UserInfoBean userInfoList, WithdrawPriceListBean priceList);

        void showResult(boolean success, String message);//提现结果

        void showMessage(String message);
    }

    interface Presenter {
        void refresh();//刷新

        void loadPriceList();

        void requestWithdraw(int selectedPosition);

        void submitWithdraw(String account, String name);//提交取款
    }

}
