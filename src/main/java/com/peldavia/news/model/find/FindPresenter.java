/*
 * Requests the activity list over HTTP and reports the outcome to the view. The caller's type
 * string goes back with the data so the view can tell which request answered. Data goes to
 * onSuccess, failures to onError2 and status-only replies to onSuccessMsg.
 */
package com.peldavia.news.model.find;

import com.peldavia.news.bean.ActivityListBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

public class FindPresenter extends BasePresenter<IView> {

    public FindPresenter(IView view) {
        super(view);
    }

    public void loadFinds(final String type) {

        // The parameter map is empty, so the request body is built from no fields.
        Map<String, Object> params = new HashMap<>();
        subscribe(httpApi.getFindActivityList(JSONNetData.buildRequestData(params)), new SubscriberHttpCallData<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean data) {
                // The type given to loadFinds is handed back unchanged; FindFragment compares it
                // with "loadFindsType".
                view.onSuccess(data, type);
            }

            @Override
            public void onSuccessMsg(int statusCode, String msg, ActivityListBean data) {
            }

            @Override
            public void onFail(String e, int statusCode) {
                // The arguments are swapped into the view's (code, message) order.
                view.onError2(statusCode, e);
            }

            @Override
            public void onSuccessMsg(int statusCode, String msg) {
                view.onSuccessMsg(statusCode, msg);
            }

            @Override
            public void onCom() {

            }
        });
    }
}
