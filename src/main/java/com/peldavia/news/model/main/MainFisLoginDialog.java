/*
 * Guide dialog with a login image and a close image. doOnClick opens LoginActivity only for the
 * login view and dismisses the dialog in both cases; initViews does nothing.
 */
package com.peldavia.news.model.main;

import android.view.View;

import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.model.login.LoginActivity;

/**
 * 首次启动时的登录引导弹窗：去登录 / 关闭
 */
public class MainFisLoginDialog extends CommonDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide_login;
    }

    @Override
    public BasePresenter createPresenter() {
        // This dialog has no presenter.
        return null;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.iv_login, R.id.iv_close})
    void doOnClick(View view) {
        if (view.getId() == R.id.iv_login) {
            IntentTool.openActivity(getActivity(), LoginActivity.class);
        }
        // Runs for both ids, so the dialog closes whether or not login was chosen.
        dismiss();
    }
}
