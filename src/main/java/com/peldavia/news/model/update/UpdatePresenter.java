/*
 * Sends an upgrade check with null request data through the inherited request, and tags the reply
 * "checkUpgrade" for the view.
 */
package com.peldavia.news.model.update;

import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

/**
 * 版本更新检测
 */
public class UpdatePresenter extends CommonIViewPersenter {

    public UpdatePresenter(IView view) {
        super(view);
    }

    public void checkUpgrade() {
        request(httpApi.checkUpgrade(JSONNetData.buildRequestData(null)), "checkUpgrade");
    }
}
