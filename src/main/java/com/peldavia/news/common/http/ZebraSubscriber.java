/*
 * Treats each raw Observable item as a Bean, sending state code 2000 data to onSuccess and any
 * other state, or any error, to onFail; completion is ignored.
 */
package com.peldavia.news.common.http;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.Bean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.utils.CommonUtil;

import rx.Subscriber;

public abstract class ZebraSubscriber<T> extends Subscriber {


    @Override
    public void onNext(Object o) {
        // The cast is unchecked and sits outside handleBean's try, so an item that is not a Bean
        // throws from onNext itself.
        handleBean((Bean<T>) o);
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        try{
            String msg = "";
            if(e!=null){
                e.printStackTrace();
                msg = e.getMessage();
                LogUtils.e("onError msg: " + msg);
                // With the application context set, timeout, connection and "failed" messages
                // become the localized timeout text and a 404 becomes an empty message.
                if(msg == null || "timeout".equals(msg) || (msg.indexOf("java.net.ConnectException") != -1) || (msg.indexOf("java.net.SocketTimeoutException") != -1) || (msg.indexOf("failed") != -1) || msg.indexOf("Failed to connect to") != -1) {//网络超时
                    if (BaseApplication.appContext != null) {
                        msg = CommonUtil.getString(BaseApplication.appContext, R.string.text_network_timeout);
                    }
                }else if(msg.indexOf("HTTP 404") != -1){//找不到服务器
                    if (BaseApplication.appContext != null) {
                        msg = "";
                    }
                }
            }
            onFail(msg, 1000);
        }catch (Exception ex) {
            onFail("", 1000);
            ex.printStackTrace();
            LogUtils.e(e.toString());
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(String msg, int code);

    public void handleBean(Bean<T> bean){
        try {
            if (bean.getState().getCode() == 2000) {
                onSuccess(bean.data);
            }else {
                // Non-success states pass the server's own message and code, while errors always
                // use 1000.
                onFail(bean.getState().getMsg(), bean.getState().getCode());
            }

        } catch (Exception e) {
            // Exceptions from a null state or from the callbacks are logged and reported through onFail.
            LogUtils.e(e.toString());
            // If onSuccess or onFail throws, onFail is called again with an empty message and code
            // 1000.
            onFail("", 1000);
        }
    }
}
