/*
 * Password-change screen that checks three password fields locally and then sends the old and new
 * password hashes through a SimplePresenter's HTTP API. There is no screen-specific presenter: the
 * request and its callbacks live in this activity, which shows and hides loading itself and closes
 * on success.
 */
package com.peldavia.news.model.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.MD5Tool;
import com.peldavia.news.R;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码<br>
 * <p>
 */
public class UpdatePwdActivity extends CommonActivity {

    @BindView(R.id.edt_old_pwd)
    EditText edt_old_pwd;
    @BindView(R.id.edt_new_pwd)
    EditText edt_new_pwd;
    @BindView(R.id.edt_new_pwd_again)
    EditText edt_new_pwd_again;

    @Override
    public BasePresenter createPresenter() {
        return createSimplePresenter();
    }

    /**
     * SimplePresenter gets this activity as its view. updatePassword reaches its httpApi and
     * subscribe through a cast that matches the type built here.
     */
    public SimplePresenter createSimplePresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Checks stop at the first failure, in this order: old password, new password, repeat,
            // equality. Nothing compares old and new, so an unchanged password passes.
            case R.id.tv_commit:
                //验证原始密码
                String old_pwd = edt_old_pwd.getText().toString();
                if (TextUtils.isEmpty(old_pwd)) {
                    ToastUtils.showShort(R.string.updatepwd_old_pwd_hint);
                    return;
                }

                //验证新密码是否为空
                String new_pwd = edt_new_pwd.getText().toString();
                if (TextUtils.isEmpty(new_pwd)) {
                    ToastUtils.showShort(R.string.updatepwd_new_pwd_hint);
                    return;
                }

                //验证新密码是否相同
                String again_pwd = edt_new_pwd_again.getText().toString();
                if (TextUtils.isEmpty(again_pwd)) {
                    ToastUtils.showShort(R.string.updatepwd_new_pwd_again_hint);
                    return;
                }
                if (!TextUtils.equals(new_pwd, again_pwd)) {
                    ToastUtils.showShort(R.string.updatepwd_new_pwd_diff);
                    return;
                }

                //修改密码
                updatePassword(old_pwd, new_pwd);

                // The event is logged once the request has started, not when the server answers,
                // so it counts submissions that passed validation.
                TrackUtils.trackEventWithParam("login_event", "update_pwd_ui", "修改密码界面->更改并登录");
                break;
        }
    }

    /**
     * Each callback hides the loading shown here. Only success closes the screen, so after a
     * failure the typed values stay for another try.
     */
    private void updatePassword(String old_pwd, String new_pwd) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Only the MD5Tool.md5 output of each password goes into params, never the typed text.
        params.put("oldPasswd", MD5Tool.md5(old_pwd));
        params.put("newPasswd", MD5Tool.md5(new_pwd));
        ((SimplePresenter)presenter).subscribe(((SimplePresenter) presenter).httpApi.updatePassword(JSONNetData.create(params)), new ZebraSubscriber<String>() {
            @Override
            public void onSuccess(String object) {
                TrackUtils.trackEventWithParam("login_event", "update_pwd_success", "更改密码成功");
                hideLoading();
                ToastUtils.showLong(R.string.updatepwd_success);
                finish();
            }

            @Override
            public void onFail(String msg, int code) {
                hideLoading();
                ToastUtils.showLong(msg);
            }
        });
    }
}
