/*
 * Android Service that acts as its own MVP view, so a presenter can deliver request results to it.
 * The presenter is built in onCreate through createPresenter and detached in onDestroy, which
 * cancels its pending subscriptions. All IView callbacks are empty, so subclasses override only
 * those they need.
 */
package com.peldavia.news.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;

public abstract class BaseService<T extends BasePresenter> extends Service implements IView{

    public T presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter stays null until onCreate runs, so subclasses should use it from
        // onStartCommand or later.
        presenter = this.createPresenter();
    }

    public abstract T createPresenter();

    @Override
    public void onFailure2(int error_code, String error, String tag) {

    }

    @Override
    public void onSuccess(Object result, String tag) {

    }

    @Override
    public void onComplete(int error_code, String error) {

    }

    @Override
    public void onError2(int error_code, String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when it is started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            // Detaching drops the view reference and cancels any requests still running.
            presenter.detachView();
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {

    }
}
