/*
 * Shows the verified name and ID number after a successful check. initData sets a back toolbar and
 * asks IdentityPresenter for the user info. onSuccessMsg fills both views when the reply tagged
 * "getUserInfo" arrives.
 */
package com.peldavia.news.model.identity;

import android.widget.TextView;

import butterknife.BindView;

import com.peldavia.news.R;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

/**
 * 实名认证成功
 */

public class IdentitySuccessActivity extends CommonActivity {

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public IdentityPresenter buildPresenter() {
        return new IdentityPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.idetity_success_activity;
    }

    @Override
    public void initData() {
        //配置头部信息
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, 0);
        //请求接口 获取用户信息
        ((IdentityPresenter) presenter).fetchUserInfo(null);
    }

    @Override
    public void onSuccessMsg(int what, String which, Object bean, String tips) {
        // The base handling runs first, and the views are filled afterwards.
        super.onSuccessMsg(what, which, bean, tips);
        // 按请求标记区分（第二个参数是服务端消息，不是标记）
        switch (tips){
            case "getUserInfo":
                // The bean is cast without a type check; the code relies on the "getUserInfo" tag
                // to mean it is a UserInfoBean.
                UserInfoBean userInfoBean = (UserInfoBean) bean;
                login_identityname.setText(userInfoBean.getRealName());
                login_identity.setText(userInfoBean.getIdcardNo());
                break;
        }
    }

    @BindView(R.id.login_identityname)
    TextView login_identityname;//姓名
    @BindView(R.id.login_identity)
    TextView login_identity;//身份证号
}
