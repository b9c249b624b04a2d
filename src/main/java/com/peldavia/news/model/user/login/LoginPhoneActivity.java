/*
 * Logs in with a phone number and password. onClick checks that both fields are filled, hides the
 * keyboard and calls loginWithPhone. loginWithPhone sends the phone and an MD5 of the password to
 * phoneLogin through the SimplePresenter. On success, handleLoginResult stores the user with login
 * type "tel" and picks the next screen. Other clicks open the forgot-password and registration
 * screens.
 */
package com.peldavia.news.model.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.KeyBordUtil;
import com.velrano.util.tool.MD5Tool;
import com.velrano.util.tool.StringTool;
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
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.user.UserUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing OnClickListener lets the activity pass itself as the toolbar's click listener in
 * initData.
 */
public class LoginPhoneActivity extends CommonActivity implements View.OnClickListener {
	@BindView(R.id.edt_phone) EditText edt_phone;
	@BindView(R.id.edt_pwd) EditText edt_pwd;

	@Override
	public BasePresenter createPresenter() {
		return createSimplePresenter();
	}

	public SimplePresenter createSimplePresenter() {
		return new SimplePresenter(this);
	}

	@Override
	public Object getContentLayout() {
		return R.layout.activity_login_phone;
	}

	@Override public void initData() {
		// The activity is passed as the toolbar's listener; the lt_main_title_right case in
		// onClick opens the forgot-password screen.
		configureToolbarTextAction(R.id.toolbar_fixed, R.drawable.icon_back_left, 0, StringTool.getString(this,R.string.login_forget_pwd), this);
	}
	

	/**
	 * Only the register and login views are bound here; the toolbar action reaches onClick through
	 * the listener passed in initData.
	 */
	@OnClick({ R.id.tv_register,R.id.tv_login })
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lt_main_title_right:
				IntentTool.openActivity(this,ForgetPwdActivity.class);
				TrackUtils.trackEventWithParam("login_event","phone_ui","手机登录界面->忘记密码");
				break;
			case R.id.tv_register:
				IntentTool.openActivity(this,RegisterActivity.class);
				TrackUtils.trackEventWithParam("login_event","phone_ui","手机登录界面->注册");
				break;
			case R.id.tv_login:
				String phone = edt_phone.getText().toString();
				String pwd = edt_pwd.getText().toString();
				// The phone is checked first, so only the first empty field is reported; text is
				// not trimmed, so spaces alone count as filled.
				if (TextUtils.isEmpty(phone))
					ToastUtils.showShort(R.string.login_account_hint);
				else if (TextUtils.isEmpty(pwd))
					ToastUtils.showShort(R.string.login_pwd_hint);
				else {
					KeyBordUtil.hideKeyboard(edt_phone);
					loginWithPhone(phone, pwd);
					TrackUtils.trackEventWithParam("login_event","phone_ui","手机登录界面->登录");
				}
				break;
		}
	}

	private void loginWithPhone(String phone, String pwd) {
		showLoading();
		Map<String, Object> map = new HashMap<>();
		map.put("phone", phone);
		// The password is MD5-hashed with MD5Tool before it goes into the request; the typed text
		// itself is never put in the map.
		map.put("password", MD5Tool.md5(pwd));

		((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.phoneLogin(JSONNetData.create(map)), new ZebraSubscriber<LoginNewBean>() {
            // Loading is hidden in both callbacks, so the spinner never outlives the request.
            @Override public void onSuccess(LoginNewBean info) {
            	TrackUtils.trackEventWithParam("login_event", "login_success", "手机");
                hideLoading();
                ToastUtils.showLong(ResUtils.getString(R.string.login_success));
				handleLoginResult(info);
            }

            @Override public void onFail(String message, int code) {
                hideLoading();
                ToastUtils.showLong(message);
            }
        });
	}

	/**
	 * A null result is ignored. Unlike the third-party path, there is no phone-binding check. This
	 * activity finishes on every non-null path, before ChooseTypeActivity opens or
	 * finishActivitiesExcept runs.
	 */
	private void handleLoginResult(LoginNewBean info) {
		if (info != null) {
			UserCache.setLoginType("tel");
			info.setIsLoginType("Y");
			UserUtils.setLoginBean(info);
            EventBus.getDefault().post("saveDeviceToken");
			EventBus.getDefault().post(new BaseEventBean("HumorReData"));
			if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(),"AtlasLogin")) {
				EventBus.getDefault().post(new BaseEventBean("beautyDetailDialog"));
				EventBus.getDefault().post("refresh_channel_data");
				finish();
				UserUtils.finishActivitiesExcept();
			} else {
				finish();
				if (info.isShowCustomizeCatalog()) {
					IntentTool.openActivityWithString(this, ChooseTypeActivity.class, "loginType");
				} else {
					EventBus.getDefault().post("refresh_channel_data");
					UserUtils.finishActivitiesExcept();
				}
			}
		}
	}
}
