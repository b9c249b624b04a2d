/*
 * Collects a user's name and ID-card number, checks them locally, submits them through
 * IdentityPresenter and routes the user onward once the server accepts. initData reads the
 * caller's source extra, which decides whether the toolbar shows a skip action or a back button
 * and whether back is allowed. It also hooks one TextWatcher to both fields, so the submit button
 * is enabled only while both hold text. onClick validates the fields and sends the request.
 * onSuccessMsg and the skip path both end in navigateAfterAuth, which picks the next screen from
 * the login type and the stored login info.
 */
package com.peldavia.news.model.identity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.BeanClassTool;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.SettingBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.invite.InviteCodePhoneActivity;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.login.LoginPhoneActivity;
import com.peldavia.news.model.login.RegisterActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证  登录之后必须的需要实名认证
 */

public class IdentityAuthActivity extends CommonActivity implements View.OnClickListener {

    /**
     * 来源标识  如果是"Login"  则隐藏返回键 跳过按钮出现
     */
    private String loginSource;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public IdentityPresenter buildPresenter() {
        return new IdentityPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.identityauth_activity;
    }

    @Override
    public void initData() {
        // This is null when the caller sends no extra. TextUtils.equals then treats it as not
        // "Login", so the back-button layout is used and back works.
        loginSource = getIntent().getStringExtra(IntentTool.keyStrType);

        //配置头部信息
        if(TextUtils.equals(loginSource,"Login")){
            configureToolbarTextAction(R.id.toolbar_fixed, 0, 0, StringTool.getStringResource(IdentityAuthActivity.this,R.string.string_skip),this);
        }else{
            configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, 0);
        }

        login_identityname.addTextChangedListener(inputWatcher);
        login_identity.addTextChangedListener(inputWatcher);

        // A missing setting leaves the tip text as the layout supplies it and ends initData early;
        // the watchers are already attached above, so the form still works.
        String settingJson = SharedPreferenceTool.getInstance().getString("file_setting", "uvt_setting_key", this);
        if (settingJson == null) return;

        SettingBean settingBean = (SettingBean) BeanClassTool.stringToBean(settingJson);
        if (settingBean!=null){
            // Appends the configured count and unit to the tip's existing text rather than
            // replacing it; an option value of 10 adds 10 followed by the unit after the layout
            // text.
            uvt_count_tip.setText(uvt_count_tip.getText()+settingBean.getOption().getUvtAfterAuth()+"枚UVT");
        }
    }

    @Override
    public void onBackPressed() {
        //登录之后 必须进行实名认证的流程   所以这个地方禁止直接返回
        if(!TextUtils.equals(loginSource,"Login")){
            super.onBackPressed();
        }
    }

    @Override
    @OnClick(R.id.login_identity_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_identity_btn://提交身份认证
                String userName = login_identityname.getText().toString();
                String userIdentity = login_identity.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showShort(IdentityAuthActivity.this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(userIdentity)) {
                    ToastUtil.showShort(IdentityAuthActivity.this, "请输入身份证");
                    return;
                }
                // Only the length is checked locally: 15 characters are refused, while 16 or more
                // are sent exactly as typed.
                if (userIdentity.length()<16) {
                    ToastUtil.showShort(IdentityAuthActivity.this, "请输入正确身份证号码");
                    return;
                }

                // The dialog stays up until onSuccessMsg dismisses it.
                showProgressDialog();
                // The keys "name" and "idCard" make up the map the presenter turns into the
                // request body.
                Map<String, Object> map = new HashMap<>();
                map.put("name", userName);
                map.put("idCard", userIdentity);
                ((IdentityPresenter) presenter).submitIdentity(map);
                break;
            // A click from lt_main_title_right skips submission and navigates directly, without
            // checking the entered data.
            case R.id.lt_main_title_right:
                //进行页面跳转
                navigateAfterAuth();
                break;
        }
    }


    /**
     * 进行页面跳转
     */
    private void navigateAfterAuth() {
        // Posted on every path, before the branch below, whether this was reached by a successful
        // submission or by skipping.
        EventBus.getDefault().post("getUserInfo");
        // For the "AtlasLogin" type, the login and registration screens are closed together with
        // this one, and no new screen is opened.
        if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(),"AtlasLogin")){
            EventBus.getDefault().post(new BaseEventBean<String>("beautyDetailDialog"));
            AppManager.getInstance().finishActivity(LoginPhoneActivity.class);
            AppManager.getInstance().finishActivity(RegisterActivity.class);
            AppManager.getInstance().finishActivity(InviteCodePhoneActivity.class);
            AppManager.getInstance().finishActivity(LoginActivity.class);
            IdentityAuthActivity.this.finish();
            return;
        }
        // Otherwise the stored login info decides: either open ChooseTypeActivity with
        // "loginType", or post a refresh event and return to MainActivity.
        if (SharedPreferenceTool.getInstance().getLoginInfo(this).isShowCustomizeCatalog()) {
            IntentTool.openActivityWithString(this, ChooseTypeActivity.class,"loginType");
        }
        else {
            //刷新首页
            EventBus.getDefault().post("RefreshChannelData");
            AppManager.getInstance().returnToActivity(MainActivity.class);
        }
    }

    /**
     * Navigates once the "idCard" request, the only one this screen sends, is accepted (code
     * 2000); a refused one shows the server's message and keeps the form.
     */
    @Override
    public void onSuccessMsg(int what, String which, Object bean, String tips) {
        super.onSuccessMsg(what, which, bean, tips);
        dismissProgressDialog();
        if (what != 2000) {
            ToastUtil.showShort(this, which);
            return;
        }
        //进行页面跳转
        navigateAfterAuth();
    }

    @BindView(R.id.login_identityname)
    EditText login_identityname;//姓名
    @BindView(R.id.login_identity)
    EditText login_identity;//身份证号

    @BindView(R.id.login_identity_btn)
    TextView login_identity_btn;//提交

    @BindView(R.id.uvt_count_tip)
    TextView uvt_count_tip;//uvt提示文字

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recomputed from both fields on each keystroke in either one, since a single watcher
            // serves both; text made only of spaces counts as content.
            boolean hasContent = true;
            if (TextUtils.isEmpty(login_identity.getText().toString())
                    || TextUtils.isEmpty(login_identityname.getText().toString())) {
                hasContent = false;
            }
            // Enabled state and styling change together, so the button's look matches whether a
            // click will be delivered.
            if (hasContent) {
                login_identity_btn.setEnabled(true);
                login_identity_btn.setTextColor(getResources().getColor(R.color.color_333333));
                login_identity_btn.setBackgroundResource(R.drawable.shape_ffd10a_corners5);
            } else {
                login_identity_btn.setEnabled(false);
                login_identity_btn.setTextColor(getResources().getColor(R.color.light_gray_text));
                login_identity_btn.setBackgroundResource(R.drawable.shape_e8e8e8_btn);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
