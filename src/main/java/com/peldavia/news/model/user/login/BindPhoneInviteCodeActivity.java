/*
 * Drives the bind-phone screen, which collects a phone number, an SMS code, a password typed twice
 * and an optional invite code. It checks these locally and passes them to
 * BindPhoneInviteCodePresenter, which makes the network calls and answers through the contract's
 * View methods. The presenter calls startCountDown after an SMS is sent and showUserInfo after a
 * bind succeeds and user info is fetched. Both showUserInfo and a back press route the user
 * onward: they finish when the login type is "AtlasLogin", open ChooseTypeActivity when the login
 * bean asks for a custom catalog, and otherwise refresh channels and close the activity stack. A
 * 90-second timer keeps the SMS button disabled between sends.
 */
package com.peldavia.news.model.user.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.MD5Tool;
import com.peldavia.news.R;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.config.SmsEnum;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.user.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */

public class BindPhoneInviteCodeActivity extends CommonActivity implements BindPhoneInviteCodeContract.View {

    /**
     * These fields are set by BindPhoneInviteCodeActivity_ViewBinding and set back to null by its
     * unbind, so code that may run later, such as the timer callbacks, must check them for null.
     */
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_get_sms_code)
    TextView tv_get_sms_code;
    @BindView(R.id.edt_sms_code)
    EditText edt_sms_code;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_pwd_again)
    EditText edt_pwd_again;
    @BindView(R.id.edt_invitecode)
    EditText edt_invitecode;

    @Override
    public BasePresenter createPresenter() {
        // This activity is passed to the presenter twice, once as the contract view and once as
        // the base view, so both of the presenter's callback paths reach this screen.
        return newPresenter();
    }

    public BindPhoneInviteCodePresenter newPresenter(){
        return new BindPhoneInviteCodePresenter(this, this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_bind_phone_invitecode;
    }

    @Override
    public void initData() {
        configureToolbar(R.id.toolbar_fixed, R.drawable.icon_close);

        // A cached invite code is prefilled; when the cache returns null the field keeps its
        // layout text.
        String inviteCode = UserCache.getOtherInviteCode(null);
        if (inviteCode != null) {
            edt_invitecode.setText(inviteCode);
        }
    }

    /**
     * Each button's tracking event is sent after its action is called, so it fires even when local
     * validation stops the request.
     */
    @OnClick({R.id.tv_get_sms_code, R.id.tv_confirm})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms_code:// 获取验证码
                sendSmsCode();
                TrackUtils.trackEventWithParam("sms_code_event","click_source","绑定手机");
                break;
            case R.id.tv_confirm:// 绑定手机号
                submitBind();
                TrackUtils.trackEventWithParam("login_event","bind_phone_ui","绑定手机界面->绑定手机");
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        // Only emptiness is checked here; any non-empty text, such as "12", goes to the server.
        String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.bind_tel_input_phone_tip);
            return;
        }
        ((BindPhoneInviteCodePresenter) presenter).sendSmsCode(phone, SmsEnum.BOUNDPHONE.getSmsType());
    }

    /**
     * The checks run in order: phone, SMS code, password, repeated password, then match. The first
     * failure shows its own toast and returns, so only one message appears at a time.
     */
    private void submitBind() {
        String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.bind_tel_input_phone_tip);
            return;
        }
        String smsCode = edt_sms_code.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(R.string.bind_tel_input_smscode_tip);
            return;
        }
        String pwd = edt_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(R.string.bind_tel_input_pwd_tip);
            return;
        }
        String pwdAgain = edt_pwd_again.getText().toString();
        if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtils.show(R.string.bind_tel_input_pwd_again_tip);
            return;
        }
        // TextUtils.equals compares the text content, so "abc1" against "abc2" shows the mismatch
        // tip and nothing is sent.
        if (!TextUtils.equals(pwd, pwdAgain)) {
            ToastUtils.show(R.string.bind_tel_input_pwd_diff_tip);
            return;
        }
        // The comparison above uses the plain text, and only the MD5 hash is passed on to the
        // presenter as the password.
        pwd = MD5Tool.md5(pwd); // md5加密
        // The invite code is optional and is not checked; an empty string is sent as it is.
        String inviteCode = edt_invitecode.getText().toString();
        ((BindPhoneInviteCodePresenter) presenter).bindPhone(phone, smsCode, pwd, inviteCode);
    }

    @Override
    public void onBackPressed() {
        // 返回键
        super.onBackPressed();
        // The getUserInfo event is posted on every back press, before the routing branch, whatever
        // route is then taken.
        EventBus.getDefault().post("getUserInfo");
        // This routing matches the non-"none" branch of showUserInfo, so leaving with back ends up
        // in the same place as a completed bind.
        if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(),"AtlasLogin")){
            finish();
        }else if (UserUtils.getLoginBean().isShowCustomizeCatalog()) {
            IntentTool.openActivityWithString(BindPhoneInviteCodeActivity.this, ChooseTypeActivity.class, "loginType");
        } else {
            EventBus.getDefault().post("refresh_channel_data");
            UserUtils.finishActivitiesExcept();
        }
    }

    /**
     * These overrides only delegate, and through them the activity meets the contract's loading
     * methods with the base screen's behaviour.
     */
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * The timer runs 90_000 ms in ticks of 1_000 ms, and the label shows whole seconds. For
     * example, 89_400 ms left shows "89s". The null checks cover ticks that arrive after the views
     * are unbound.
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
                tv_get_sms_code.setText(ResUtils.getString(R.string.bind_tel_get_sms_code));
            }
        }
    };

    @Override
    public void startCountDown() {
        // The presenter calls this only after a successful SMS send, so a failed send leaves the
        // button usable.
        countDownTimer.start();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // A null result leaves the user on this screen with no routing.
        if (userInfoBean == null)return;
        // Only an exact "none" auth state takes the short path. Any other value, including null,
        // goes to the same three-way routing as a back press.
        if (TextUtils.equals("none", userInfoBean.getRealAuthState())) {
            EventBus.getDefault().post("refresh_channel_data");
            UserUtils.finishActivitiesExcept();
        } else {
            EventBus.getDefault().post("getUserInfo");
            if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(),"AtlasLogin")){
                finish();
            }else if (UserUtils.getLoginBean().isShowCustomizeCatalog()) {
                IntentTool.openActivityWithString(BindPhoneInviteCodeActivity.this, ChooseTypeActivity.class, "loginType");
            }else{
                EventBus.getDefault().post("refresh_channel_data");
                UserUtils.finishActivitiesExcept();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from reaching this screen once it is destroyed.
        countDownTimer.cancel();
    }
}
