/*
 * Phone registration screen: it checks the form fields, asks the presenter to send an SMS code or
 * submit the registration, and reacts to the presenter's callbacks through RegisterContract.View.
 * A click reaches doOnClick, which calls requestSmsCode or doRegister; these read the bound fields
 * and, once every check passes, call RegisterPresenter. The presenter later calls startCountDown
 * after a code is sent, showInviteCodeDialog on one failure code, or onRegisterSuccess with the
 * login data. The countdown timer is shared by startCountDown, its own ticks and onDestroy.
 */
package com.peldavia.news.model.user.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.MD5Tool;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.config.SmsEnum;
import com.peldavia.news.model.adv.TuiaAdvService;
import com.peldavia.news.model.invite.InviteCodeDialog;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.user.UserUtils;
import com.peldavia.news.model.setting.PrivacyActivity;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends CommonActivity implements RegisterContract.View {

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_sms_code)
    EditText edt_sms_code;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_pwd_again)
    EditText edt_pwd_again;
    @BindView(R.id.edt_invitecode)
    EditText edt_invitecode;
    @BindView(R.id.tv_get_sms_code)
    TextView tv_get_sms_code;
    @BindView(R.id.ckb_agree)
    CheckBox ckb_agree;

    /**
     * Counts down 90 seconds in one-second ticks, disabling the SMS button and showing the seconds
     * left; integer division means 45300 ms left shows "45s". The null checks cover ticks that
     * arrive after the binding's unbind has cleared tv_get_sms_code.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {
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
                tv_get_sms_code.setText(ResUtils.getString(R.string.register_get_sms_code));
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * This activity is passed as both the contract view and the base view, so presenter callbacks
     * land on the methods below.
     */
    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        configureToolbar(R.id.toolbar_fixed, R.drawable.icon_back_left);
        //如果缓存的有其他人的邀请码，则自动填充到“邀请码”输入框中
        String code = UserCache.getOtherInviteCode(null);
        if (code != null) {
            edt_invitecode.setText(code);
        }
    }

    @OnClick({R.id.tv_get_sms_code, R.id.tv_register, R.id.tv_privacy})
    void doOnClick(View view) {
        // Each branch runs its action first and then logs its tracking event, so the event is
        // logged even when validation stops the action early.
        switch (view.getId()) {
            case R.id.tv_get_sms_code:
                requestSmsCode();
                TrackUtils.trackEventWithParam("sms_code_event","click_source", "手机注册");
                break;
            case R.id.tv_register:
                doRegister();
                TrackUtils.trackEventWithParam("login_event", "register_ui", "注册界面->注册");
                break;
            case R.id.tv_privacy:
                IntentTool.openActivity(this, PrivacyActivity.class);
                TrackUtils.trackEventWithParam("login_event", "register_ui", "注册界面->用户隐私条款");
                break;
        }
    }

    /**
     * Only an empty phone is rejected here; the countdown starts only after the server confirms
     * the send, so a failed request leaves the button usable.
     */
    private void requestSmsCode() {
        String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.register_input_phone_tip);
            return;
        }
        ((RegisterPresenter) presenter).sendSmsCode(phone, SmsEnum.REGISTER.getSmsType());
    }

    /**
     * Checks run in this order: phone, SMS code, password, repeat, equality, agreement. The first
     * failure shows its tip and returns, so each click shows at most one tip. The invite code is
     * optional and is passed even when empty. The password is handed over already MD5-hashed, and
     * the presenter hashes it once more.
     */
    private void doRegister() {
        //验证手机号
        String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.register_input_phone_tip);
            return;
        }
        //验证短信验证码
        String sms_code = edt_sms_code.getText().toString();
        if (TextUtils.isEmpty(sms_code)) {
            ToastUtils.showShort(R.string.register_input_smscode_tip);
            return;
        }
        //验证密码
        String pwd = edt_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(R.string.register_input_pwd_tip);
            return;
        }
        //验证重复密码
        String pwd_again = edt_pwd_again.getText().toString();
        if (TextUtils.isEmpty(pwd_again)) {
            ToastUtils.showShort(R.string.register_input_pwd_again_tip);
            return;
        }
        if (!TextUtils.equals(pwd, pwd_again)) {
            ToastUtils.showShort(R.string.register_input_pwd_diff_tip);
            return;
        }

        //验证同意协议
        if (!ckb_agree.isChecked()){
            ToastUtils.showLong(R.string.register_must_agreement);
            return;
        }

        //对密码加密
        String md5_pwd = MD5Tool.md5(pwd);
        //邀请码
        String invite_code = edt_invitecode.getText().toString();

        ((RegisterPresenter) presenter).register(phone, sms_code, md5_pwd, invite_code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks once the screen is gone, instead of letting the timer run
        // out its 90 seconds.
        countDownTimer.cancel();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void startCountDown() {
        countDownTimer.start();
    }

    @Override
    public void showInviteCodeDialog(String desc) {
        InviteCodeDialog dialog = new InviteCodeDialog();
        // desc is the server's failure message that the presenter passes in.
        dialog.setTipText(desc);
        dialog.show(getSupportFragmentManager(), "inviteCodeDialog");
    }

    @Override
    public void onRegisterSuccess(LoginNewBean bean) {
        /**
         * 注册登录成功，获取到当前用户的登录信息；
         * 存储到用户缓存中；
         */
        if (bean == null) return;

        //存储用户信息
        bean.setIsLoginType("Y");
        // The bean is marked with "Y" and stored before registration is reported and the follow-up
        // events are posted.
        UserUtils.setLoginBean(bean);

        //注册成功上报
        TuiaAdvService.startAction(this, 3);
        EventBus.getDefault().post("saveDeviceToken");
        EventBus.getDefault().post(new BaseEventBean<>("HumorReData"));

        // The first branch opens the catalog choice screen with "loginType" as its extra. The
        // second posts a channel refresh and closes the other activities.
        if (bean.isShowCustomizeCatalog()) {
            //需要喜好选择
            IntentTool.openActivityWithString(this, ChooseTypeActivity.class, "loginType");
        } else {
            //注册登录成功刷新
            EventBus.getDefault().post("refresh_channel_data");
            //不需要喜好选择
            UserUtils.finishActivitiesExcept();
        }
    }
}
