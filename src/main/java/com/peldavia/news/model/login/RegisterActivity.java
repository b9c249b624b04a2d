/*
 * Registers a new user by phone number, SMS code, password and an optional invite code. doOnClick
 * validates the inputs in order and hands them to the LoginPresenter. The presenter answers
 * through onSuccess with a result body or through onSuccessMsg with a code and message, and each
 * is dispatched on a request tag. A send-code request disables the send label until the reply; a
 * matching reply then starts a 90-second countdown that keeps the label disabled. A successful
 * registration stores the session and login info, broadcasts refresh events, and either opens
 * category selection or passes MainActivity and ShopWebActivity to AppManager's
 * finishOtherActivities.
 */
package com.peldavia.news.model.login;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.KeyBordUtil;
import com.velrano.util.tool.AppManager;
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
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.model.invite.InviteCodeDialog;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.shop.ShopWebActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：用户注册
 */
public class RegisterActivity extends CommonActivity {

    @BindView(R.id.register_phone)
    EditText register_phone;
    @BindView(R.id.register_sms_code)
    EditText register_sms_code;
    @BindView(R.id.register_pass)
    EditText register_pass;
    @BindView(R.id.register_otherInviteCode)
    EditText register_otherInviteCode;
    @BindView(R.id.login_choose)
    ImageView login_choose;
    @BindView(R.id.login_service)
    TextView login_service;
    @BindView(R.id.register_send)
    TextView register_send;

    /**
     * Agreement to the service terms starts as accepted; the login_choose toggle flips it, and
     * registration is refused while it is false.
     */
    private boolean agreed = true;

    /**
     * Replaced with a fresh map on every send-code tap, so parameters from an earlier request
     * never carry over.
     */
    private Map<String, Object> requestParams;

    /**
     * Runs for 90 seconds and ticks every second; while it runs, the send label shows the
     * remaining whole seconds followed by a localized suffix.
     */
    private CountDownTimer smsCountDownTimer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null checks guard against ticks that arrive after the views have been unbound.
            if (register_send != null) {
                register_send.setEnabled(false);
                // Integer division truncates, so for example 45300 ms left shows 45.
                register_send.setText(millisUntilFinished / 1000 + StringTool.getStringResource(RegisterActivity.this, R.string.register_sms_time_down));
                register_send.setTextColor(getResources().getColor(R.color.gray_c7c7c7));
            }
        }

        @Override
        public void onFinish() {
            if (register_send != null) {
                register_send.setEnabled(true);
                register_send.setText(StringTool.getStringResource(RegisterActivity.this, R.string.register_sms_code));
                register_send.setTextColor(getResources().getColor(R.color.blue_198CFC));
            }
        }
    };

    @Override
    public LoginPresenter createPresenter() {
        return createLoginPresenter();
    }

    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void initData() {
        // The toolbar is configured with a close icon rather than a back arrow.
        configureToolbar(R.id.toolbar_fixed, R.drawable.icon_close);
        //如果缓存的有其他人的邀请码（邀请链接 WakeUpActivity 保存），则自动填充到“邀请码”输入框中
        String code = UserCache.getOtherInviteCode(null);
        if (code != null) {
            register_otherInviteCode.setText(code);
        }
    }

    @OnClick({R.id.login_service, R.id.register_send, R.id.register_btn, R.id.login_choose})
    void doOnClick(View view) {
        // The phone text is read once, before the switch, because both the send and register
        // branches need it.
        String phone = register_phone.getText().toString();
        switch (view.getId()) {
            case R.id.register_send:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.input_phone));
                    return;
                }
                // Disabling the label before the request stops repeated taps from sending
                // duplicate codes; onSuccessMsg re-enables it only when the reply code is not
                // 2000.
                register_send.setEnabled(false);
                requestParams = new HashMap<>();
                requestParams.put("phone", phone);
                requestParams.put("smsType", SmsEnum.REGISTER.getSmsType());
                ((LoginPresenter) presenter).sendSmsCode(requestParams);
                break;
            case R.id.register_btn:
                String smsCode = register_sms_code.getText().toString();
                String password = register_pass.getText().toString();
                // Checks run in a fixed order (phone, then SMS code, then password, then
                // agreement), so the user sees one toast per tap, naming the first missing item.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.input_phone));
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.register_input_code));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.login_password_hint));
                    return;
                }

                if (!agreed) {
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.login_account_agreement));
                    return;
                }

                // An empty invite code is passed through unchanged; the invite code is the only
                // input here that is not checked.
                String inviteCode = register_otherInviteCode.getText().toString();

                // The progress dialog shown here is dismissed in onSuccess or onSuccessMsg, which
                // both call dismissProgressDialog for every tag.
                showProgressDialog();
                KeyBordUtil.hideSoftInput(register_otherInviteCode);
                ((LoginPresenter) presenter).registerByPhoneWithSim(phone, smsCode, password, inviteCode);
                break;
            case R.id.login_choose:
                // Toggles agreement and updates both the checkbox image and the terms link colour,
                // so the link's colour reflects the current choice.
                if (agreed) {
                    agreed = false;
                    login_choose.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_s_unagree));
                    login_service.setTextColor(getResources().getColor(R.color.color_FF2E58));
                } else {
                    agreed = true;
                    login_choose.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_s_agree));
                    login_service.setTextColor(getResources().getColor(R.color.color_1AB081));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from updating the label after the activity is
        // destroyed.
        smsCountDownTimer.cancel();
    }

    @Override
    public void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        dismissProgressDialog();
        // The switch matches the tag string, so a null tag would throw NullPointerException here.
        switch (tag) {
            case "regByPhone":
                ConfigSingleton.INSTANCE.trackEventApp(context, "register_success");
                LoginNewBean loginNewBean = (LoginNewBean) result;
                // The bean is marked with login type "Y" before it is persisted, so the saved
                // login info includes that flag.
                loginNewBean.setIsLoginType("Y");
                ConfigSingleton.INSTANCE.saveSid(loginNewBean.getSid());
                SharedPreferenceTool.getInstance().saveLoginInfo(RegisterActivity.this, loginNewBean);
                EventBus.getDefault().post("saveDeviceToken");
                EventBus.getDefault().post(new BaseEventBean<>("HumorReData"));
                // Registrations whose result asks for catalog customization go to
                // ChooseTypeActivity; all others post a channel refresh event instead.
                if (loginNewBean.isShowCustomizeCatalog()) {
                    IntentTool.openActivityWithString(this, ChooseTypeActivity.class, "loginType");
                } else {
                    EventBus.getDefault().post("RefreshChannelData");
                    AppManager.getInstance().finishOtherActivities(new Class[]{MainActivity.class, ShopWebActivity.class});
                }
                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object obj, String tag) {
        super.onSuccessMsg(code, msg, obj, tag);
        dismissProgressDialog();
        switch (tag) {
            case "regByPhone":
                // Code 5101 shows the server message in an InviteCodeDialog instead of a toast;
                // every other code shows a toast.
                if (code == 5101) {
                    InviteCodeDialog inviteCodeDialog = new InviteCodeDialog();
                    inviteCodeDialog.setTipText(msg);
                    inviteCodeDialog.show(getSupportFragmentManager(), "inviteCodeDialog");
                } else {
                    ToastUtil.showShort(this, msg);
                }

                // Any code other than 2000 is tracked as a failed registration, including 5101.
                if (2000 != code) {
                    ConfigSingleton.INSTANCE.trackEventApp(context, "register_fail");
                }
                break;
            case "sendSMSCode":
                // Only code 2000 starts the countdown; any other code re-enables the send label so
                // the user can retry at once.
                if (code != 2000) {
                    register_send.setEnabled(true);
                    ToastUtil.showShort(this, msg);
                } else {
                    smsCountDownTimer.start();
                    ToastUtil.showShort(this, StringTool.getStringResource(this, R.string.sms_success));
                }
                break;
        }
    }
}
