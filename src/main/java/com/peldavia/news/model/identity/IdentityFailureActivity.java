/*
 * Shows why identity verification failed and offers to retry or close. The caller's type extra
 * picks the message. This screen makes no requests, so createPresenter returns null.
 */
package com.peldavia.news.model.identity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;

/**
 * 实名认证失败
 */

public class IdentityFailureActivity extends CommonActivity {

    @Override
    public Object getContentLayout() {
        return R.layout.identity_failure_activity;
    }

    @Override
    public void initData() {
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, 0);

        String intentType = getIntent().getStringExtra(IntentTool.keyStrType);
        // Only "mismatch" yields the verification-failed text; any other value, including a
        // missing extra, shows the duplicate-ID text.
        if(TextUtils.equals(intentType,"mismatch")){
            fail_content.setText("实名信息校验失败");
        }else{
            fail_content.setText("身份证号码重复");
        }

    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.login_identity_reset,R.id.login_identity_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_identity_reset://身份证重新输入
                // The form is reopened without a type extra, so it shows the back button and
                // allows back, not the post-login skip layout.
                IntentTool.openActivity(IdentityFailureActivity.this, IdentityAuthActivity.class);
                finish();
                break;
            case R.id.login_identity_finish:
                finish();
                break;
        }
    }

    @BindView(R.id.fail_content)
    TextView fail_content;//失败原因

}
