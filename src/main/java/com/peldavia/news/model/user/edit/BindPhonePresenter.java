/*
 * Sends the two bind-phone requests through the inherited httpApi and subscribe, and reports each
 * outcome to the contract view. Both requests show loading first and hide it on success and on
 * failure; a failure shows the server's message. A successful code request starts the view's
 * countdown. A successful bind may record a tracking event, posts "getUserInfo" on the default
 * EventBus so listeners can reload the user, and closes the view.
 */
package com.peldavia.news.model.user.edit;

import android.text.TextUtils;

import com.peldavia.news.R;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindPhonePresenter extends ZebraPresenter implements BindPhoneContract.Presenter {
    /**
     * Kept apart from the IView given to the base class so the contract callbacks can be reached;
     * set to null in detachView.
     */
    private BindPhoneContract.View view;
    public BindPhonePresenter(BindPhoneContract.View view, IView iView) {
        super(iView);
        this.view=view;
    }

    @Override
    public void sendSmsCode(String tel,int code) {
        Map<String,Object> params=new HashMap<>();
        params.put("phone",tel);
        // The code argument is the SMS type chosen by the caller, SmsEnum.BOUNDPHONE for this
        // screen.
        params.put("smsType",code);
        view.showLoading();
        subscribe(httpApi.getSmsCode(JSONNetData.create(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                TrackUtils.trackEventWithParam("sms_code_event", "send_source","绑定手机");
                view.hideLoading();
                view.showToast(ResUtils.getString(R.string.bind_tel_smscode_send));
                view.startCountDown();
            }

            @Override
            public void onFail(String msg, int code) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void bindPhone(final String oldTel,final String tel,String smsCode,String password) {
        Map<String,Object> params=new HashMap<>();
        params.put("phone",tel);
        params.put("smsCode",smsCode);
        // A null or empty password is left out of the request entirely, which is how a bind
        // without a password is sent.
        if(!TextUtils.isEmpty(password)){
            params.put("password",password);
        }
        view.showLoading();
        subscribe(httpApi.bindPhone(JSONNetData.create(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                // Picks the tracking event. No old number counts as a first bind, and a different
                // old number counts as a change. The same number as before records nothing.
                if(TextUtils.isEmpty(oldTel))
                    TrackUtils.trackEventWithParam("login_event", "bind_phone_success","绑定手机");
                else{
                    if(!TextUtils.equals(oldTel,tel)){
                        TrackUtils.trackEventWithParam("login_event", "bind_phone_success","更换绑定手机");
                    }
                }
                view.hideLoading();
                // Posted before the view closes so other listeners refresh the user info.
                EventBus.getDefault().post("getUserInfo");
                view.showToast(ResUtils.getString(R.string.bind_tel_success));
                view.closeView();
            }

            @Override
            public void onFail(String msg, int code) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void detachView() {
        // The base detach runs first, and then the contract view reference is dropped.
        super.detachView();
        view=null;
    }
}
