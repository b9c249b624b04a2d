/*
 * Sends the task detail screen's server requests. Each method wraps its map with
 * JSONNetData.buildRequestData, calls an httpApi endpoint and passes a tag to the base request
 * method. The tags "openApp", "loadCashDetail" and "addData" are the strings the activity's
 * onSuccess switches on. loadCashDetailAlt calls a different endpoint under the same tag, so its
 * result is handled like loadCashDetail. reportVideoSpendTime subscribes with its own callback: a
 * success goes to onSuccess as "sendVideoSpendTime", the two-argument onSuccessMsg goes to
 * onError2, and the other callbacks do nothing.
 */
package com.peldavia.news.model.baidu;

import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.presenter.CommonIViewPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.Map;

public class TaskBaiduDetailPresenter extends CommonIViewPersenter {
    public TaskBaiduDetailPresenter(IView view) {
        super(view);
    }

    public void openApp(Map<String, Object> params) {
        request(httpApi.openAppTask(JSONNetData.buildRequestData(params)), "openApp");
    }
    public void loadCashDetail(Map<String, Object> params) {
        request(httpApi.getBaiduTaskDetail(JSONNetData.buildRequestData(params)), "loadCashDetail");
    }

    public void addData(Map<String, Object> params) {
        request(httpApi.addAppPackages(JSONNetData.buildRequestData(params)), "addData");
    }

    public void loadCashDetailAlt(Map<String, Object> params) {
        // Shares the "loadCashDetail" tag, so the activity casts its result to TaskListBean as
        // well.
        request(httpApi.getCashDetail(JSONNetData.buildRequestData(params)), "loadCashDetail");
    }

    //视频播放耗时上报
    public void reportVideoSpendTime(Map<String, Object> params) {
        subscribe(httpApi.sendVideoSpendTime(JSONNetData.buildRequestData(params)), new SubscriberHttpCallData<String>() {
            @Override
            public void onSuccess(String o) {
                onVideoTimeSent(o);
            }

            @Override
            public void onSuccessMsg(int code, String msg, String s) {
                onVideoTimeSentMsg(code, msg, s);
            }

            public void onVideoTimeSent(String result) {
                // The tag "sendVideoSpendTime" has no case in the detail activity's onSuccess
                // switch.
                view.onSuccess(result, "sendVideoSpendTime");
            }

            public void onVideoTimeSentMsg(int code, String msg, String data) {
            }

            @Override
            public void onFail(String error, int code) {
            }

            @Override
            public void onCom() {

            }

            @Override
            public void onSuccessMsg(int code, String msg) {
                // A message-only response is reported to the view as an error with its code.
                view.onError2(code, msg);
            }
        });
    }
}
