/*
 * Presenter whose requests return Bean-wrapped data and are handled by a caller-supplied
 * ZebraSubscriber rather than routed to the view.
 */
package com.peldavia.news.common.mvp.presenter;

import com.peldavia.news.bean.Bean;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.view.IView;

import rx.Observable;

public class ZebraPersenter extends BasePresenter<IView> {
    public ZebraPersenter(IView view) {
        super(view);
    }

    /**
     * Only adds the base class's threading and subscription tracking; the subscriber alone handles
     * the results.
     */
    public <T> void request(Observable<Bean<T>> observable, ZebraSubscriber<T> subscriber){
        subscribe(observable, subscriber);
    }
}
