/*
 * Sends any Observable request through BasePresenter.subscribe and routes each result to the
 * attached IView together with the caller's tag. Because every callback checks the view for null
 * first, responses that arrive after a detach are dropped.
 */
package com.peldavia.news.common.mvp.presenter;

import com.peldavia.news.common.http.SubscriberHttpCallData;
import com.peldavia.news.common.mvp.view.IView;

import rx.Observable;

public abstract class CommonIViewPersenter extends BasePresenter<IView> {
    public CommonIViewPersenter(IView view) {
        super(view);
    }

    /**
     * 通用请求，结果通过 tag 回调给 view
     */
    public <T> void request(Observable observable, final String tag){

        // The tag is captured by the anonymous subscriber, so one view can tell apart several
        // requests that run at the same time.
        subscribe(observable, new SubscriberHttpCallData<T>(){
            @Override
            public void onSuccess(T data) {
                if (view != null){
                    view.onSuccess(data, tag);
                }
            }

            @Override
            public void onFail(String error, int error_code) {
                if(view != null){
                    // A failure is reported twice: once with the tag and once without it.
                    view.onFailure2(error_code, error, tag);
                    view.onError2(error_code, error);
                }
            }
            @Override
            public void onCom(){
                if (view != null){
                    // The completion call always passes 0 as its code, whatever the result was.
                    view.onComplete(0, tag);
                }
            }

            @Override
            public void onSuccessMsg(int code, String msg) {
                if (view != null){
                    view.onSuccessMsg(code, msg);
                }
            }

            @Override
            public void onSuccessMsg(int code, String msg, T data) {
                if (view != null){
                    view.onSuccessMsg(code, msg, data, tag);
                }
            }
        });
    }

}
