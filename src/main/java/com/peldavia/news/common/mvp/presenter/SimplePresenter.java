/*
 * Ready-to-use presenter for any IView; its subscribe override only delegates to ZebraPresenter,
 * so it behaves exactly like the base presenter.
 */
package com.peldavia.news.common.mvp.presenter;

import com.peldavia.news.bean.Bean;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.view.IView;

import rx.Observable;

public class SimplePresenter extends ZebraPresenter {

    public SimplePresenter(IView baseView) {
        super(baseView);
    }

    @Override
    public <T> void subscribe(Observable<Bean<T>> dataObservable, ZebraSubscriber<T> subscriber) {
        super.subscribe(dataObservable, subscriber);
    }


}
