/*
 * Loads the withdraw screen's data and sends withdraw and binding requests, reporting each outcome
 * through WithdrawCashContract.View. refresh first fetches user info and stores it, and only on
 * success loads the price list, so showData receives the user info fetched just before it. A
 * successful withdraw or binding posts the string getUserInfo on EventBus.
 */
package com.peldavia.news.model.exchange;

import android.text.TextUtils;

import com.peldavia.news.R;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.bean.WithdrawPriceListBean;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.presenter.ZebraPresenter;
import com.peldavia.news.common.mvp.view.IView;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawCashPresenter extends ZebraPresenter implements WithdrawCashContract.Presenter {
	
	WithdrawCashContract.View view;
	
	public WithdrawCashPresenter(WithdrawCashContract.View view, IView baseView) {
		super(baseView);
		this.view = view;
	}
	
	/**
	 * Written by the first request in refresh and read when the price list arrives.
	 */
	UserInfoBean userInfo;
	
	@Override
	public void refresh() {
		view.showLoading();
		subscribe(httpApi.getUserInfo(JSONNetData.create(null)), new ZebraSubscriber<UserInfoBean>() {
			@Override
			public void onSuccess(UserInfoBean userInfo) {
				WithdrawCashPresenter.this.userInfo = userInfo;
				// The price list is requested only after user info succeeds; a failure at either
				// step shows the error state.
				loadPriceList();
			}
			
			@Override
			public void onFail(String errorMessage, int errorCode) {
				// 拉取失败
				view.showError();
			}
		});
	}
	
	@Override
	public void loadPriceList() {
		subscribe(httpApi.getWithdrawPriceList(JSONNetData.create(null)), new ZebraSubscriber<WithdrawPriceListBean>() {
			@Override
			public void onSuccess(WithdrawPriceListBean bean) {
				view.showData(userInfo, bean);
			}
			
			@Override
			public void onFail(String errorMessage, int errorCode) {
				// 拉取失败
				view.showError();
			}
		});
	}
	
	/**
	 * 提交提现请求
	 */
	@Override
	public void requestWithdraw(int priceId) {
		Map<String, Object> baseMap = new HashMap<String, Object>();
		baseMap.put("withdrawPriceId", priceId);
		
		// The String result is not inspected; any success callback counts as a completed
		// withdrawal.
		subscribe(httpApi.withdrawCash(JSONNetData.create(baseMap)), new ZebraSubscriber<String>() {
			@Override
			public void onSuccess(String isSuccess) {
				//提现成功
				view.showRetry();
				//消息推送
				EventBus.getDefault().post("getUserInfo");
			}
			
			@Override
			public void onFail(String errorMessage, int errorCode) {
				// Codes 5333 and 7002 open the tip dialog with the task button, 7001 opens it with
				// only the dismiss button, and any other code shows the message as a toast.
				if (errorCode == 5333) {
					view.showResult(true, errorMessage);
				} else if (errorCode == 7002) {
					view.showResult(true, errorMessage);
				} else if (errorCode == 7001) {
					view.showResult(false, errorMessage);
				} else {
					view.showMessage(errorMessage);
				}
			}
		});
	}
	
	/**
	 * 绑定提现用的微信账号
	 */
	@Override
	public void submitWithdraw(final String uid, String name) {
		// An empty or null openid ends here, without showing loading or any message.
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		view.showLoading();
		Map<String, Object> baseMap = new HashMap<String, Object>();
		baseMap.put("withdrawOpenId", uid);
		baseMap.put("withdrawNick", name);
		//提交绑定
		subscribe(httpApi.bindWithdrawWechat(JSONNetData.create(baseMap)), new ZebraSubscriber<String>() {

			@Override
			public void onSuccess(String data) {
				//绑定成功，刷新界面并提示
				TrackUtils.trackEventWithParam("login_event", "bind_weixin_success", 
						"绑定微信");
				// refresh runs the user-info and price-list loads again, so showData checks the
				// withdraw openid anew.
				refresh();
				view.showMessage(ResUtils.getString(R.string.bind_wechat_success));
				//消息推送
				EventBus.getDefault().post("getUserInfo");
			}

			@Override
			public void onFail(String errorMessage, int errorCode) {
				// A failed binding shows the error state, whose retry calls refresh.
				view.showError();
			}
		});

	}

	@Override
	public void detachView() {
		super.detachView();
		view = null;
	}
}
