/*
 * Screen for binding a phone number to the account, with an optional invite code, through a
 * UserPresenter. The send-code tap validates the phone, disables the button and requests an SMS
 * code. The submit tap validates the phone and the matching passwords, then sends phone, SMS code,
 * hashed password and invite code to bindPhone. Presenter results arrive in onSuccess by tag,
 * which either starts the 90-second resend countdown or, after binding, loads user info and
 * navigates. onSuccessMsg toasts every message and re-enables sending when an SMS request fails.
 */
package com.peldavia.news.model.invite;

import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.config.SmsEnum;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.shop.ShopWebActivity;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.user.UserPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀請碼页面InviteCodePhoneActivity
 */

public class InviteCodePhoneActivity extends CommonActivity implements View.OnClickListener {

    @BindView(R.id.login_account)
    EditText login_account;
    @BindView(R.id.login_invitecode)
    EditText login_invitecode;
    @BindView(R.id.register_sms_code)
    EditText register_sms_code;
    @BindView(R.id.register_send)
    TextView register_send;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.login_password)
    EditText login_password;
    @BindView(R.id.login_password_agina)
    EditText login_password_agina;

    /**
     * 90000 ms in total with a tick every 1000 ms, so the label counts down from about 90 seconds;
     * e.g. millisUntilFinished 45300 shows 45 followed by the countdown text.
     */
    private CountDownTimer smsCountDownTimer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check guards ticks arriving after the binder has nulled the field.
            if (register_send != null) {
                register_send.setEnabled(false);
                register_send.setText((millisUntilFinished / 1000) + StringTool.getString(InviteCodePhoneActivity.this, R.string.register_sms_time_down));
                register_send.setTextColor(getResources().getColor(R.color.gray_c7c7c7));
            }
        }

        @Override
        public void onFinish() {
            if (register_send != null) {
                // The send button normally comes back here, when the countdown ends after a
                // successful request.
                register_send.setEnabled(true);
                register_send.setText(StringTool.getString(InviteCodePhoneActivity.this, R.string.register_sms_code));
                register_send.setTextColor(getResources().getColor(R.color.blue_198CFC));
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return createUserPresenter();
    }

    public UserPresenter createUserPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.fragment_invitecode;
    }

    @Override
    public void initData() {
        initToolbarIcon(R.id.toolbar_fixed, R.drawable.icon_close);
        login_account.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
        login_invitecode.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
        register_sms_code.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
        login_password.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
        login_password_agina.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
    }

    @Override
    @OnClick({R.id.login_btn, R.id.register_send})
    public void onClick(View v) {
        // Read before the switch because both branches need the phone number.
        String phone = login_account.getText().toString();

        switch (v.getId()) {
            case R.id.register_send:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, StringTool.getString(this, R.string.input_phone));
                    return;
                }
                showProgressDialog();
                // Stays disabled until either the countdown ends or onSuccessMsg reports a failed
                // send, which blocks repeat requests while one is pending.
                register_send.setEnabled(false);

                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("smsType", SmsEnum.BOUNDPHONE.getSmsType());
                ((UserPresenter) presenter).sendSmsCode(map);
                break;
            case R.id.login_btn:
                // The invite and SMS codes are not checked here; empty strings are sent as they
                // are.
                String inviteCode = login_invitecode.getText().toString();
                String smsCode = register_sms_code.getText().toString();
                String password = login_password.getText().toString();
                String password_agina = login_password_agina.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, StringTool.getString(this, R.string.login_account_nonull));
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(this, "请输入密码");
                    return;
                } else if (TextUtils.isEmpty(password_agina)) {
                    ToastUtil.showToast(this, "请再次输入密码");
                    return;
                } else if (!TextUtils.equals(password_agina, password)) {
                    ToastUtil.showToast(this, "两次输入密码不一致");
                    return;
                }
                showProgressDialog();
                KeyBordUtil.hideKeyboard(login_password_agina);
                Map<String, Object> bindMap = new HashMap<>();
                bindMap.put("phone", phone);
                bindMap.put("smsCode", smsCode);
                // Only the MD5Tool hash of the password leaves the screen; the confirmation copy
                // is used for the comparison alone.
                bindMap.put("password", MD5Tool.md5(password));
                bindMap.put("otherInviteCode", inviteCode);
                ((UserPresenter) presenter).bindPhone(bindMap);

                break;
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        dismissProgressDialog();

        // tag identifies which request succeeded; an unmatched tag does nothing beyond closing the
        // progress dialog.
        switch (tag) {
            case "bindPhone":
                ((UserPresenter) presenter).loadUserInfo(null);
                break;
            case "getUserInfo":
                UserInfoBean userInfo = (UserInfoBean) data;
                // A real-auth state of "none" refreshes channel data and closes every activity
                // except MainActivity and ShopWebActivity, skipping the catalog choice.
                if (TextUtils.equals("none", userInfo.getRealAuthState())) {
                    EventBus.getDefault().post("RefreshChannelData");
                    AppManager.getInstance().finishAllExcept(new Class[]{MainActivity.class, ShopWebActivity.class});
                } else {
                    EventBus.getDefault().post("getUserInfo");
                    // Otherwise there are three outcomes. For the "AtlasLogin" login type the
                    // screen just closes. When the stored login info asks for a custom catalog,
                    // ChooseTypeActivity opens. In every other case the channels refresh and only
                    // the main activities are kept.
                    if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(), "AtlasLogin")) {
                        finish();
                    } else {
                        if (SharedPreferenceTool.getInstance().getLoginInfo(this).isShowCustomizeCatalog()) {
                            IntentTool.openActivityWithString(InviteCodePhoneActivity.this, ChooseTypeActivity.class, "loginType");
                        } else {
                            EventBus.getDefault().post("RefreshChannelData");
                            AppManager.getInstance().finishAllExcept(new Class[]{MainActivity.class, ShopWebActivity.class});
                        }
                    }
                }
                break;
            case "sendSMSCode":
                // The countdown starts only once the server confirms the send, so the button stays
                // disabled from the tap until then.
                smsCountDownTimer.start();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the base back handling first; the user-info event and the routing below still
        // follow it and mirror the non-"none" branch of the "getUserInfo" case.
        super.onBackPressed();
        EventBus.getDefault().post("getUserInfo");
        if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(), "AtlasLogin")) {
            finish();
        } else {
            if (SharedPreferenceTool.getInstance().getLoginInfo(this).isShowCustomizeCatalog()) {
                IntentTool.openActivityWithString(InviteCodePhoneActivity.this, ChooseTypeActivity.class, "loginType");
            } else {
                EventBus.getDefault().post("RefreshChannelData");
                AppManager.getInstance().finishAllExcept(new Class[]{MainActivity.class, ShopWebActivity.class});
            }
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object data, String tag) {
        super.onSuccessMsg(code, msg, data, tag);
        dismissProgressDialog();
        // Every message is toasted, including those for code 2000.
        ToastUtil.showToast(this, msg);

        if (code != 2000) {
            // A failed SMS request never starts the countdown, so the button is re-enabled here to
            // allow a retry; other failures need no reset.
            if (TextUtils.equals("sendSMSCode", tag)) {
                register_send.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks after the screen is destroyed.
        smsCountDownTimer.cancel();
    }
}
