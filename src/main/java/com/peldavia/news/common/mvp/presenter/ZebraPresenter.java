/*
 * Presenter over IView that lets callers subscribe with a typed ZebraSubscriber to streams of
 * Bean-wrapped data.
 */
package com.peldavia.news.common.mvp.presenter;

import com.peldavia.news.bean.Bean;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.view.IView;

import rx.Observable;
import rx.Subscriber;

public class ZebraPresenter extends BasePresenter<IView> {

    public ZebraPresenter(IView baseView) {
        super(baseView);
    }

    public <T> void subscribe(Observable<Bean<T>> dataObservable, ZebraSubscriber<T> subscriber) {
        // The raw cast stops this call from matching this method again.
        subscribe(dataObservable, (Subscriber) subscriber);
    }
}
