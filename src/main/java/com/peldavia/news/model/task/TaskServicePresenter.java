/*
 * Loads a catalog's task list over httpApi and tags each returned task with that catalog id. It
 * then posts the result on the default EventBus and has the view restart its refresh timer.
 */
package com.peldavia.news.model.task;

import com.peldavia.news.bean.ListByCatalogBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPersenter;
import com.peldavia.news.common.mvp.view.IView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TaskServicePresenter extends ZebraPersenter implements TaskServiceContract.Presenter {

    TaskServiceContract.View taskView;

    public TaskServicePresenter(TaskServiceContract.View taskView, IView view) {
        super(view);
        this.taskView = taskView;
    }

    @Override
    public void loadTaskList(final String catalogId) {
        // JSONNetData.buildRequestData wraps the catalog id into the request body.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("catalogId", catalogId);
        request(httpApi.getListByCatalog(JSONNetData.buildRequestData(params)), new ZebraSubscriber<ListByCatalogBean>() {
            @Override
            public void onSuccess(ListByCatalogBean listByCatalogBean) {
                // Guards against a null bean and a null or empty list. The post below still runs,
                // so subscribers can receive a BaseEventBean that wraps null.
                if (listByCatalogBean != null && listByCatalogBean.getTaskList() != null && !listByCatalogBean.getTaskList().isEmpty()) {
                    for (int i = 0; i < listByCatalogBean.getTaskList().size(); i++) {
                        listByCatalogBean.getTaskList().get(i).setCatalogId(catalogId);
                    }
                }
                EventBus.getDefault().post(new BaseEventBean<Object>(listByCatalogBean));
                // This runs only after a success, so a successful load is what first starts the
                // timer.
                taskView.startTimer();
            }

            // A failure posts nothing and restarts no timer, while a timer that is already
            // scheduled keeps its period.
            @Override
            public void onFail(String msg, int code) {

            }
        });
    }
}
