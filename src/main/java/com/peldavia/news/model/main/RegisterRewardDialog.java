/*
 * Shows a non-cancelable reward dialog for new users and reports taps on its reward and close
 * images to a caller-supplied listener. show creates, configures and shows the dialog in one call.
 * The layout comes from getLayoutId, and no presenter is created.
 */
package com.peldavia.news.model.main;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

/**
 * Description:新用户注册礼包
 */

public class RegisterRewardDialog extends CommonDialogFragment {

    private OnBtnClickListener listener;

    /**
     * 弹出红包对话框
     *
     * @param manager        FragmentManager
     * @param onBtnClickListener  监听
     */
    public static RegisterRewardDialog show(FragmentManager manager, OnBtnClickListener onBtnClickListener) {
        if (manager == null) return null;
        RegisterRewardDialog dialog = new RegisterRewardDialog();
        dialog.setCancelable(false);
        dialog.setListener(onBtnClickListener);
        dialog.show(manager, "RegisterRewardDialog");
        return dialog;
    }

    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reached through the generated binding for both images; with no listener set, both taps do
     * nothing.
     */
    @OnClick({R.id.iv_reward, R.id.iv_close})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reward://领取红包
                if(listener != null){
                    listener.onRewardClick();
                }
                break;
            case R.id.iv_close://关闭按钮
                if(listener != null){
                    listener.onCloseClick();
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_register_reward;
    }

    @Override
    public void initViews() {

    }

    public interface OnBtnClickListener {
        void onRewardClick();

        void onCloseClick();
    }
}
