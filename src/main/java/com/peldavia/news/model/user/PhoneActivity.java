/*
 * Screen for binding a phone number to the account, or for changing it when an old number arrives
 * in the intent. The user enters a number and asks the presenter to send an SMS code, then submits
 * that code with a password typed twice; the password goes out as its MD5 hash. Presenter results
 * arrive in onSuccess and onSuccessMsg, keyed by request name. A sent code starts a 90-second
 * countdown on the send view, and a successful bind posts a user-info refresh event and closes the
 * screen. The send view stays disabled from the tap until the countdown ends or a reply with a
 * code other than 2000 re-enables it.
 */
package com.peldavia.news.model.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.MD5Tool;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.config.SmsEnum;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * - 绑定手机号
 */

public class PhoneActivity extends CommonActivity<UserPresenter> {

    @Override
    public UserPresenter createPresenter() {
        // The presenter gets this activity as the target of its callbacks.
        return new UserPresenter(this);
    }

    @BindView(R.id.register_send)
    TextView register_send;

    @BindView(R.id.forget_sms_code)
    EditText forget_sms_code;

    @BindView(R.id.phone_tip)
    TextView phone_tip;

    @BindView(R.id.phone_account_tip)
    TextView phone_account_tip;

    @BindView(R.id.phone_account)
    EditText phone_account;

    @BindView(R.id.phone_password)
    EditText phone_password;
    @BindView(R.id.phone_password_again)
    EditText phone_password_again;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_ver_phone;
    }

    @Override
    public void initData() {
        configureToolbarRightText(R.id.toolbar_fixed, R.drawable.icon_back_left, "绑定手机号码");
        // A non-empty value puts the screen in change mode: it changes the title and the number
        // label and shows a PhoneDialog on top.
        oldPhone = getIntent().getStringExtra(IntentTool.keyStrType);

        if (!TextUtils.isEmpty(oldPhone)) {
            configureToolbarRightText(R.id.toolbar_fixed, R.drawable.icon_back_left, "修改手机号码");
            phone_account_tip.setText("新手机号码");

            PhoneDialog phoneDialog = new PhoneDialog();
            phoneDialog.show(getSupportFragmentManager(), "PhoneDialog");
        }

        forget_sms_code.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
        phone_account.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
        phone_password.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());
        phone_password_again.setTypeface(ConfigSingleton.INSTANCE.getRegularTypeface());

    }

    private String oldPhone;

    @OnClick({R.id.forget_next_btn, R.id.register_send})
    void doOnClick(View view) {
        String phone = phone_account.getText().toString();
        // With no number entered, both buttons do nothing and show no message.
        if (TextUtils.isEmpty(phone))return;
        int id = view.getId();
        if (id == R.id.register_send) {// 发送短信
            // 发送短信
            register_send.setEnabled(false);
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("smsType", SmsEnum.BOUNDPHONE.getSmsType());
            presenter.sendSmsCode(params);
        } else if (id == R.id.forget_next_btn) {
            // The checks run in order: code, password, repeated password, then a match. The first
            // one that fails shows a toast and stops the submit.
            String code = forget_sms_code.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(this, StringTool.getStringResource(this,R.string.register_input_code));
                return;
            }

            String password = phone_password.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShort(this, "输入密码");
                return;
            }
            String password2 = phone_password_again.getText().toString();
            if (TextUtils.isEmpty(password2)) {
                ToastUtil.showShort(this, "密码不能为空");
                return;
            }

            // TextUtils.equals compares contents, so two equal strings typed separately pass.
            if (!TextUtils.equals(password, password2)) {
                ToastUtil.showShort(this, "密码不匹配");
                return;
            }

            // The params field is replaced on every submit, so an earlier SMS request's entries do
            // not carry over.
            params = new HashMap<>();
            params.put("phone", phone);
            params.put("smsCode", code);
            params.put("password", MD5Tool.md5(password));
            presenter.bindPhone(params);

        }
    }


    @Override
    public void onSuccess(Object o, String key) {
        super.onSuccess(o, key);
        // Keys other than these two get only the superclass handling.
        switch (key) {
            case "sendSMSCode":
                // The countdown starts only after the send succeeds, so a failed send does not
                // lock the view for 90 seconds.
                smsTimer.start();
                break;
            case "bindPhone":
                // Posts the plain string on the default EventBus, then closes the screen.
                EventBus.getDefault().post("getUserInfo");
                finish();
                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object data, String key) {
        super.onSuccessMsg(code, msg, data, key);
        dismissProgressDialog();
        if (code != 2000) {
            register_send.setEnabled(true);
        }
        ToastUtil.showShort(this, msg);
    }

    /**
     * Runs 90000 ms in ticks of 1000 ms. For example, a tick with 45300 ms left shows 45 followed
     * by the countdown suffix string, because 45300 / 1000 = 45 in integer division.
     */
    private CountDownTimer smsTimer = new CountDownTimer(90000, 1000) {
        public void onTick(long millisUntilFinished) {
            // The null check covers ticks that arrive after the view field has been cleared.
            if (register_send != null) {
                register_send.setText("");
                register_send.setEnabled(false);
                register_send.setText(millisUntilFinished / 1000 + StringTool.getStringResource(PhoneActivity.this,R.string.register_sms_time_down));
                register_send.setTextColor(getResources().getColor(R.color.white));
            }
        }

        public void onFinish() {
            if (register_send != null) {
                register_send.setEnabled(true);
                // Once the countdown finishes, the view shows its request label again and accepts
                // taps.
                register_send.setText("点击获取");
                register_send.setTextColor(getResources().getColor(R.color.white));
            }
        }
    };

    @Override
    public void onSuccessMsg(int code, String msg) {
        super.onSuccessMsg(code, msg);
        ToastUtil.showShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from ticking or finishing after the screen is gone.
        smsTimer.cancel();
    }

    /**
     * Shared by both branches of doOnClick, and created fresh each time a request is built.
     */
    private Map<String, Object> params;
}
