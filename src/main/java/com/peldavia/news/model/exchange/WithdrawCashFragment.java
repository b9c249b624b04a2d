/*
 * Shows a cash-withdrawal screen: a list of withdrawal amounts with a balance header, a footer
 * showing the chosen amount's condition and progress, and a commit button. Views are built once on
 * the first lazy load, and then WithdrawCashPresenter is asked to refresh. The presenter answers
 * through the contract View methods. showData fills the shared fields hasWithdrawToday, inviteNum
 * and signNum, which updateCondition and commitWithdraw later read. If no withdraw account is
 * bound, the empty state lets the user authorize WeChat through the Umeng share API and submit the
 * result for binding.
 */
package com.peldavia.news.model.exchange;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.bean.WithdrawPriceBean;
import com.peldavia.news.bean.WithdrawPriceListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.dialog.TipDialog;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.RepeatedClickUtils;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.user.UserUtils;
import com.peldavia.news.model.web.WebActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawCashFragment extends CommonFragment implements WithdrawCashContract.View {

	@BindView(R.id.recycler_withdraw_cash)
	RecyclerView mRecyclerView;
	@BindView(R.id.layout_temp)
	TempLayout layout_temp;
	@BindView(R.id.tv_commit)
	TextView tv_commit;
	/**
	 * These footer views are looked up by hand in initViews rather than bound, so they stay null
	 * until the first lazy load has run; updateCondition writes to them.
	 */
	TextView tvCondition;
	View llayCondition;
	View rlayProbarCondition;
	ProgressBar probarCondition;
	TextView tvProbarText;
	/**
	 * Holds the user info from the last showData call; the WeChat auth listener compares the
	 * authorized openid with its withdraw openid.
	 */
	private UserInfoBean userInfo;
	
	@Override
	public BasePresenter createPresenter() {
		return buildPresenter();
	}
	
	public static WithdrawCashFragment newInstance() {
		WithdrawCashFragment fragment = new WithdrawCashFragment();
		return fragment;
	}
	
	/**
	 * Passes this fragment twice: once as the withdraw-cash view and once as the base view that
	 * the presenter's superclass receives.
	 */
	public WithdrawCashPresenter buildPresenter() {
		return new WithdrawCashPresenter(this, this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_withdraw_cash;
	}
	
	public void initData() {
		
	}
	
	@Override
	protected void lazyLoad() {
		LogUtils.debug("lazyLoad1");
		// initialized makes this run once; a second initViews would register with EventBus again,
		// which EventBus rejects with an exception.
		if (viewCreated && userVisible && !initialized) {
			initialized = true;
			initViews();
		}
	}
	
	private TextView balanceText;
	private WithdrawCashAdapter adapter;
	/**
	 * These three values are copied from the last successful price list in showData and read by
	 * updateCondition and commitWithdraw; a later failed load leaves them unchanged.
	 */
	private boolean hasWithdrawToday = false;
	private int inviteNum = 0;
	private int signNum = 0;
	
	private void initViews() {
		LogUtils.debug("lazyLoad2");
		
		// Registered here on the first lazy load and unregistered in onDestroy, so onUserEvent
		// only fires after the views exist.
		EventBus.getDefault().register(this);
		
		// 余额
		View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_exchange, null);
		balanceText = (TextView) headerView.findViewById(R.id.tv_balance);
		// footer
		View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_withdraw_cash, null);
		llayCondition = footerView.findViewById(R.id.llay_condition);
		tvCondition = (TextView) footerView.findViewById(R.id.tv_condition);
		rlayProbarCondition = footerView.findViewById(R.id.rlay_probar_condition);
		probarCondition = (ProgressBar) footerView.findViewById(R.id.probar_condition);
		tvProbarText = (TextView) footerView.findViewById(R.id.tv_probar_text);
		// The adapter starts with no rows; showData fills them through setNewData once the
		// presenter's refresh returns.
		adapter = new WithdrawCashAdapter(null);
		adapter.addHeaderView(headerView);
		adapter.addFooterView(footerView);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The selection only changes when requireLogin returns true. The clicked row then
				// becomes the selection, the list is redrawn to highlight it, and the footer and
				// button follow it.
				if (UserUtils.requireLogin(context)) {
					WithdrawPriceBean price = (WithdrawPriceBean) adapter.getItem(position);
					WithdrawCashFragment.this.adapter.setSelectedPrice(price);
					updateCondition(price);
				}
			}
		});
		LinearLayoutManager manager = new LinearLayoutManager(context);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setAdapter(adapter);
		
		((WithdrawCashPresenter) presenter).refresh();
	}
	
	@OnClick(R.id.tv_commit)
	public void doOnClick(View v) {
		// Drops a click that isFastClick reports as coming too soon after the previous one; the
		// binding class also debounces this button.
		if (RepeatedClickUtils.isFastClick()) {
			return;
		}
		commitWithdraw();
	}
	
	/**
	 * With no row selected, this only shows a toast. The greyed button styles set by
	 * updateCondition do not stop the request, because the click handler always reaches this
	 * method.
	 */
	private void commitWithdraw() {
		TrackUtils.trackEventWithParam("exchange_event", "commit_click", "提交现金提现");
		
		final WithdrawPriceBean price = adapter.getSelectedPrice();
		if (price == null) {
			ToastUtils.showShort(R.string.exchange_withdraw_amount_not_selected);
			return;
		}
		
		// The request is confirmed first only when the row's enough-pay flag equals Y and a
		// withdrawal was already made today. For example, Y with hasWithdrawToday true shows a
		// dialog with the before-tax amount and sends only on OK; N with hasWithdrawToday true
		// sends at once.
		if (TextUtils.equals("Y", price.getEnoughPay()) && hasWithdrawToday) {
			String content = String.format(
					ResUtils.getString(R.string.exchange_withdraw_confirm_dialog_content),
					price.getBeforeTaxPriceAmount() 
					);
			new MaterialDialog.Builder(context)
				.title(R.string.exchange_withdraw_confirm_dialog_title)
				.content(content)
				.positiveText(R.string.text_ok)
				.negativeText(R.string.text_cancel)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						((WithdrawCashPresenter) presenter).requestWithdraw(price.getWithdrawPriceId());
					}
				})
				.onNegative((MaterialDialog.SingleButtonCallback) null)
				.show();
		} else {
			((WithdrawCashPresenter) presenter).requestWithdraw(price.getWithdrawPriceId());
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserEvent(BaseEventBean eventBean) {
		// 收到用户信息事件后刷新
		try {
			// Refreshes on any event whose payload is a UserInfoBean; the instanceof test already
			// rules out null, and any exception from the check or the refresh is caught and
			// dropped.
			if (eventBean != null && eventBean.getT() instanceof UserInfoBean
					&& (UserInfoBean) eventBean.getT() != null) {
				((WithdrawCashPresenter) presenter).refresh();
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Before the first lazy load the views do not exist yet; initViews loads the data then.
		if (initialized) {
			((WithdrawCashPresenter) presenter).refresh();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void showLoading() {
		layout_temp.showLoading();
	}
	
	@Override
	public void showContent() {
		layout_temp.showContent();
	}
	
	@Override
	public void showError() {
		// The retry listener refreshes only when the clicked view is the error layout.
		layout_temp.showError();
		layout_temp.setOnRetryClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.layout_error) {
					((WithdrawCashPresenter) presenter).refresh();
				}
			}
		});
	}
	
	@Override
	public void showEmpty() {
		// Reached when the user has no withdraw openid. Tapping the empty layout, after the login
		// check, starts WeChat authorization, and the result arrives in wechatAuthListener.
		layout_temp.showEmpty();
		layout_temp.setOnRetryClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.layout_empty) {
					if (UserUtils.requireLogin(context)) {
						UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, wechatAuthListener);
						TrackUtils.trackEventWithParam("exchange_event", "other",
								"绑定微信");
					}
				}
			}
		});
	}
	
	@Override
	public void showData(UserInfoBean userInfo, WithdrawPriceListBean bean) {
		// The state is chosen in this order: no user info shows the error view, a user without a
		// withdraw openid shows the empty view, and no price list shows the error view. For
		// example, user info with an empty withdraw openid shows the empty view even when a price
		// list arrived.
		this.userInfo = userInfo;
		if (userInfo == null) {
			showError();
		} else if (TextUtils.isEmpty(userInfo.getWithdrawOpenId())) {
			showEmpty();
		} else if (bean == null) {
			showError();
		} else {
			balanceText.setText(bean.getBalanceStr());
			hasWithdrawToday = TextUtils.equals("Y", bean.getHasWithdrawToday());
			inviteNum = bean.getInviteNum();
			signNum = bean.getSignNum();
			// setNewData replaces the rows, but the adapter's selection still refers to an object
			// from the previous list.
			adapter.setNewData(bean.getWithdrawPriceInnerList());
			// The selection is then replaced by the matching new row so the footer and commit use
			// current values.
			WithdrawPriceBean oldSelected = adapter.getSelectedPrice();
			if (oldSelected != null) {
				WithdrawPriceBean newSelected = null;
				if (bean.getWithdrawPriceInnerList() != null) {
					for (WithdrawPriceBean p : bean.getWithdrawPriceInnerList()) {
						// Matching is by id rather than by object, because each refresh brings new
						// bean instances. If no new row has the same id, the selection becomes
						// null and updateCondition hides the condition area.
						if (p.getWithdrawPriceId() == oldSelected.getWithdrawPriceId()) {
							newSelected = p;
							break;
						}
					}
				}
				adapter.setSelectedPrice(newSelected);
				updateCondition(newSelected);
			}
			showContent();
		}
	}
	
	@Override
	public void showResult(boolean goTask, String errorMessage) {
		// Nothing is shown when errorMessage is empty. The task callback runs only when goTask is
		// true; it opens the task center page and finishes the host activity.
		WithdrawCashTipDialog.show(getFragmentManager(), goTask, errorMessage, new WithdrawCashTipDialog.OnTaskListener() {
			
			@Override
			public void onTaskClick() {
				WebActivity.startWebActivity(getActivity(), IHttpUrl.TASK_CENTER_URL);
				TrackUtils.trackEventWithParam("exchange_event", "other",
						"跳转任务中心");
				getActivity().finish();
			}
		});
	}
	
	@Override
	public void showRetry() {
		// Called by the presenter after a successful withdraw request. It tracks the selected
		// after-tax amount, then shows a success tip whose confirm button opens the exchange
		// record page.
		TrackUtils.trackEventWithParam("exchange_event", "commit_success",
				"提现_" + adapter.getSelectedPrice().getAfterTaxPriceStr());
		
		String title = ResUtils.getString(R.string.exchange_withdraw_success_dialog_title);
		String content = ResUtils.getString(R.string.exchange_withdraw_success_dialog_content);
		TipDialog.showTipDialog(getFragmentManager(), title, content, new TipDialog.OnBtnClickListener() {
			@Override
			public void onConfirm() {
				ExchangeRecordActivity.start(context, IHttpUrl.EXCHANGE_RECORD_URL, 2);
			}
		});
	}
	
	@Override
	public void showMessage(String message) {
		ToastUtils.showShort(message);
	}
	
	/**
	 * Keeps one selected price beside the rows. The highlight is decided by id at bind time, so a
	 * row of the same id stays highlighted even when its object is new.
	 */
	class WithdrawCashAdapter extends BaseQuickAdapter<WithdrawPriceBean, BaseViewHolder> {
		
		private WithdrawPriceBean selectedPrice = null;
		
		public WithdrawCashAdapter(@Nullable List<WithdrawPriceBean> data) {
			super(R.layout.item_withdraw_cash, data);
		}
		
		@Override
		protected void convert(BaseViewHolder helper, WithdrawPriceBean item) {
			bindItem(helper, item);
		}
		
		protected void bindItem(BaseViewHolder helper, WithdrawPriceBean item) {
			View rlayWithdrawCash = helper.getView(R.id.rlay_withdraw_cash);
			TextView tvAmount = helper.getView(R.id.tv_amount);
			TextView tvAmountDesc = helper.getView(R.id.tv_amount_desc);
			TextView tvDeductionAmount = helper.getView(R.id.tv_deduction_amount);
			
			tvAmount.setText(item.getAfterTaxPriceStr());
			// Wraps the description in full-width parentheses.
			tvAmountDesc.setText("（" + item.getDescription() + "）");
			tvDeductionAmount.setText(item.getBeforeTaxPriceStr());
			
			// The selected row gets the yellow box; every other row is reset to white, because
			// recycled holders may carry a previous highlight.
			if (selectedPrice != null && selectedPrice.getWithdrawPriceId() == item.getWithdrawPriceId()) {
				rlayWithdrawCash.setBackgroundResource(R.drawable.shape_zebra_yellow_box);
			} else {
				rlayWithdrawCash.setBackgroundResource(R.color.white);
			}
		}
		
		public WithdrawPriceBean getSelectedPrice() {
			return selectedPrice;
		}
		
		public void setSelectedPrice(WithdrawPriceBean selectedPrice) {
			// Redraws every row so the old highlight clears and the new one appears; passing null
			// clears the selection.
			this.selectedPrice = selectedPrice;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Hides the condition area for null. Otherwise type 0 counts as reached with no bar, type 1
	 * compares inviteNum and type 2 compares signNum against getConditionsNum, and any other type
	 * is not reached. Example: type 1 with conditionsNum 5 and inviteNum 3 shows a bar at 3 of 5
	 * with the invite progress text, and, if enough-pay is Y, the not-reached button.
	 */
	private void updateCondition(WithdrawPriceBean price) {
		
		if (price == null) {
			llayCondition.setVisibility(View.GONE);
		} else {
			llayCondition.setVisibility(View.VISIBLE);
			tvCondition.setText(price.getDetaildescription());
			
			boolean reached = false;
			if (price.getConditions() == 0) {
				// 无任务
				rlayProbarCondition.setVisibility(View.GONE);
				reached = true;
			} else if (price.getConditions() == 1) {
				// 邀请任务
				reached = inviteNum >= price.getConditionsNum();
				rlayProbarCondition.setVisibility(View.VISIBLE);
				probarCondition.setMax(price.getConditionsNum());
				probarCondition.setProgress(inviteNum);
				if (reached) {
					tvProbarText.setTextColor(Color.parseColor("#F5A623"));
					tvProbarText.setText(ResUtils.getString(R.string.exchange_withdraw_completed));
				} else {
					tvProbarText.setTextColor(Color.parseColor("#9B9B9B"));
					tvProbarText.setText(String.format(
							ResUtils.getString(R.string.exchange_withdraw_invite_progress), inviteNum, price.getConditionsNum()));
				}
			} else if (price.getConditions() == 2) {
				// 签到任务
				reached = signNum >= price.getConditionsNum();
				rlayProbarCondition.setVisibility(View.VISIBLE);
				probarCondition.setMax(price.getConditionsNum());
				probarCondition.setProgress(signNum);
				if (reached) {
					tvProbarText.setTextColor(Color.parseColor("#F5A623"));
					tvProbarText.setText(ResUtils.getString(R.string.exchange_withdraw_completed));
				} else {
					tvProbarText.setTextColor(Color.parseColor("#9B9B9B"));
					tvProbarText.setText(String.format(
							ResUtils.getString(R.string.exchange_withdraw_sign_progress), signNum, price.getConditionsNum()));
				}
			} else {
				rlayProbarCondition.setVisibility(View.GONE);
				reached = false;
			}
			
			// Balance is checked before the condition, so a row that is not affordable shows the
			// balance message even when its condition is met.
			if (!TextUtils.equals(price.getEnoughPay(), "Y")) {
				tv_commit.setTextColor(getResources().getColor(R.color.color_zebra_light_gray));
				tv_commit.setText(ResUtils.getString(R.string.exchange_withdraw_btn_balance_not_enough));
				tv_commit.setBackgroundResource(R.drawable.shape_btn_radius5_light_yellow);
			} else if (!reached) {
				tv_commit.setTextColor(getResources().getColor(R.color.color_zebra_light_gray));
				tv_commit.setText(ResUtils.getString(R.string.exchange_withdraw_btn_condition_not_reach));
				tv_commit.setBackgroundResource(R.drawable.shape_btn_radius5_light_yellow);
			} else {
				tv_commit.setTextColor(getResources().getColor(R.color.color_zebra_black));
				tv_commit.setText(ResUtils.getString(R.string.exchange_withdraw_btn_cash_now));
				tv_commit.setBackgroundResource(R.drawable.shape_btn_radius5_yellow);
			}
		}
	}
	
	/**
	 * Receives the result of the WeChat authorization started from the empty state.
	 */
	UMAuthListener wechatAuthListener = new UMAuthListener() {
		
		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
			// A null result map ends here with no feedback to the user.
			if (map == null) {
				return;
			}
			/**
			 * 获取取到的参数信息
			 */
			String uid = map.get("openid");
			// 授权的微信与已绑定的提现微信相同时弹出提示
			if (userInfo != null && TextUtils.equals(uid, userInfo.getWithdrawOpenId())) {
				String title = ResUtils.getString(R.string.bind_dialog_title);
				String content = ResUtils.getString(R.string.bind_dialog_content_change_login_wechat);
				TipDialog.showTipDialog(WithdrawCashFragment.this.getFragmentManager(),
						title, content, null);
			} else {
				// In every other case, including when userInfo is null, the openid and name are
				// submitted for binding; the presenter ignores an empty openid.
				String name = map.get("name");
				((WithdrawCashPresenter) presenter).submitWithdraw(uid, name);
			}
		}
		
		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			// Every authorization error shows the not-installed message, whatever the throwable
			// says.
			ToastUtils.showLong(R.string.bind_not_installed_app);
		}
		
		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
			ToastUtils.showShort(R.string.bind_cancel);
		}
		
		@Override
		public void onStart(SHARE_MEDIA share_media) {
		
		}
	};
	

	/** 无网络重试 */
	@Override
	public void reloadData() {
		((WithdrawCashPresenter) presenter).refresh();
	}
}
