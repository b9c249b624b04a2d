/*
 * Shows a non-cancelable prompt with login and close images. Each tap reports to the matching
 * listener method and then dismisses the dialog. There is no presenter and no view setup beyond
 * the layout.
 */
package com.peldavia.news.model.user.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class GuideLoginDialog extends CommonDialogFragment {

    public interface OnBtnClickListener {
        void onLoginClick();

        void onCloseClick();
    }

    private OnBtnClickListener listener;

    /**
     * Returns null when fmg is null, so callers that keep the dialog must check for that.
     * Otherwise the dialog is returned already shown.
     */
    public static GuideLoginDialog show(FragmentManager fmg, OnBtnClickListener listener) {
        if (fmg == null)
            return null;
        GuideLoginDialog dialog = new GuideLoginDialog();
        dialog.setCancelable(false);
        dialog.setListener(listener);
        dialog.show(fmg, "GuideLoginDialog");
        return dialog;
    }

    public void setListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide_login;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.iv_login, R.id.iv_close})
    void doOnClick(View v) {
        // A null listener is tolerated. The tap still reaches dismiss, so the prompt closes
        // without reporting.
        switch (v.getId()) {
            case R.id.iv_login:
                if (listener != null)
                    listener.onLoginClick();
                break;
            case R.id.iv_close:
                if (listener != null)
                    listener.onCloseClick();
                break;
        }
        dismiss();
    }
}
