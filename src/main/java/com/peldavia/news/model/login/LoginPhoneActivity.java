/*
 * Phone-number login screen. initData sets up the toolbar and text watchers, and onClick checks
 * that the account and password are not empty before handing the phone and hashed password to
 * LoginPresenter. Results come back through onSuccessMsg, which shows the message and records a
 * failure event, or through onSuccess, which stores the session, posts EventBus events and closes
 * screens. The progress dialog opened before the request is dismissed in both callbacks. Other
 * taps open the register or forgot-password screens.
 */
package com.peldavia.news.model.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.KeyBordUtil;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.MD5Tool;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.forget.ForgetActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.shop.ShopWebActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**   登录页面
 */
public class LoginPhoneActivity extends CommonActivity implements View.OnClickListener {

    @BindView(R.id.login_btn)
    TextView login_btn;

    @BindView(R.id.login_account)
    EditText login_account;

    @BindView(R.id.login_password)
    EditText login_password;



    /**
     * Butter Knife routes only login_btn and login_daftar here; initData also passes this activity
     * to configureToolbarTextAction as a listener, so the switch lists other ids as well.
     */
    @OnClick({R.id.login_btn, R.id.login_daftar})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lt_main_title_right:
                IntentTool.openActivity(this, ForgetActivity.class);
                break;
            case R.id.login_btn:
                String acc = login_account.getText().toString();
                String pass = login_password.getText().toString();
                // The checks run in order, so with both fields empty only the account message
                // shows and no request is sent.
                if (TextUtils.isEmpty(acc)) {
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.login_account_nonull));
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.pass_no_null));
                    return;
                }
                // The dialog is shown before the request, and both onSuccessMsg and onSuccess
                // dismiss it.
                showProgressDialog();
                KeyBordUtil.hideSoftInput(login_account);
                Map<String, Object> map = new HashMap<>();
                map.put("phone", acc);
                // The server gets MD5Tool.md5 of the typed password, not the text itself, while
                // the phone goes as typed.
                map.put("password", MD5Tool.md5(pass));
                ((LoginPresenter) presenter).registerByPhone(map);
                break;
            case R.id.login_daftar:
                IntentTool.openActivity(this, RegisterActivity.class);
                break;
            case R.id.login_forget_password:
                IntentTool.openActivity(this, ForgetActivity.class);
                break;
        }
    }

    /**
     * onClick casts presenter to LoginPresenter, so this must keep returning one.
     */
    @Override
    public BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {
        configureToolbarTextAction(R.id.toolbar_fixed, R.drawable.icon_close, 0, StringTool.getStringResource(this, R.string.lupa_password_tip),this);

        // Both fields share the same watcher instance.
        login_account.addTextChangedListener(textWatcher);
        login_password.addTextChangedListener(textWatcher);

    }



    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mPassword = login_password.getText().toString();
            String mAccount = login_account.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * An id of 2000 takes the success branch and shows a fixed toast; any other id shows the
     * server's msg and records a login_fail event.
     */
    @Override
    public void onSuccessMsg(int id, String msg) {
        super.onSuccessMsg(id, msg);
        dismissProgressDialog();

        if (2000 != id) {
            ToastUtil.showShort(this, msg);
            ConfigSingleton.INSTANCE.trackEventApp(context, "login_fail");
        } else {
            ToastUtil.showShort(this, "登录成功");
        }
    }

    @Override
    public void onSuccess(Object info, String resType) {
        super.onSuccess(info, resType);
        dismissProgressDialog();

        ConfigSingleton.INSTANCE.trackEventApp(context, "login_success");
        //保存sid
        LoginNewBean bean = (LoginNewBean) info;
        // The flag is set before saving, so the stored login info carries Y; the sid also goes to
        // ConfigSingleton.
        bean.setIsLoginType("Y");
        ConfigSingleton.INSTANCE.saveSid(bean.getSid());
        SharedPreferenceTool.getInstance().saveLoginInfo(this, bean);
        //保存token推送用户id
        EventBus.getDefault().post("saveDeviceToken");
        EventBus.getDefault().post(new BaseEventBean("HumorReData"));
        // The AtlasLogin path posts the album dialog and a channel refresh, then returns to the
        // main or shop screens without offering the catalog choice.
        if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(),"AtlasLogin")){
                        //弹出美女相册
            EventBus.getDefault().post(new BaseEventBean("beautyDetailDialog"));

            //不显示品类，直接首页刷新新闻列表
            EventBus.getDefault().post("RefreshChannelData");
            finish();
            AppManager.getInstance().finishAllExcept(MainActivity.class,ShopWebActivity.class);
        }else {
            // This screen closes on both paths, so it is gone by the time ChooseTypeActivity
            // opens.
            finish();
            if (bean.isShowCustomizeCatalog()) {
                //显示品类
                IntentTool.openActivityWithString(this, ChooseTypeActivity.class, "loginType");
            } else {
                AppManager.getInstance().finishAllExcept(MainActivity.class,ShopWebActivity.class);
            }
        }
    }
}
