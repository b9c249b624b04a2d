/*
 * Runs logout as a two-request chain. First a logout request goes to the server; on success, a
 * login request fetches fresh data, which is handed to the view through onUserInfoLoaded. Loading
 * is shown when logout starts and hidden only when a request fails or the second succeeds, so the
 * indicator stays up across both calls. The view reference is dropped in detachView.
 */
package com.peldavia.news.model.user.setting;

import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.model.user.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends ZebraPresenter implements SettingContract.Presenter {

    /**
     * Kept apart from the IView passed to the base presenter, and cleared in detachView.
     */
    private SettingContract.View view;

    public SettingPresenter(SettingContract.View view, IView mView) {
        super(mView);
        this.view = view;
    }

    @Override
    public void logout() {
        view.showLoading();
        // The logout request is built from an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        subscribe(httpApi.logout((JSONNetData.create(params))), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String object) {
                // The local session is cleared first, then loadUserInfo requests new login data.
                // The success toast shows right away, before that second request completes.
                UserUtils.logout();
                loadUserInfo();
                ToastUtils.show(R.string.setting_logout_success);
            }

            @Override
            public void onFail(String error, int code) {
                // On failure the loading state is hidden and the server's message is shown; local
                // login state is left untouched.
                view.hideLoading();
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // Sends the "newInstall" flag taken from UserUtils.checkFirstTourist.
        params.put("newInstall", UserUtils.checkFirstTourist());
        subscribe(httpApi.login(JSONNetData.create(params)), new ZebraSubscriber<LoginNewBean>() {
            @Override
            public void onSuccess(LoginNewBean bean) {
                // Loading is hidden before the callback, since the callback may navigate away.
                view.hideLoading();
                view.onUserInfoLoaded(bean);
            }

            @Override
            public void onFail(String error, int code) {
                view.hideLoading();
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        view = null;
    }
}
