/*
 * Shared base for presenters that holds the attached view and runs Rx requests for it. subscribe
 * moves each request onto an IO thread, delivers results on the main thread and collects its
 * subscription in one composite. detachView clears the view reference and then cancels every
 * subscription that was collected. Subclasses check the view for null in their callbacks because a
 * response can arrive after a detach.
 */
package com.peldavia.news.common.mvp.presenter;

import com.peldavia.news.common.http.HttpClient;
import com.peldavia.news.common.http.HttpUploadFileTool;
import com.peldavia.news.common.http.IHttpUrl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 用于集成通用的BasePresenter
 */
public class BasePresenter<T> implements Presenter<T> {

    public T view;
    /**
     * Each presenter instance creates its own service from the shared Retrofit instance returned
     * by HttpClient.
     */
    public IHttpUrl httpApi = HttpClient.getRetrofit().create(IHttpUrl.class);
    /**
     * The same service instance under the names the presenters of each version use.
     */
    public IHttpUrl api = httpApi;
    public IHttpUrl apiService = httpApi;
    public IHttpUrl mApi = httpApi;

    public BasePresenter(T view) {
        //MVP对应的关联挂载
        this.attachView(view);
    }

    /**
     * Created on the first subscribe call, so it stays null for a presenter that never made a
     * request.
     */
    public CompositeSubscription subscriptions;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        unsubscribe();
    }


    public void unsubscribe() {
        if (subscriptions != null) {
            if (subscriptions.hasSubscriptions()) {
                // clear unsubscribes everything and leaves the composite usable, so the presenter
                // can subscribe again after a detach.
                subscriptions.clear();
            }
        }
    }

    /**
     * 添加订阅
     * @param observable
     * @param observer
     */
    public void subscribe(Observable observable, Subscriber observer) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // Network work runs on the IO scheduler and the subscriber is called on the Android main
        // thread.
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    /**
     * 上传文件
     */
    public void uploadFile(String url, HttpUploadFileTool.IHttpUploadFileTool listener, String tag) {
        HttpUploadFileTool httpTool = new HttpUploadFileTool();
        httpTool.setCallback(listener);
        httpTool.uploadFile(url, tag, null);
    }
}
