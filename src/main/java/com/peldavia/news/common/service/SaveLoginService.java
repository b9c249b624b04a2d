/*
 * Started service that uploads the login history when the stored login info has type "Y", then
 * stops itself. onStartCommand reads the saved login through SharedPreferenceTool and either calls
 * SplashPresenter.saveLoginHistory or stops at once. The presenter's result reaches this service
 * through the overridden onSuccessMsg and onError2, which stop it.
 */
package com.peldavia.news.common.service;

import android.content.Intent;
import android.text.TextUtils;

import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.splash.SplashPresenter;

//用于保存登录信息的service
public class SaveLoginService extends BaseService{

    @Override
    public BasePresenter createPresenter(){
        // BaseService calls this in onCreate; the result is a SplashPresenter, which
        // onStartCommand casts back.
        return createSplashPresenter();
    }

    public SplashPresenter createSplashPresenter(){
        return new SplashPresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(this);
        //仅在登录类型为 "Y" 时保存登录记录
        if(bean != null && TextUtils.equals("Y", bean.getIsLoginType())){
            ((SplashPresenter) presenter).saveLoginHistory();
        } else {
            // Stopping with this startId does not stop the service if a newer start request has
            // arrived since.
            this.stopSelf(startId);
        }
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);
        // On success the service stops and runs onDestroy, which detaches the presenter and
        // cancels its subscriptions.
        this.stopSelf();
        this.onDestroy();
    }

    @Override
    public void onError2(int error_code, String error) {
        super.onError2(error_code, error);
        // A failed save ends the service in the same way as a success.
        this.stopSelf();
        this.onDestroy();
    }
}
