/*
 * Turns an RxJava subscriber of Bean responses into callbacks: onNext reads the response state,
 * onError turns a failure into a user-facing message, both report problems through onFail with
 * code 1000, and completion is forwarded to onCom.
 */
package com.peldavia.news.common.http;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.Bean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.utils.CommonUtil;

import rx.Subscriber;

/**
 * description:Bean的Subscriber类,需要获取data相关字段时实现此类
 */

public abstract class SubscriberHttpCallData<T> extends Subscriber<Bean<T>> {
    @Override
    public void onCompleted() {
        onCom();
    }

    @Override
    public void onError(Throwable e) {
        try{
            String msg = "";
            if(e!=null){
                e.printStackTrace();
                msg = e.getMessage();
                LogUtils.e("onError msg: " + msg);
                // A null message, a timeout, a connection error, or any message containing
                // "failed" becomes the localized network-timeout text; without an application
                // context the raw message, possibly null, is passed on.
                if(msg == null || "timeout".equals(msg) || (msg.indexOf("java.net.ConnectException") != -1) || (msg.indexOf("java.net.SocketTimeoutException") != -1) || (msg.indexOf("failed") != -1) || msg.indexOf("Failed to connect to") != -1) {//网络超时
                    if (BaseApplication.appContext != null) {
                        msg = CommonUtil.getString(BaseApplication.appContext, R.string.text_network_timeout);
                    }
                }else if(msg.indexOf("HTTP 404") != -1){//找不到服务器
                    // With a context, a 404 is reported with an empty message.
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

    @Override
    public void onNext(Bean<T> resultData) {
        try {
            // Only state code 2000 delivers the data to onSuccess.
            if (resultData.getState().getCode() == 2000) {
                onSuccess(resultData.data);
            }
            LogUtils.e("reslutData=msg" + resultData.getState().getMsg());
            // Both onSuccessMsg overloads run for every response, successful or not, after the
            // onSuccess check.
            onSuccessMsg(resultData.getState().getCode(), resultData.getState().getMsg());
            onSuccessMsg(resultData.getState().getCode(), resultData.getState().getMsg(), resultData.data);

        } catch (Exception e) {
            // Exceptions from a null state or from the callbacks are logged and reported through
            // onFail with an empty message.
            LogUtils.e(e.toString());
            // If onSuccess or an onSuccessMsg callback throws, onFail follows, so a subscriber may
            // see onSuccess and then onFail for the same response.
            onFail("", 1000);
        }
    }

    /**
     * 获取数据返回的错误信息,需要自定义错误信息弹窗的实现onFail
     * @param error
     * @param code
     */
    public abstract void onFail(String error, int code);//返回错误信息

    /**
     * 返回data中的数据，需要自定义返回结果data的实现onSuccess
     * @param resultData
     */
    public abstract void onSuccess(T resultData);//返回data里面需要的值
    /**
     * 返回状态码和信息
     * @param code
     * @param value
     */
    public abstract  void onSuccessMsg(int code , String value);

    /**
     * 返回状态码、信息和data中的数据
     * @param code
     * @param value
     * @param resultData
     */
    public abstract  void onSuccessMsg(int code , String value, T resultData);

    public abstract void onCom();//完成时调用

}
