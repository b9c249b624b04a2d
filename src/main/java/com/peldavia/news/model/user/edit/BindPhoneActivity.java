/*
 * Screen for binding or changing the account's phone number. The user asks for an SMS code, types
 * it back and may set a password, and then BindPhonePresenter sends the bind request. start()
 * passes any number that is already bound as the "phone" extra. initData uses that extra together
 * with the cached login type to decide whether the password section is shown. Clicks arrive
 * through doOnClick and input is checked here. The presenter calls back into the
 * BindPhoneContract.View methods to show progress and toasts, start the 90-second resend countdown
 * and close the screen.
 */
package com.peldavia.news.model.user.edit;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.tool.MD5Tool;
import com.peldavia.news.R;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.config.SmsEnum;

public class BindPhoneActivity extends CommonActivity implements BindPhoneContract.View{
    @BindView(R.id.tv_get_sms_code)
    TextView tv_get_sms_code;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_sms_code)
    EditText edt_sms_code;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_pwd_again)
    EditText edt_pwd_again;
    @BindView(R.id.llay_pwd)
    View llay_pwd;
    /**
     * Number already bound when the screen opened, read from the "phone" extra; it is null or
     * empty for a first binding. submitBind sends it as the old number so the presenter can tell a
     * first bind from a change.
     */
    private String phone;
    @Override
    public BasePresenter createPresenter() {
        return createBindPhonePresenter();
    }

    public static void start(Context context){
        // Opens the screen with no bound number, so the password section may be shown.
        start(context,null);
    }

    public static void start(Context context,String phone){
        // A null context is ignored without an error.
        if(context==null)
            return;
        Intent intent=new Intent(context,BindPhoneActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    /**
     * Passes this activity twice: once as the contract view that receives callbacks and once as
     * the IView the base presenter takes.
     */
    public BindPhonePresenter createBindPhonePresenter(){
        return new BindPhonePresenter(this,this);
    }
    @Override
    public Object getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        configureToolbar(R.id.toolbar_fixed,R.drawable.icon_back_left);
        phone=getIntent().getStringExtra("phone");
        // A password is only asked for when no phone is bound yet and the login type is not "tel"
        if(TextUtils.equals("tel",UserCache.getLoginType("weixin")) || !TextUtils.isEmpty(phone)){
            llay_pwd.setVisibility(View.GONE);
        }else{
            llay_pwd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_get_sms_code,R.id.tv_confirm})
    void doOnClick(View view){
        switch (view.getId()){
            case R.id.tv_confirm:
                submitBind();
                TrackUtils.trackEventWithParam("login_event", "bind_phone_ui","绑定手机界面->绑定手机");
                break;
            case R.id.tv_get_sms_code:
                requestSmsCode();
                TrackUtils.trackEventWithParam("sms_code_event", "click_source","绑定手机");
                break;
        }
    }


    /**
     * Only checks that the field is not empty, leaving the number's format to the server. The
     * countdown is started by the presenter only after the request succeeds, so a failed request
     * leaves the button usable.
     */
    private void requestSmsCode(){
        String phone=edt_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show(R.string.bind_tel_input_phone_tip);
            return;
        }
        ((BindPhonePresenter) presenter).sendSmsCode(phone,SmsEnum.BOUNDPHONE.getSmsType());
    }

    private void submitBind(){
        // This local phone is the newly typed number and hides the field, which holds the previous
        // number.
        String phone=edt_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show(R.string.bind_tel_input_phone_tip);
            return;
        }
        String smsCode=edt_sms_code.getText().toString();
        if(TextUtils.isEmpty(smsCode)){
            ToastUtils.show(R.string.bind_tel_input_smscode_tip);
            return;
        }
        // Stays null when the password section is hidden, and the presenter then leaves the
        // password out of the request.
        String pwd=null;
        // The visibility set in initData decides whether the three password checks run at all.
        if(llay_pwd.getVisibility()==View.VISIBLE) {
            pwd = edt_pwd.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(R.string.bind_tel_input_pwd_tip);
                return;
            }
            String pwdAgain = edt_pwd_again.getText().toString();
            if (TextUtils.isEmpty(pwdAgain)) {
                ToastUtils.show(R.string.bind_tel_input_pwd_again_tip);
                return;
            }
            if (!TextUtils.equals(pwd, pwdAgain)) {
                ToastUtils.show(R.string.bind_tel_input_pwd_diff_tip);
                return;
            }
            // The two entries are compared as plain text first, and only the MD5 hash is passed
            // on.
            pwd=MD5Tool.md5(pwd);
        }
        ((BindPhonePresenter) presenter).bindPhone(this.phone,phone,smsCode,pwd);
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
        smsCountDownTimer.start();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void closeView() {
        finish();
    }

    /**
     * Runs for 90,000 ms and ticks each second. onTick shows the whole seconds left, for example
     * 89,400 ms gives 89400/1000 = 89 and the text "89s". It keeps the button disabled so no
     * second code can be requested until onFinish enables it again.
     */
    private CountDownTimer smsCountDownTimer=new CountDownTimer(1000*90,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Checked because unbind sets this field to null while the timer may still be running.
            if(tv_get_sms_code!=null){
                tv_get_sms_code.setEnabled(false);
                tv_get_sms_code.setText(millisUntilFinished/1000+"s");
            }
        }

        @Override
        public void onFinish() {
            if(tv_get_sms_code!=null) {
                tv_get_sms_code.setEnabled(true);
                tv_get_sms_code.setText(ResUtils.getString(R.string.bind_tel_get_sms_code));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from touching the views after the screen is destroyed.
        if(smsCountDownTimer!=null)
            smsCountDownTimer.cancel();
    }
}
