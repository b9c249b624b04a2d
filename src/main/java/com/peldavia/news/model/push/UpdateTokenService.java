/*
 * Background service that asks the user presenter to bind the device token each time it is
 * started, and stops itself once a success result arrives through onSuccess.
 */
package com.peldavia.news.model.push;

import android.content.Intent;

import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.service.BaseService;
import com.peldavia.news.model.user.UserPresenter;

public class UpdateTokenService extends BaseService {
    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    public UserPresenter createUserPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        ((UserPresenter)presenter).bindDeviceToken();

        // START_NOT_STICKY tells Android not to recreate the service after it is killed, so the
        // binding is retried only when the service is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);

    }

    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        // Only the data result stops the service; a message-only reply in onSuccessMsg leaves it
        // running.
        stopSelf();
    }
}
