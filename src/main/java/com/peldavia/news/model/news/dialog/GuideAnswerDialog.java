package com.peldavia.news.model.news.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class GuideAnswerDialog extends CommonDialogFragment {
    private OnBtnClickListener btnClickListener;
    /**
     * Non-null while a dialog is showing. This makes showGuideAnswer a no-op until a button click
     * or the dialog's destruction resets it.
     */
    private static GuideAnswerDialog instance;

    public static void showGuideAnswer(FragmentManager fm, OnBtnClickListener listener) {
        // A second call while one is showing, or a call with a null manager, is ignored.
        if (instance != null || fm == null) return;
        instance = new GuideAnswerDialog();
        instance.setCancelable(false);
        instance.setBtnClickListener(listener);
        instance.show(fm, "GuideAnswerDialog");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    public void setBtnClickListener(OnBtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    @OnClick({R.id.iv_ok, R.id.iv_close})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ok:
                if (btnClickListener != null) {
                    btnClickListener.onOkClick();
                }
                break;
            case R.id.iv_close:
                if (btnClickListener != null) {
                    btnClickListener.onCloseClick();
                }
                break;
        }
        // Both buttons dismiss and reset instance. The dialog is not cancelable, so apart from
        // onDestroy these clicks are the only path that clears it.
        dismiss();
        instance = null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide_answer;
    }

    public interface OnBtnClickListener {
        void onOkClick();

        void onCloseClick();
    }
}
