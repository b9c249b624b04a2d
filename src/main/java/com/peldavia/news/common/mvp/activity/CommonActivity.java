/*
 * Base activity for screens that pair with a presenter and act as its IView. onCreate builds the
 * presenter, registers the activity with AppManager and starts the push and analytics hooks, and
 * onDestroy detaches the presenter and unregisters the activity. onResume and onPause report page
 * start and end to analytics. The IView callbacks are empty defaults for subclasses to override,
 * except code 5001 in the four-argument onSuccessMsg.
 */
package com.peldavia.news.common.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.velrano.util.tool.AppManager;
import com.peldavia.news.R;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.view.LoadingFlashView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

public abstract class CommonActivity<T extends BasePresenter> extends BaseActivity implements IView {
    public T presenter;
    public Bundle savedState;
    public LoadingFlashView loadingView;

    public abstract T createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is built before super.onCreate, so it already exists while BaseActivity's
        // onCreate runs; createPresenter cannot rely on views set up there.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        BaseApplication.appContext = getApplicationContext();
        // Pairs with removeActivity in onDestroy, so AppManager only holds activities that are
        // still alive.
        AppManager.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        UMConfigure.setEncryptEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from delivering results to a destroyed view.
        if (null != presenter) {
            presenter.detachView(); // 销毁时移除view
        }
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each screen is reported
        // separately; onPause ends that same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void showLoading() {
        // Looked up once from rootView under R.id.loading and cached; if the layout has no such
        // view, showLoading does nothing.
        if (loadingView == null) {
            loadingView = rootView.findViewById(R.id.loading);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startFlashing();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * @param code     状态码
     * @param msg      消息
     */
    @Override
    public void onSuccessMsg(int code, String msg) {
    }

    @Override
    public void onFailure2(int type, String s, String t) {

    }

    @Override
    public void onComplete(int type, String msg) {

    }

    @Override
    public void onSuccess(Object t, String msg) {

    }

    @Override
    public void onError2(int type, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {

        // Only code 5001 acts: it opens a LockDialog whose action finishes every activity that
        // AppManager tracks. Other codes are ignored.
        switch (code){
            case 5001:
                new LockDialog(context, new LockDialog.ActionCallback() {
                    @Override
                    public void onAction() {
                        AppManager.getInstance().finishAllActivity();
                    }
                }).build(false).show();
            break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
