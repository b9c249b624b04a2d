/*
 * Changes the password from three inputs and sends the request through
 * LoginPresenter.modifyPassword. doOnClick checks that the first field is filled and that both
 * new-password entries are non-empty and equal. It then sends MD5 hashes of the first field and
 * the new password. A "modifyPasswd" reply is shown as a toast, and status 2000 closes the screen.
 */
package com.peldavia.news.model.forget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.MD5Tool;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.model.login.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

public class UpdatePassActivity extends CommonActivity {


    @BindView(R.id.activity_forget_edit) EditText activity_forget_edit;
    @BindView(R.id.update_password) EditText update_password;
    @BindView(R.id.update_com_password) EditText update_com_password;


    /**
     * phone holds the text of the first input at the time of the click; its hash is what the
     * request sends under "oldPasswd".
     */
    String phone;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_updatepass;
    }


    @Override
    public void initData() {
        configureToolbar(R.id.toolbar_fixed, R.drawable.icon_close);
    }


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.forget_next_btn})
    void doOnClick(View v) {
        // The binder wires doOnClick only to forget_next_btn, so this check matches the single
        // caller.
        if (v.getId() == R.id.forget_next_btn) {
            phone = activity_forget_edit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(UpdatePassActivity.this, StringTool.getStringResource(UpdatePassActivity.this, R.string.input_phone_string));
                return;
            }
            String newPass = update_password.getText().toString();
            String newPass_two = update_com_password.getText().toString();
            // The checks run in order: empty new password, then empty confirmation, then mismatch;
            // only the first failure is reported.
            if (TextUtils.isEmpty(newPass)) {
                ToastUtil.showShort(UpdatePassActivity.this, StringTool.getStringResource(UpdatePassActivity.this, R.string.pass_no_null));
                return;
            } else if (TextUtils.isEmpty(newPass_two)) {
                ToastUtil.showShort(UpdatePassActivity.this, StringTool.getStringResource(UpdatePassActivity.this, R.string.pass_two_no_null));
                return;
            } else if (!TextUtils.equals(newPass_two, newPass)) {
                ToastUtil.showShort(UpdatePassActivity.this, StringTool.getStringResource(UpdatePassActivity.this, R.string.two_no_str));
                return;
            }
            // The progress dialog is shown only after validation passes, so no failed check has to
            // dismiss it.
            showProgressDialog();
            Map<String, Object> params = new HashMap<>();
            // Both values pass through MD5Tool.md5; the request carries the first field under
            // "oldPasswd" and the new password under "newPasswd".
            params.put("oldPasswd", MD5Tool.md5(phone));
            params.put("newPasswd", MD5Tool.md5(newPass));
            ((LoginPresenter) presenter).modifyPassword(params);
        }
    }

    @Override
    public void onSuccessMsg(int statusCode, String msg, Object data, String type) {
        super.onSuccessMsg(statusCode, msg, data, type);
        // The dialog is dismissed for every reply type, since the request is the only one that
        // shows it.
        dismissProgressDialog();
        switch (type) {
            case "modifyPasswd":
                ToastUtil.showShort(UpdatePassActivity.this, msg);
                // Status 2000 closes the screen; any other code leaves it open with the server
                // message in the toast.
                if (statusCode == 2000) {
                    UpdatePassActivity.this.finish();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String type) {
        // onSuccess only delegates to the base class, so a data reply causes nothing
        // screen-specific here.
        super.onSuccess(data, type);
    }


}
