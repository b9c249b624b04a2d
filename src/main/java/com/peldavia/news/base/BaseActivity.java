/*
 * Base Activity that inflates the layout from getLayoutRes and then calls initView, initData and
 * initListener in that order. callBackWealth builds one OnHttpCallback per request that turns each
 * outcome into a call on this Activity's overridable hooks. A string success goes to
 * onSuccessCallBack. An object success goes to onSuccessMsg with code 2000 and an empty message. A
 * server failure goes to onSuccessMsg with the server code and message, and a thrown error goes to
 * onError2. The two flags decide whether failures and errors are also shown as short toasts.
 */
package com.peldavia.news.base;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.peldavia.news.common.mvp.view.IView;
import com.velrano.util.LogUtils;

/**
 * 旧版 Activity 基类: 设置布局后依次调用 initView、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, IView {

    public abstract int getLayoutRes();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before initView so that views looked up there already exist.
        setContentView(getLayoutRes());
        initView();
        initData();
        initListener();
    }

    /**
     * 回调式请求的结果 (CommonProtocol)
     */
    public BaseProtocol.OnHttpCallback callBackWealth(final boolean isShowErrorMessage, final boolean isShowErrorToast) {
        return new BaseProtocol.OnHttpCallback() {
            @Override
            public void onHttpSuccess(int reqType, String json) {
                onSuccessCallBack(reqType, json);
            }

            @Override
            public void onHttpSuccess(int reqType, Object response) {
                // reqType becomes the tag string, so REQ_CUSTOMER_URL 1111 arrives as "1111".
                onSuccessMsg(2000, "", response, String.valueOf(reqType));
            }

            @Override
            public void onHttpFail(int reqType, Message message) {
                if (isShowErrorMessage) {
                    // The cast relies on BaseProtocol putting the state message string into
                    // message.obj.
                    Toast.makeText(BaseActivity.this, (String) message.obj, Toast.LENGTH_SHORT).show();
                }
                onSuccessMsg(message.what, (String) message.obj, null, String.valueOf(reqType));
            }

            @Override
            public void onHttpError(int reqType, Throwable error) {
                if (isShowErrorToast) {
                    Toast.makeText(BaseActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                onError2(reqType, error.getMessage());
            }
        };
    }

    public void onSuccessCallBack(int reqType, String json) {
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {
    }

    public void LogShowE(String msg) {
        LogUtils.e(msg);
    }
}
