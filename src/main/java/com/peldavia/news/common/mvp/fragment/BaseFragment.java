/*
 * Base fragment for presenter-backed screens. Each onCreateView builds the presenter, inflates
 * getLayoutId(), binds ButterKnife views and then calls initViews, and onDestroyView releases the
 * bindings. The IView callbacks are empty defaults, and the log helpers forward to LogeUtils.
 */
package com.peldavia.news.common.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldavia.news.common.dialog.ProgressDialog;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.LogeUtils;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IView {
    public View rootView;
    public T presenter;
    public Context activity;
    protected boolean loaded;
    public LayoutInflater inflater;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        this.inflater = inflater;
        // A new presenter is created on every view creation, not once per fragment.
        presenter = createPresenter();
        // With a null parent, the layout_ attributes of the root element are not applied against
        // any container.
        rootView = inflater.inflate(getLayoutId(), null);
        progressDialog = ProgressDialog.create(activity);
        // Binding comes before initViews so the annotated view fields are filled when subclasses
        // set them up; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references, since the fragment can outlive its view.
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    protected void initData() {
    }

    protected void initListeners() {
    }

    public abstract T createPresenter();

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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccessMsg(int code, String msg) {

    }

    public void logInfo(String info) {
        // logInfo writes through LogeUtils' error-level methods and logDebug through its
        // info-level methods, with or without a tag.
        LogeUtils.logErrorAlt(info);
    }

    public void logInfo(String tag, String info) {
        LogeUtils.logErrorFlow(tag, info);
    }

    public void logDebug(String info) {
        LogeUtils.logInfoAlt(info);
    }

    public void logDebug(String tag, String info) {
        LogeUtils.logInfoFlow(tag, info);
    }

}
