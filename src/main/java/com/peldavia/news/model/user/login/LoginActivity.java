/*
 * Shows a login screen with phone, WeChat and QQ entry points. The phone button opens a separate
 * screen. WeChat and QQ authorize through UMShareAPI, and authListener turns the platform's user
 * map into a request for the thirdPartyLogin endpoint. loginWithThirdParty adds SIM details read
 * from shared preferences and sends the request through the SimplePresenter; on success,
 * handleLoginResult stores the user and picks the next screen. The loginPlatform field is set at
 * click time and read when the asynchronous result arrives. onSaveInstanceState and
 * onActivityResult hand state and results to UMShareAPI so a pending authorization can complete.
 */
package com.peldavia.news.model.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.BeanClassTool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.cache.UserCache;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.RippleUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.adv.TuiaAdvService;
import com.peldavia.news.model.type.ChooseTypeActivity;
import com.peldavia.news.model.user.UserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 登录
 */
public class LoginActivity extends CommonActivity {
	@BindView(R.id.iv_login_phone) View iv_login_phone;
	@BindView(R.id.iv_login_wechat) View iv_login_wechat;
	@BindView(R.id.iv_login_qq) View iv_login_qq;
	@BindView(R.id.iv_login_close) View iv_login_close;
	/**
	 * Holds "weixin" or "qq" from the last third-party click and stays empty until one happens;
	 * the success callback and handleLoginResult read it, so a result restored without a click
	 * tracks no platform and stores an empty login type.
	 */
	private String loginPlatform = "";

	@Override
	public BasePresenter createPresenter() {
		return createSimplePresenter();
	}

	public SimplePresenter createSimplePresenter() {
		return new SimplePresenter(this);
	}

	@Override
	public Object getContentLayout() {
		return R.layout.activity_login;
	}

	/**
	 * Alpha 0 gives a fully transparent status bar, and the null argument means no view is pushed
	 * down to clear it.
	 */
	protected void initStatusBar() {
		StatusBarUtil.setTranslucentForImageView(this, 0, null);
	}

	@Override public void initData() {
		// A non-null savedState means the activity was recreated; UMShareAPI restores an
		// authorization saved in onSaveInstanceState and delivers its result to authListener.
		if (savedState != null) {
			UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedState, authListener);
		}
		RippleUtils.setRipple(iv_login_phone);
		RippleUtils.setRipple(iv_login_qq);
		RippleUtils.setRipple(iv_login_close);
		RippleUtils.setWechatRipple(iv_login_wechat);
		StatusBarUtil.setTranslucentForImageView(this, 0, null);
	}

	@OnClick({ R.id.iv_login_close, R.id.iv_login_phone, R.id.iv_login_wechat, R.id.iv_login_qq })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_login_close:
				TrackUtils.trackEventWithParam("login_event","login_ui","登录界面->关闭");
				finish();
				break;
			case R.id.iv_login_phone:
				IntentTool.openActivity(this,LoginPhoneActivity.class);
				TrackUtils.trackEventWithParam("login_event","login_ui","登录界面->手机登录");
				break;
			case R.id.iv_login_wechat:
				// The authorization result arrives later in authListener, after loginPlatform
				// below has been set, so the success callback sees the matching platform.
				UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
				loginPlatform = "weixin";
				TrackUtils.trackEventWithParam("login_event","login_ui","登录界面->微信登录");
				break;
			case R.id.iv_login_qq:
				UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
				loginPlatform = "qq";
				TrackUtils.trackEventWithParam("login_event","login_ui","登录界面->QQ登录");
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves UMShareAPI's pending authorization so initData can restore it after recreation.
		UMShareAPI.get(this).onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UMShareAPI needs the platform app's result forwarded here to finish authorization and
		// call authListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Receives the outcome of getPlatformInfo; success builds the registration map, while error
	 * and cancel only show a toast.
	 */
	UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {}
		@Override public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
			// only the keys are logged, the values hold the access token
			LogUtils.e("UM Login : " + (map == null ? null : map.keySet()));
			// regType starts at 0 and becomes 4 for WeChat or 5 for QQ; for example, a QQ result
			// sends regType 5.
			int type = 0;
			if (share_media == SHARE_MEDIA.WEIXIN) type = 4;
			if (share_media == SHARE_MEDIA.QQ) type = 5;
			
			Map<String, Object> request = new HashMap<>();
			request.put("regType", type);
			// Each value is looked up by its platform key, so a key absent from the map puts null
			// into the request.
			request.put("openId", map.get("openid"));
			request.put("unionId", map.get("unionid"));
			request.put("avatar", map.get("iconurl"));
			request.put("nickName", map.get("name"));
			request.put("token", map.get("accessToken"));
			// Round-tripping the whole platform map through Gson gives a JsonObject, so
			// thiredPartyData is serialized later as a nested object rather than as a quoted JSON
			// string.
			String s = ConfigSingleton.INSTANCE.getGson().toJson(map);
			JsonObject jsonObject = ConfigSingleton.INSTANCE.getGson().fromJson(s, JsonObject.class);
			request.put("thiredPartyData", jsonObject);
			loginWithThirdParty(request);
		}

		@Override public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			// Every error shows the not-installed message, whatever its cause.
			ToastUtils.showLong(R.string.login_not_installed_app);
		}

		@Override public void onCancel(SHARE_MEDIA share_media, int i) {
			ToastUtils.showShort(R.string.login_cancel);
		}
	};
	
	/**
	 * Wraps the registration map as regInfo in an outer request that may also carry simInfos and
	 * facebookInfo, then posts it; showLoading here is matched by hideLoading in both subscriber
	 * callbacks.
	 */
	private void loginWithThirdParty(Map<String, Object> map) {
		showLoading();
		Map<String, Object> request = new HashMap<>();
		Map<String, Object> facebookInfo = null;
		// When present, facebookInfo is taken out of the map so that it goes at the top level of
		// the request instead of inside regInfo.
		if (map.containsKey("facebookInfo")) {
			facebookInfo = (Map<String, Object>) map.get("facebookInfo");
			map.remove("facebookInfo");
		}

		// Reads a serialized PhoneDetails; if deserialize gives null, the request goes out without
		// simInfos.
		String object = SharedPreferenceTool.getInstance().getString("SimManager_file", "sim_key", BaseApplication.context);
		PhoneDetails phoneDetails = (PhoneDetails) BeanClassTool.deserialize(object);
		Gson gson = new Gson();

		if (phoneDetails != null) {
			List<Map<String, Object>> list = new ArrayList<>();

			// The first SIM's entry is always added when PhoneDetails exists.
			Map<String, Object> map1 = new HashMap<>();
			map1.put("simCardNumber", phoneDetails.getFirstSimID());
			map1.put("supplierCode", phoneDetails.getFirstSimOperator());
			map1.put("supplierName", phoneDetails.getFirstSimOperatorName());
			map1.put("nation", phoneDetails.getFirstCountryIso());
			map1.put("networkOwn", phoneDetails.getFirstNetworkOwn());
			map1.put("networkOwnName", phoneDetails.getFirstNetworkOwnName());
			map1.put("networkType", phoneDetails.getFirstNetworkType());
			map1.put("SubscriberId", phoneDetails.getFirstImsi());
			map1.put("phone", phoneDetails.getFirstNumber());
			list.add(map1);
			// A second entry is added only when the second operator name is non-empty; a
			// single-SIM device sends a list of one.
			if (!TextUtils.isEmpty(phoneDetails.getSecondSimOperatorName())) {
				Map<String, Object> map2 = new HashMap<>();
				map2.put("simCardNumber", phoneDetails.getSecondSimID());
				map2.put("supplierCode", phoneDetails.getSecondSimOperator());
				map2.put("supplierName", phoneDetails.getSecondSimOperatorName());
				map2.put("nation", phoneDetails.getSecondCountryIso());
				map2.put("networkOwn", phoneDetails.getSecondNetworkOwn());
				map2.put("networkOwnName", phoneDetails.getSecondNetworkOwnName());
				map2.put("networkType", phoneDetails.getSecondNetworkType());
				map2.put("subscriberId", phoneDetails.getSecondImsi());
				map2.put("phone", phoneDetails.getSecondNumber());
				list.add(map2);
			}
			
			// The list is turned into a JsonArray so it sits in the request as a JSON array tree.
			String json = gson.toJson(list);
			JsonArray jsonArray = gson.fromJson(json, JsonArray.class);
			request.put("simInfos", jsonArray);
		}

		// The registration map, which already holds thiredPartyData as a JsonObject, becomes the
		// JsonObject placed under regInfo.
		String json = gson.toJson(map);
		JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
		request.put("regInfo", jsonObject);

		if (facebookInfo != null)
			request.put("facebookInfo", facebookInfo);

		((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.thirdPartyLogin(JSONNetData.create(request)), new ZebraSubscriber<LoginNewBean>() {
            // Tracks the platform remembered at click time, hides loading, then routes through
            // handleLoginResult.
            @Override public void onSuccess(LoginNewBean info) {
            	if (TextUtils.equals(loginPlatform, "weixin"))
            		TrackUtils.trackEventWithParam("login_event", "login_success", "微信");
            	else if (TextUtils.equals(loginPlatform, "qq"))
            		TrackUtils.trackEventWithParam("login_event", "login_success", "QQ");
                hideLoading();
                ToastUtils.showShort(R.string.login_success);
                handleLoginResult(info);
            }

            // Shows the server's failure message; the user stays on this screen.
            @Override public void onFail(String message, int code) {
                hideLoading();
                ToastUtils.showShort(message);
            }
        });
	}

    /**
     * A null result does nothing more, and loading has already been hidden. Otherwise the login
     * type and the logged-in flag are stored, and the events are posted before any navigation.
     */
    private void handleLoginResult(LoginNewBean info) {
		if (info == null) return;
		UserCache.setLoginType(loginPlatform);
		info.setIsLoginType("Y");
		UserUtils.setLoginBean(info);
		TuiaAdvService.startAction(LoginActivity.this, 3);
        EventBus.getDefault().post("saveDeviceToken");
        EventBus.getDefault().post(new BaseEventBean("HumorReData"));
		// No phone on the account sends the user to bind a phone. In "AtlasLogin" mode the screen
		// closes after two refresh events. Otherwise the user either goes to ChooseTypeActivity
		// with "loginType", leaving this screen open, or the channel data is refreshed and
		// finishActivitiesExcept runs.
		if (TextUtils.isEmpty(info.getPhone())) {
			IntentTool.openActivity(this, BindPhoneInviteCodeActivity.class);
			finish();
		} else {
			if (TextUtils.equals(ConfigSingleton.INSTANCE.getLoginTypeAltas(),"AtlasLogin")) {
				EventBus.getDefault().post(new BaseEventBean("beautyDetailDialog"));
				EventBus.getDefault().post("refresh_channel_data");
				finish();
			} else {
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
