/*
 * Sends the splash screen's requests. Each method builds a JSON body with JSONNetData, subscribes
 * to the matching httpApi call and forwards the callbacks to the view, tagging successes so the
 * view can tell them apart. Completion is always reported as onSuccessMsg(0, "").
 */
package com.peldavia.news.model.splash;

import com.google.gson.JsonObject;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.LoginSid;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.config.ConfigSingleton;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BasePresenter<IView> {
    public SplashPresenter(IView view) {
        super(view);
    }

    /**
     * 加载游客数据
     */
    public void loadTourists() {
        Map<String, Object> maperp = new HashMap<>();
        // The newInstall value comes from ConfigSingleton's tourist data status.
        maperp.put("newInstall", ConfigSingleton.INSTANCE.getTouristsDataStatus());
        JsonObject param = JSONNetData.buildRequestData(maperp);
        subscribe(httpApi.getTouristsData(param), new SubscriberHttpCallData<LoginNewBean>(){

            @Override
            public void onSuccess(LoginNewBean loginNewBean) {
                view.onSuccess(loginNewBean, "getTouristsData");
            }

            @Override
            public void onSuccessMsg(int status, String message, LoginNewBean loginNewBean) {
            }

            @Override
            public void onFail(String message, int status) {
                // Failure and completion both arrive through the two-argument onSuccessMsg;
                // completion always sends (0, ""). A failure also reaches onError2, which fetches
                // the session again.
                view.onSuccessMsg(status, message);
                view.onError2(status, message);
            }

            @Override
            public void onCom() {
                view.onSuccessMsg(0, "");
            }

            @Override
            public void onSuccessMsg(int status, String message) {
            }
        });
    }

    public void saveLoginHistory() {
        JsonObject param = JSONNetData.buildRequestData(null);
        // Success is tagged saveLoginHistory. A failure goes only to onSuccessMsg and not to
        // onError2, so the view schedules no retry for it.
        subscribe(httpApi.saveLoginHistory(param), new SubscriberHttpCallData<LoginNewBean>(){

            @Override
            public void onSuccess(LoginNewBean loginNewBean) {
                view.onSuccess(loginNewBean, "saveLoginHistory");
            }

            @Override
            public void onSuccessMsg(int status, String message, LoginNewBean loginNewBean) {
            }

            @Override
            public void onFail(String message, int status) {
                view.onSuccessMsg(status, message);
            }

            @Override
            public void onCom() {
                view.onSuccessMsg(0, "");
            }

            @Override
            public void onSuccessMsg(int status, String message) {
            }
        });
    }
    public void refreshSid() {
        JsonObject param = JSONNetData.buildRequestData(null);
        subscribe(httpApi.refreshUserSid(param), new SubscriberHttpCallData<LoginSid>(){

            @Override
            public void onSuccess(LoginSid loginSid) {
                // In SplashActivity this tag selects the branch that merges the new sid and
                // customize flags into the stored login record.
                view.onSuccess(loginSid, "refreshUserSid");
            }

            @Override
            public void onFail(String message, int status) {
                // A failure reaches both the view's message callback and onError2; in
                // SplashActivity the latter re-fetches the session after a pause.
                view.onSuccessMsg(status, message);
                view.onError2(status, message);
            }

            @Override
            public void onCom() {
                view.onSuccessMsg(0, "");
            }

            @Override
            public void onSuccessMsg(int status, String message) {
                // A server status message is re-sent with the refreshUserSid tag. The activity
                // treats every status other than 2000 as grounds to clear the login data and fetch
                // a session again.
                view.onSuccessMsg(status, message, "", "refreshUserSid");
            }

            @Override
            public void onSuccessMsg(int status, String message, LoginSid loginSid) {
            }
        });
    }
}
