/*
 * Dialog fragment that shows a message handed in through setTipText before show, and dismisses
 * itself when its done button is tapped.
 */
package com.peldavia.news.model.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonDialogFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

/**
 * 邀请码弹窗InviteCodeDialog
 */

public class InviteCodeDialog extends CommonDialogFragment {

    @BindView(R.id.dialog_invite_tip)
    TextView dialog_invite_tip;

    private String tipText;

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the dialog only displays text.
        return null;
    }

    @Override
    public void initViews() {
        // A null or empty tip leaves the layout's own text in the view, e.g. setTipText("") keeps
        // the default.
        if (!TextUtils.isEmpty(tipText)) {
            dialog_invite_tip.setText(tipText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invitecode;
    }

    @OnClick({R.id.dialog_invite_done})
    void onClick(View view) {
        dismiss();
    }
}
