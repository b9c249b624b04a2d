/*
 * Presenter that requests the app settings with an empty parameter map and passes the resulting
 * SettingBean to its view's onSuccess with a null tag.
 */
package com.peldavia.news.model.setting;

import com.peldavia.news.bean.SettingBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;

public class ScreenPresenter extends BasePresenter<IView> {


    public ScreenPresenter(IView view) {
        super(view);
    }

    public void loadSettings() {
        // An empty HashMap is wrapped by JSONNetData into the request body, so the call carries no
        // parameters.
        subscribe(httpApi.getSettings(JSONNetData.buildRequestData(new HashMap<>())), new SubscriberHttpCallData<SettingBean>() {
            @Override
            public void onSuccess(SettingBean data) {
                // The tag is null, so a view that switches on the tag string must check for null
                // first.
                ScreenPresenter.this.view.onSuccess(data,null);
            }

            @Override
            public void onSuccessMsg(int code, String msg, SettingBean data) {
            }

            @Override
            public void onCom() {
            }

            // Failures and message-only replies are not forwarded, so the view hears only about a
            // successful data response.
            @Override
            public void onFail(String msg, int code) {
            }

            @Override
            public void onSuccessMsg(int code, String msg) {
            }
        });
    }
}
