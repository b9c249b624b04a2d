/*
 * Resets a forgotten password by phone and SMS code, then logs the user in with the returned
 * account. The user enters a phone number and asks for a code through LoginPresenter.sendSmsCode.
 * The send button stays disabled while that request is pending and during a 90 second countdown.
 * Next validates the code and the two password entries, then sends the phone, the code and the MD5
 * of the password through resetPassword. Replies arrive tagged "sendSMSCode" or "resetPasswd". A
 * "resetPasswd" success saves the session and login info, posts EventBus events, and routes onward
 * depending on how login started.
 */
package com.peldavia.news.model.forget;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.MD5Tool;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.config.SmsEnum;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.login.LoginPhoneActivity;
import com.peldavia.news.model.login.LoginPresenter;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：忘记密码
 * <br>
 */
public class ForgetActivity extends CommonActivity {


    @BindView(R.id.activity_forget_edit) EditText activity_forget_edit;//输入账号
    @BindView(R.id.forget_sms_code) EditText forget_sms_code;//输入验证码
    @BindView(R.id.register_send) TextView register_send;//发送验证码
    @BindView(R.id.update_password) EditText update_password;//输入密码
    @BindView(R.id.update_com_password) EditText update_com_password;//再次输入密码
    @BindView(R.id.textView) TextView textView;

    /**
     * phone is read again from the input on every click; neither button uses an older value.
     */
    private String phone;

    /**
     * The countdown lasts 90 s with 1 s ticks; with 89,500 ms left, integer division shows 89
     * followed by the countdown suffix. The null checks cover ticks that arrive after the views
     * are released.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (register_send != null) {
                register_send.setText((millisUntilFinished / 1000) + StringTool.getStringResource(ForgetActivity.this, R.string.register_sms_time_down));
                register_send.setTextColor(getResources().getColor(R.color.gray_c7c7c7));
            }
        }

        @Override
        public void onFinish() {
            if (register_send != null) {
                // Only the finish callback re-enables sending; ticks change just the text and
                // colour.
                register_send.setEnabled(true);
                register_send.setText(StringTool.getStringResource(ForgetActivity.this, R.string.register_sms_code));
                register_send.setTextColor(getResources().getColor(R.color.blue_198CFC));
            }
        }
    };

    @Override
    public Object getContentLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void initData() {
        configureToolbar(R.id.toolbar_fixed, R.drawable.icon_close);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.register_send, R.id.forget_next_btn})
    void doOnClick(View v) {
        phone = activity_forget_edit.getText().toString();
        String sms_code;
        // An empty phone blocks both buttons, so this check comes before the dispatch on view id.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(ForgetActivity.this, StringTool.getStringResource(ForgetActivity.this, R.string.input_phone_string));
            return;
        }
        switch (v.getId()) {
            case R.id.register_send:
                // The button is disabled before the request so that repeat taps cannot send
                // duplicates; onSuccessMsg re-enables it on failure, or the countdown does on
                // finish.
                register_send.setEnabled(false);

                Map<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("smsType", SmsEnum.RESTPASSWORD.getSmsType());
                ((LoginPresenter) presenter).sendSmsCode(params);
                break;
            case R.id.forget_next_btn:
                // The progress dialog appears before validation, so each failed check below must
                // dismiss it before returning.
                showProgressDialog();
                sms_code = forget_sms_code.getText().toString();
                if (TextUtils.isEmpty(sms_code)) {
                    ToastUtil.showShort(ForgetActivity.this, StringTool.getStringResource(ForgetActivity.this, R.string.register_input_code));
                    dismissProgressDialog();
                    return;
                }
                String newPass = update_password.getText().toString();
                String newPass_two = update_com_password.getText().toString();
                if (TextUtils.isEmpty(newPass)) {
                    ToastUtil.showShort(ForgetActivity.this, StringTool.getStringResource(ForgetActivity.this, R.string.pass_no_null));
                    dismissProgressDialog();
                    return;
                } else if (TextUtils.isEmpty(newPass_two)) {
                    ToastUtil.showShort(ForgetActivity.this, StringTool.getStringResource(ForgetActivity.this, R.string.pass_two_no_null));
                    dismissProgressDialog();
                    return;
                } else if (!TextUtils.equals(newPass_two, newPass)) {
                    ToastUtil.showShort(ForgetActivity.this, StringTool.getStringResource(ForgetActivity.this, R.string.two_no_str));
                    dismissProgressDialog();
                    return;
                }
                // The dialog is shown again right before the request; onSuccess or onSuccessMsg
                // dismisses it when the reply arrives.
                showProgressDialog();
                Map<String, Object> params2 = new HashMap<>();
                params2.put("phone", phone);
                params2.put("smsCode", sms_code);
                // The new password passes through MD5Tool.md5 before it is put into the request.
                params2.put("password", MD5Tool.md5(newPass));
                ((LoginPresenter) presenter).resetPassword(params2);
                break;
        }
    }

    @Override
    public void onSuccessMsg(int statusCode, String msg, Object data, String type) {
        // The base handler runs first, then the dialog is dismissed for every reply type.
        super.onSuccessMsg(statusCode, msg, data, type);
        dismissProgressDialog();
        switch (type) {
            // A status reply to the reset is only shown as a toast; the screen stays open.
            case "resetPasswd":
                ToastUtil.showShort(ForgetActivity.this, msg);
                break;
            case "sendSMSCode": //验证码发送
                // 2000 is treated as a sent code and starts the countdown; any other code
                // re-enables the button and shows the server message.
                if (statusCode != 2000) {
                    register_send.setEnabled(true);
                    ToastUtil.showShort(ForgetActivity.this, msg);
                } else {
                    countDownTimer.start();
                    ToastUtil.showShort(ForgetActivity.this, StringTool.getStringResource(ForgetActivity.this, R.string.sms_success));
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String type) {
        super.onSuccess(data, type);
        dismissProgressDialog();
        switch (type) {
            case "resetPasswd":
                // The reset reply is read as a LoginNewBean and marked logged in with "Y" before
                // it is saved.
                LoginNewBean userInfoList = (LoginNewBean) data;
                userInfoList.setIsLoginType("Y");
                // The session id is saved before the login info and the events, so listeners see
                // the new session.
                ConfigSingleton.INSTANCE.saveSid(userInfoList.getSid());
                SharedPreferenceTool.getInstance().saveLoginInfo(ForgetActivity.this, userInfoList);
                EventBus.getDefault().post("saveDeviceToken");
                // When login began from the "AtlasLogin" flow, this screen and both login screens
                // are closed to return to where login started. Otherwise the user goes to
                // ChooseTypeActivity if the account asks for catalog customization, or back to
                // MainActivity.
                if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(), "AtlasLogin")) {
                    EventBus.getDefault().post(new BaseEventBean("beautyDetailDialog"));
                    EventBus.getDefault().post("RefreshChannelData");
                    ForgetActivity.this.finish();
                    AppManager.getInstance().finishActivity(LoginPhoneActivity.class);
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                } else {
                    if (userInfoList.isShowCustomizeCatalog()) {
                        IntentTool.openActivityWithString(ForgetActivity.this, ChooseTypeActivity.class, "loginType");
                    } else {
                        AppManager.getInstance().backToActivity(MainActivity.class);
                    }

                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the activity is destroyed.
        countDownTimer.cancel();
    }


}
