/*
 * Runs an RxJava Observable of Bean on the io scheduler, delivers the result on the Android main
 * thread, and routes the outcome to an OnHttpCallback tagged with the caller's reqType. A state
 * code of 2000 sends bean.data to onHttpSuccess(int, Object). Any other code is packed into a
 * Message for onHttpFail, and a stream error goes to onHttpError. The String overload of
 * onHttpSuccess is not called here.
 */
package com.peldavia.news.base;

import android.os.Message;

import com.peldavia.news.bean.Bean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 回调式请求的基类: 发起请求, 按 reqType 把结果交给 OnHttpCallback
 */
public class BaseProtocol {

    public interface OnHttpCallback {
        void onHttpSuccess(int reqType, String json);

        void onHttpSuccess(int reqType, Object response);

        /**
         * message.what 为状态码, message.obj 为提示信息
         */
        void onHttpFail(int reqType, Message message);

        void onHttpError(int reqType, Throwable error);
    }

    protected <T> void request(final int reqType, Observable<Bean<T>> observable, final OnHttpCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bean<T>>() {
                    @Override
                    public void onNext(Bean<T> bean) {
                        // Only code 2000 counts as success; every other code, including other 2xxx
                        // values, goes to onHttpFail.
                        if (bean.getState().getCode() == 2000) {
                            callback.onHttpSuccess(reqType, bean.data);
                        } else {
                            // Message.obtain takes a Message from the shared pool instead of
                            // allocating a new one.
                            Message message = Message.obtain();
                            message.what = bean.getState().getCode();
                            message.obj = bean.getState().getMsg();
                            callback.onHttpFail(reqType, message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onHttpError(reqType, e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
