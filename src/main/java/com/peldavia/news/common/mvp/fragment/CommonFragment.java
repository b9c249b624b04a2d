/*
 * Base fragment on top of BaseLazyFragment. onCreateView builds the presenter, inflates and binds
 * the layout, marks the view as created and calls lazyLoad at once, while BaseLazyFragment also
 * calls lazyLoad whenever the page becomes visible. onDestroyView detaches the presenter, unbinds
 * and drops the cached loading view. It also provides a flashing loading view, the no-network
 * retry click and the lock dialog for code 5001.
 */
package com.peldavia.news.common.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrano.impl.LoadNextPageImpl;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.dialog.ProgressDialog;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.view.LoadingFlashView;

public abstract class CommonFragment<T extends BasePresenter> extends BaseLazyFragment
        implements View.OnClickListener,IView {
    public View rootView;
    public T presenter;
    public Context context;
    /**
     * Set through setLoadNextPage and kept for subclasses to drive paging.
     */
    protected LoadNextPageImpl nextPageLoader;

    public LoadingFlashView loadingView;


    public void setLoadNextPage(LoadNextPageImpl nextPageLoader) {
        this.nextPageLoader = nextPageLoader;
    }

    /**
     * Set in onCreateView just before lazyLoad. A lazyLoad that setUserVisibleHint triggers
     * earlier can check it and wait for the view.
     */
    protected boolean viewCreated;//view is created
    /**
     * Not set in this class; left for subclasses.
     */
    protected boolean initialized;//fragment is created


    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    //获取布局Id
    public abstract int getLayoutId();

    public abstract T createPresenter();

    public abstract void reloadData();


    public LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        context = getActivity();
        this.inflater = inflater;
        presenter = createPresenter();
        rootView = inflater.inflate(getLayoutId(), null);
        progressDialog = ProgressDialog.create(context);
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;
        // lazyLoad is also called from setUserVisibleHint, so implementations must tolerate
        // repeated calls.
        lazyLoad();
        return rootView;
    }


    @Override
    public void showLoading() {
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

    protected void startLoading() {
        showLoading();
    }

    protected void stopLoading() {
        hideLoading();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is detached here and a new one is built in the next onCreateView, so
            // each view gets its own.
            presenter.detachView();
        }

        unbinder.unbind();
        // Cleared because it pointed into the destroyed view; the next showLoading looks it up
        // again in the new rootView.
        loadingView = null;
    }


    @Override
    public void onSuccessMsg(int code, String msg) {
        // Code 5001 opens a LockDialog whose action finishes every activity that AppManager
        // tracks. Other codes do nothing here.
        if (code == 5001) {
            new LockDialog(getContext(), new LockDialog.ActionCallback() {
                @Override
                public void onAction() {
                    AppManager.getInstance().finishAllActivity();
                }
            }).build(false).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The no-network retry button calls reloadData only when a network is available;
            // otherwise it shows the list_no_notwork toast. Clicks on other ids are ignored unless
            // a subclass overrides onClick.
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
    public void onFailure2(int type, String s, String t) {

    }

    @Override
    public void onSuccess(Object t, String msg) {

    }

    @Override
    public void onComplete(int type, String msg) {

    }

    @Override
    public void onError2(int type, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {

    }
}
