/*
 * Runs the password-reset screen. It has no presenter of its own: it uses SimplePresenter's
 * httpApi and subscribe to send requests directly from the activity. Requesting a code sends the
 * RESTPASSWORD SMS type and, on success, starts a 90-second button countdown. Submitting sends the
 * phone, the code and the MD5 of the new password, and the LoginNewBean it gets back is treated as
 * a fresh login by onLoginSuccess, which stores it and routes the user.
 */
package com.peldavia.news.model.user.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.MD5Tool;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.config.SmsEnum;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.user.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
    找回密码Activity
 */
public class ForgetPwdActivity extends CommonActivity {

    /**
     * These fields are bound and unbound by ForgetPwdActivity_ViewBinding, so code that may run
     * later must allow for null.
     */
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_sms_code)
    EditText edt_sms_code;
    @BindView(R.id.tv_get_sms_code)
    TextView tv_get_sms_code;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_pwd_again)
    EditText edt_pwd_again;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public SimplePresenter newPresenter() {
        // SimplePresenter here only supplies subscribe and httpApi to this activity's own request
        // methods.
        return new SimplePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        configureToolbar(R.id.toolbar_fixed, R.drawable.icon_back_left);
    }

    @OnClick({R.id.tv_get_sms_code, R.id.tv_commit})
    void doOnClick(View view) {
        // The phone check runs before the switch, so both buttons need a phone before anything
        // else is checked.
        String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.register_input_phone_tip);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_sms_code:// 获取验证码
                sendSmsCode(phone);
                TrackUtils.trackEventWithParam("sms_code_event","click_source","忘记密码");
                break;

            case R.id.tv_commit:// 提交
                // The checks run in order: code, password, repeated password, then match. The
                // first failure shows its toast and returns.
                String smsCode = edt_sms_code.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(R.string.register_input_smscode_tip);
                    return;
                }
                String pwd = edt_pwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(R.string.register_input_pwd_tip);
                    return;
                }
                String pwdAgain = edt_pwd_again.getText().toString();
                if (TextUtils.isEmpty(pwdAgain)) {
                    ToastUtils.show(R.string.register_input_pwd_again_tip);
                    return;
                }
                // The two plain-text entries must be equal; for example, "abc1" against "abc2"
                // stops the submit here.
                if (!TextUtils.equals(pwd, pwdAgain)) {
                    ToastUtils.show(R.string.register_input_pwd_diff_tip);
                    return;
                }

                // The plain password is passed here, and resetPassword hashes it before it is
                // sent.
                resetPassword(phone, smsCode, pwd);
                TrackUtils.trackEventWithParam("login_event","forget_pwd_ui","忘记密码界面->找回密码");
                break;
        }
    }

    /* 发送验证码 */
    private void sendSmsCode(String phone) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The RESTPASSWORD type separates this send from the bind screen's BOUNDPHONE send.
        map.put("smsType", SmsEnum.RESTPASSWORD.getSmsType());
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.getSmsCode(JSONNetData.create(map)),
                new ZebraSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        TrackUtils.trackEventWithParam("sms_code_event","send_source","忘记密码");
                        ForgetPwdActivity.this.hideLoading();
                        ToastUtils.show(R.string.register_smscode_send);
                        // The countdown starts only after a successful send, so a failure leaves
                        // the button enabled.
                        countDownTimer.start();
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        ForgetPwdActivity.this.hideLoading();
                        ToastUtils.show(msg);
                    }
                });
    }

    // 重置密码
    private void resetPassword(String phone, String smsCode, String pwd) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("smsCode", smsCode);
        // Only the MD5 hash of the new password is put in the request.
        map.put("password", MD5Tool.md5(pwd));
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.forgetPassword(JSONNetData.create(map)),
                new ZebraSubscriber<LoginNewBean>() {
                    @Override
                    public void onSuccess(LoginNewBean loginNewBean) {
                        TrackUtils.trackEventWithParam("login_event","update_pwd_success","找回密码成功");
                        ForgetPwdActivity.this.hideLoading();
                        ToastUtils.showLong(R.string.forgetpwd_success);
                        // A successful reset logs the user in using the returned bean.
                        ForgetPwdActivity.this.onLoginSuccess(loginNewBean);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        ForgetPwdActivity.this.hideLoading();
                        ToastUtils.showLong(msg);
                    }
                });
    }

    public void onLoginSuccess(LoginNewBean loginNewBean) {
        // A null bean stops here, so the user stays on this screen after the success toast.
        if (loginNewBean == null){
            return;
        }
        // The login type "tel" and the "Y" flag are set before the bean is stored, so later
        // readers of the login bean see them.
        UserCache.setLoginType("tel");
        loginNewBean.setIsLoginType("Y");
        UserUtils.setLoginBean(loginNewBean);
        EventBus.getDefault().post("saveDeviceToken");
        // "AtlasLogin" closes this screen and both login screens. Otherwise, a custom catalog
        // opens ChooseTypeActivity, and any other case refreshes channels and closes the activity
        // stack.
        if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(),"AtlasLogin")){
            EventBus.getDefault().post(new BaseEventBean<String>("beautyDetailDialog"));
            EventBus.getDefault().post("refresh_channel_data");
            finish();
            //关闭登录页面
            AppManager.getInstance().finishActivity(LoginPhoneActivity.class);
            AppManager.getInstance().finishActivity(LoginActivity.class);
        }else if (loginNewBean.isShowCustomizeCatalog()){
            // 跳转专栏选择页
            IntentTool.openActivityWithString(ForgetPwdActivity.this, ChooseTypeActivity.class, "loginType");
        }else{
            EventBus.getDefault().post("refresh_channel_data");
            UserUtils.finishActivitiesExcept();
        }
    }

    /**
     * The timer runs 90 seconds in one-second ticks, showing whole seconds left; for example,
     * 45_800 ms left shows "45s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(90_000, 1_000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_sms_code != null) {
                tv_get_sms_code.setEnabled(false);
                tv_get_sms_code.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tv_get_sms_code != null) {
                tv_get_sms_code.setEnabled(true);
                // When the timer finishes, the button is enabled again and its original label is
                // restored.
                tv_get_sms_code.setText(ResUtils.getString(R.string.register_get_sms_code));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from reaching this screen after it is
        // destroyed.
        countDownTimer.cancel();
    }
}
