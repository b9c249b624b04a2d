/*
 * Shows a fixed prompt about changing the bound phone number, with cancel and confirm buttons;
 * confirm only closes the dialog, while cancel also finishes the host activity.
 */
package com.peldavia.news.model.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

/**
 * 修改手机号码提示弹窗PhoneDialog：确定则继续修改，取消则关闭修改页面
 */
public class PhoneDialog extends CommonDialogFragment {

    @BindView(R.id.tv_tip_1)
    TextView tv_tip_1;
    @BindView(R.id.tv_tip_2)
    TextView tv_tip_2;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // Not cancelable, so a back press or an outside tap cannot close it without a choice.
        setCancelable(false);
        tv_tip_1.setText(R.string.dialog_change_bind_phone);
        tv_tip_2.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_bind;
    }

    @OnClick({R.id.dialog_change_bind_cancel, R.id.dialog_change_bind_ok})
    void onClick(View view) {
        // getActivity() is null once the dialog is detached; then the finish is skipped, but
        // dismiss still runs.
        if (view.getId() == R.id.dialog_change_bind_cancel && getActivity() != null) {
            getActivity().finish();
        }
        dismiss();
    }
}
