/*
 * Sends the identity-verification and user-info requests. Each is built from a map into a JSON
 * body and tagged with a name, which the activities use to tell the replies apart.
 */
package com.peldavia.news.model.identity;

import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.Map;

public class IdentityPresenter extends CommonIViewPersenter {


    public IdentityPresenter(IView view) {
        super(view);
    }

    public void submitIdentity(Map<String, Object> map) {
        request(httpApi.verifyIdCard(JSONNetData.createBody(map)), "idCard");
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(Map<String, Object> map) {
        request(httpApi.getUserInfo(JSONNetData.createBody(map)), "getUserInfo");
    }
}
