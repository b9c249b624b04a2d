/*
 * Base dialog fragment for presenter-backed dialogs. onCreate sets a title-less style, and
 * onCreateView inflates getLayoutId(), binds ButterKnife views, builds the presenter and calls
 * initViews. onStart dims the background and centers the window. The IView callbacks are empty
 * defaults.
 */
package com.peldavia.news.common.mvp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.view.IView;

public abstract class CommonDialogFragment<T extends BasePresenter> extends DialogFragment implements IView {
    public View rootView;
    public T presenter;
    public Context context;
    public LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it belongs in onCreate rather than
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_bg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getActivity();
        this.inflater = inflater;
        // Inflating against the container without attaching keeps the root's layout parameters;
        // the dialog attaches the view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Views are bound first and the presenter is built second, so initViews sees both.
        presenter = createPresenter();
        initViews();
        return rootView;

    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract T createPresenter();


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onFailure2(int type, String errorCode, String network) {

    }

    /**
     * @param code 状态码
     * @param msg  消息
     */
    @Override
    public void onComplete(int code, String msg) {

    }

    @Override
    public void onSuccess(Object obj, String tag) {

    }

    /**
     * @param code 状态码
     * @param msg  消息
     */
    @Override
    public void onError2(int code, String msg) {

    }

    /**
     * @param code 状态码
     * @param msg  消息
     */
    @Override
    public void onSuccessMsg(int code, String msg) {

    }

    @Override
    public void onSuccessMsg(int code, String msg, Object object, String tag) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then. A dimAmount of 0.5 darkens
        // what lies behind the dialog to half.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);


        Dialog dialog = getDialog();

        if (dialog != null) {

            DisplayMetrics 	dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Puts the window in the middle of the screen whatever gravity the style gives it.
            dialog.getWindow().setGravity(Gravity.CENTER);


        }

    }

}
