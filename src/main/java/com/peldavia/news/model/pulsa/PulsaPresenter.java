/*
 * Sends the pulsa screen's requests through httpApi and forwards each reply to the view. The card
 * list, the purchase and the user info each use a SubscriberHttpCallData callback that calls
 * view.onSuccess with a method tag the fragment switches on. The withdraw and account methods go
 * through request with their own tag. Every request body is built from a parameter map by
 * JSONNetData.buildRequestData, sometimes with a null map.
 */
package com.peldavia.news.model.pulsa;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.PulsaBean;
import com.peldavia.news.bean.UserBankAccount;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

public class PulsaPresenter extends CommonIViewPersenter {

    public PulsaPresenter(IView view) {
        super(view);
    }

    /**
     * 按类型加载充值卡列表

     pulsa ： 话费
     */
    public void loadPhoneCards(final String phoneCardType) {
        Map<String, Object> params = new HashMap<>();
        // PulsaFragment passes "pulsa" as the type.
        params.put("phoneCardType", phoneCardType);

        JsonObject jsonParams = JSONNetData.buildRequestData(params);

        this.subscribe(httpApi.loadPhoneCards(jsonParams), new SubscriberHttpCallData<PulsaBean>() {
            @Override
            public void onSuccess(PulsaBean pulsaBean) {
                // The tag "loadPhoneCard" must match the case label in PulsaFragment.onSuccess.
                view.onSuccess(pulsaBean, "loadPhoneCard");
            }

            @Override
            public void onFail(String msg, int code) {
                // The callback gives (msg, code), but the view expects (code, msg), so the order
                // is swapped here.
                view.onError2(code, msg);
            }

            @Override
            public void onSuccessMsg(int code, String msg) {
                view.onSuccessMsg(code, msg);
            }

            @Override
            public void onCom() {

            }

            // The three-argument message callback and onCom are left empty, so those events reach
            // nobody.
            @Override
            public void onSuccessMsg(int code, String msg, PulsaBean pulsaBean) {

            }
        });
    }

    /**
     * 兑换
     */
    public void buyPhoneCard(final Context context, final Map<String, Object> params) {

        JsonObject jsonParams = JSONNetData.buildRequestData(params);
        // params is expected to hold "phoneCardId", as PulsaFragment.buyCard builds it.
        this.subscribe(httpApi.exchangePhoneCard(jsonParams), new SubscriberHttpCallData<String>() {
            @Override
            public void onSuccess(String s) {
                view.onSuccess(s, "buyPhoneCard");
            }

            @Override
            public void onFail(String msg, int code) {
                view.onError2(code, msg);
            }

            @Override
            public void onSuccessMsg(int code, String msg) {

                LogUtils.e("msg: " + msg + ",code: " + code);

                // Every message code reaches the view first, which is how PulsaFragment shows its
                // lock dialog for 5001.
                view.onSuccessMsg(code, msg);

                // Codes 2000, 5001 and 9000 stop here. Any other code, say 4003, is also shown in
                // an error dialog after being forwarded.
                if (2000 == code || 5001 == code || 9000 == code) {
                    return;
                }

                //弹出错误框
                showErrorDialog(context, msg);

            }

            @Override
            public void onCom() {

            }

            @Override
            public void onSuccessMsg(int code, String msg, String s) {

            }
        });
    }

    /**
     * The dialog uses the Context passed to buyPhoneCard, and its OK button only closes it.
     */
    private void showErrorDialog(Context context, String msg) {

        new MaterialDialog.Builder(context)
                .title(R.string.app_name)// 标题
                .content(msg)// 内容
                .positiveText(R.string.text_ok)// 按钮
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                    }
                }).show();// 显示
    }


    /**
     *
     * 获取账号信息
     */
    public void loadUserInfo(Map<String, Object> map) {

        // The map may be null; PulsaFragment passes null, so the body holds whatever
        // buildRequestData adds by itself.
        JsonObject json = JSONNetData.buildRequestData(map);

        this.subscribe(this.httpApi.getUserInfo(json), new SubscriberHttpCallData<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                view.onSuccess(userInfoBean, "getUserInfo");
            }

            // Failures are not forwarded to the view, so onError2 is not called for this request.
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onSuccessMsg(int code, String msg) {
                view.onSuccessMsg(code, msg);
            }

            @Override
            public void onCom() {

            }

            @Override
            public void onSuccessMsg(int code, String msg, UserInfoBean o) {

            }
        });
    }

    //获取金额列表
    public void loadWithdrawPriceList() {
        // The tag string identifies this request when its reply comes back through request.
        request(httpApi.getWithdrawPriceList(JSONNetData.buildRequestData(null)), "GetWithDrawPriceList");
    }

    //提交金额
    public void commitWithdraw(int withdrawPriceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("withdrawPriceId", withdrawPriceId);
        request(httpApi.commitWithdraw(JSONNetData.buildRequestData(params)), "CommitWithdraw");
    }

    //提交金额与银行账户
    public void commitWithdraw(int withdrawPriceId, UserBankAccount bankAccount) {
        // Same request as the single-argument overload, with the bank account object added under
        // "userBankAccount".
        Map<String, Object> params = new HashMap<>();
        params.put("withdrawPriceId", withdrawPriceId);
        params.put("userBankAccount", bankAccount);
        request(httpApi.commitWithdraw(JSONNetData.buildRequestData(params)), "CommitWithdraw");
    }

    //拉取银行信息
    public void loadLastBankAccount() {
        request(httpApi.getLastBankAccount(JSONNetData.buildRequestData(null)), "GetLastBankAccount");
    }

    //绑定支付宝
    public void bindAlipayAccount(String alipayUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("alipayUserId", alipayUserId);
        request(httpApi.bindAlipayAccount(JSONNetData.buildRequestData(params)), "bindAlipayAccount");
    }

}
