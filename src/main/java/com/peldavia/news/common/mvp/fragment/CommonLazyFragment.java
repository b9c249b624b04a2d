/*
 * Base fragment on top of LazyLoadFragment. It builds its presenter once in onCreate, inflates its
 * root view once and reuses it on later onCreateView calls, and forwards onLazyLoad to lazyLoad.
 * The presenter, bindings and cached view are torn down only in onDestroy. It also adds EventBus
 * helpers that skip double registration, the shared no-network retry click and start/stopLoading
 * hooks.
 */
package com.peldavia.news.common.mvp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;

import org.greenrobot.eventbus.EventBus;

public abstract class CommonLazyFragment<T extends BasePresenter> extends LazyLoadFragment
        implements  View.OnClickListener, IView {
    private View rootView;
    protected T presenter;
    protected Activity activity; //当前activity
    public Context context;
    private Unbinder unbinder; //控件的注解


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Built once per fragment instance, so the presenter survives view recreation.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,//创建View
                             Bundle savedInstanceState) {
        // The first call inflates, binds and runs setupView then initViews. Later calls return the
        // same view, so both hooks run only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            setupView(rootView); //布局初始化 id
            initViews(); //加载数据，设置监听等
        } else {
            // A cached view may still sit in its old container. Returning it while attached would
            // throw, because a view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView); //粘合性：防止出现已有parent的异常
            }
        }
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast requires the fragment to be attached to an Activity context.
        this.activity = (Activity) context;
    }

    @Override
    protected void onLazyLoad() {
        lazyLoad();
    }


    /**
     * 布局文件 id 必须要在这里设置
     *
     * @return
     */
    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    /**
     * 初始化 id
     *
     * @param rootView 设置rootView的id
     */
    public void setupView(View rootView) {

    }

    /**
     * 初始化list
     * 设置监听器
     */
    public void initViews() {

    }



    protected abstract void lazyLoad();


    @Override
    public void onDestroy() {
        // Unbinding and dropping rootView happen here rather than in onDestroyView because the
        // cached view stays bound across view recreation.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

        rootView = null;
    }



    public boolean isEventBusRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void registerEventBus(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so registration checks first;
        // unregistering likewise runs only for a registered subscriber.
        if (!isEventBusRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public void unregisterEventBus(Object subscriber) {
        if (isEventBusRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber);
    }


    public abstract void reloadData();



    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nonetwork_try:
                if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showShort(getContext(), StringTool.getStringResource(getContext(), R.string.list_no_notwork));
                } else {
                    reloadData();
                }
                break;
        }


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Forwards to showLoading, which does nothing here. BaseWebFragment calls this from page
     * progress, so a subclass overrides showLoading and hideLoading to get a visible indicator.
     */
    protected void startLoading() {
        showLoading();
    }

    protected void stopLoading() {
        hideLoading();
    }

    @Override
    public void onError2(int type, String msg) {

    }

    @Override
    public void onFailure2(int type, String s, String t) {

    }

    @Override
    public void onSuccess(Object t, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {

    }

    @Override
    public void onSuccessMsg(int code, String msg) {

    }

    @Override
    public void onComplete(int type, String msg) {

    }
}
