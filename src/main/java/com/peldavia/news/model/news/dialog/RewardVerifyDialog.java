/*
 * Shows a non-cancelable dialog that displays a positive numeric code and asks the user to type it
 * back. The code travels through the argument bundle. initViews stores it in a field, shows it
 * spaced out and installs an enter listener on the input field. A matching entry calls onVerified
 * with the code and dismisses, while a mismatch only shows an error toast. The continue view
 * dismisses without verifying.
 */
package com.peldavia.news.model.news.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.view.VerifyCodeEditText;

public class RewardVerifyDialog extends CommonDialogFragment {
    @BindView(R.id.tv_verification_code)
    TextView tv_verification_code;
    @BindView(R.id.edt_verification_code)
    VerifyCodeEditText edt_verification_code;

    private int verificationCode;
    private OnUserActionListener userActionListener;

    public static void showRewardVerify(FragmentManager fm, int verificationCode, OnUserActionListener listener) {
        // Requiring a code above zero means the fallback value 0, used when parsing fails below,
        // can never match.
        if (fm == null || verificationCode <= 0) return;
        RewardVerifyDialog dialog = new RewardVerifyDialog();
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("verificationCode", verificationCode);
        dialog.setArguments(bundle);
        dialog.setUserActionListener(listener);
        dialog.show(fm, "RewardVerifyDialog");
    }

    @Override
    public void initViews() {
        verificationCode = getArguments().getInt("verificationCode");
        // replaceAll with an empty pattern inserts a space at every position, so 1234 displays as
        // " 1 2 3 4 ".
        tv_verification_code.setText(String.valueOf(verificationCode).replaceAll("", " "));
        edt_verification_code.setOnEnterListener(new VerifyCodeEditText.OnEnterListener() {
            @Override
            public void onEnter(String inputPwd) {
                int inputCode = 0;
                try {
                    inputCode = Integer.parseInt(inputPwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (verificationCode != inputCode) {
                    ToastUtils.showToast(R.string.dialog_input_reward_pwd_error);
                    // Returning here leaves the dialog open so the user can try again.
                    return;
                } else {
                    if (userActionListener != null) {
                        userActionListener.onVerified(inputCode);
                    }
                }
                dismiss();
            }
        });
        edt_verification_code.requestFocus();
        // ADJUST_RESIZE lets the window shrink when the keyboard opens after the field takes
        // focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setUserActionListener(OnUserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    @OnClick(R.id.dialog_read_continue)
    void doOnClick(View view) {
        dismiss();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_veritify;
    }

    public interface OnUserActionListener {
        void onVerified(int verificationCode);
    }
}
