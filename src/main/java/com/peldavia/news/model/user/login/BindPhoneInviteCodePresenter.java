/*
 * Turns the bind screen's input into network requests. Each request builds a parameter map, shows
 * loading, subscribes to the http call, and hides loading in both the success and failure
 * callbacks. A successful bind chains into fetchUserInfo, whose result goes to view.showUserInfo
 * for routing. A successful SMS send starts the view's countdown, and a failure shows the server
 * message.
 */
package com.peldavia.news.model.user.login;

import android.text.TextUtils;

import com.peldavia.news.R;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneInviteCodePresenter extends ZebraPresenter implements BindPhoneInviteCodeContract.Presenter {

    /**
     * This is the contract view, kept apart from the base view given to the superclass; the
     * activity passes itself for both.
     */
    private BindPhoneInviteCodeContract.View view;

    public BindPhoneInviteCodePresenter(BindPhoneInviteCodeContract.View view, IView baseView) {
        super(baseView);
        this.view = view;
    }

    @Override
    public void sendSmsCode(String phone, int smsType) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The SMS type comes from the caller, and the bind screen passes SmsEnum.BOUNDPHONE.
        map.put("smsType", smsType);
        // Loading is shown before subscribing so that each callback's hideLoading has a matching
        // show.
        view.showLoading();
        subscribe(httpApi.getSmsCode(JSONNetData.create(map)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                TrackUtils.trackEventWithParam("sms_code_event","send_source","绑定手机");
                view.hideLoading();
                view.showToast(ResUtils.getString(R.string.bind_tel_smscode_send));
                // The countdown starts only here, after the server has accepted the send.
                view.startCountDown();
            }

            @Override
            public void onFail(String msg, int code) {
                view.hideLoading();
                // The server's message is shown directly, with the code ignored.
                view.showToast(msg);
            }
        });
    }

    @Override
    public void bindPhone(String phone, String smsCode, String pwd, final String inviteCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("smsCode", smsCode);
        // The password arrives already hashed by the activity and is sent as given.
        map.put("password", pwd);
        map.put("otherInviteCode", inviteCode);
        view.showLoading();
        subscribe(httpApi.bindPhone(JSONNetData.create(map)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                TrackUtils.trackEventWithParam("login_event","bind_phone_success","绑定手机");
                // The invite event is tracked only when a non-empty code was sent.
                if (!TextUtils.isEmpty(inviteCode)) {
                    TrackUtils.trackEvent("invite_code_event");
                }

                // Loading is hidden, and fetchUserInfo shows it again right away. The success
                // toast is shown after the fetch has been started.
                view.hideLoading();
                // 获取用户信息
                fetchUserInfo();
                view.showToast(ResUtils.getString(R.string.bind_tel_success));
            }

            @Override
            public void onFail(String msg, int code) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    /**
     * The request body is built from a null map, and only success routes the user through
     * showUserInfo.
     */
    public void fetchUserInfo() {
        view.showLoading();
        subscribe(httpApi.getUserInfo(JSONNetData.create(null)), new ZebraSubscriber<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                view.hideLoading();
                view.showUserInfo(userInfoBean);
            }

            @Override
            public void onFail(String s, int i) {
                // On failure no toast is shown and the user stays on this screen.
                view.hideLoading();
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing the view stops the presenter from holding the activity after detach.
        view = null;
    }
}
