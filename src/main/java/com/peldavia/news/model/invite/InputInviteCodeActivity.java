/*
 * Screen for entering an invite code and submitting it through a UserPresenter. A tap on the
 * commit button reaches onClick, and commitInviteCode checks that the text is not empty before
 * passing it to submitInviteCode. The result comes back in onSuccessMsg, which picks a reaction by
 * code: 2000 toasts, posts a "getUserInfo" event and closes the screen; 5101 shows the server
 * message in an InviteCodeDialog; any other code only toasts.
 */
package com.peldavia.news.model.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.velrano.util.tool.toast.ShowToast;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.model.user.UserPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入邀请码页面InputInviteCodeActivity
 */

public class InputInviteCodeActivity extends CommonActivity implements View.OnClickListener {

    @BindView(R.id.user_edit_name_update)
    EditText user_edit_name_update;

    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    /**
     * commitInviteCode casts presenter to UserPresenter, so this must keep returning that type.
     */
    public UserPresenter createUserPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_input_invitecode;
    }

    @Override
    public void initData() {
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.Kode_Undangan);
    }

    private void commitInviteCode() {
        String desc = user_edit_name_update.getText().toString();
        // Empty text stops here with a tip toast and no request; whitespace-only text counts as
        // non-empty and is sent unchanged.
        if (TextUtils.isEmpty(desc)) {
            ShowToast.show(StringTool.getString(this, R.string.user_edit_name_update_tip), this);
            return;
        }

        ((UserPresenter) presenter).submitInviteCode(desc);
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);
        // Dismissed before branching, so the progress dialog closes for every result code.
        dismissProgressDialog();

        if (code == 2000) {
            ToastUtil.showToast(this, msg);
            EventBus.getDefault().post("getUserInfo");
            finish();
        } else if (code == 5101) {
            // 5101：用弹窗显示服务端返回的提示
            InviteCodeDialog inviteCodeDialog = new InviteCodeDialog();
            inviteCodeDialog.setTipText(msg);
            inviteCodeDialog.show(getSupportFragmentManager(), "inviteCodeDialog");
        } else {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    @OnClick(R.id.dialog_invite_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_name_clear:
                user_edit_name_update.setText("");
                break;
            case R.id.dialog_invite_commit:
                commitInviteCode();
                break;
        }
    }
}
