/*
 * Runs the coupon tab of the exchange screen. The first time the view exists and is visible, it
 * builds a list with a balance header and a submit footer, then asks CouponPresenter to load user
 * info and coupons. The presenter answers through the show* callbacks, which switch TempLayout
 * between loading, content, error and empty states and fill the adapter. The chosen card lives in
 * CouponAdapter. commitExchange checks that card, asks for confirmation, and then hands its coupon
 * id to the presenter, whose success leads to a tip dialog and the exchange record page. EventBus
 * user events carrying a UserInfoBean trigger a reload.
 */
package com.peldavia.news.model.exchange;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.CouponBean;
import com.peldavia.news.bean.CouponCardBean;
import com.peldavia.news.bean.UserInfoBean;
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
import com.peldavia.news.model.user.edit.BindPhoneActivity;
import com.peldavia.news.model.shop.ShopWebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券Fragment
 */

public class CouponFragment extends CommonFragment implements CouponContract.View {

    /**
     * Holds the state container; showEmpty and showNetError each replace its retry listener with a
     * different action.
     */
    @BindView(R.id.layout_temp)
    TempLayout layout_temp;

    @BindView(R.id.recycler_coupon)
    RecyclerView mRecyclerView;

    /**
     * Hidden in setupViews when the "enterShopBtnVisible" argument is false.
     */
    @BindView(R.id.iv_shop_enter)
    View iv_shop_enter;

    /**
     * Null until setupViews runs, so commitExchange, showCouponInfo and showExchangeSuccess rely
     * on setup having happened first.
     */
    private CouponAdapter couponAdapter;
    /**
     * Lives in the adapter header rather than the fragment layout, so it only exists after
     * setupViews.
     */
    private TextView balanceText;

    /**
     * The same fragment is passed as both the contract view and the base IView.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    public void initData() {

    }

    /**
     * Stores the flag under the key that setupViews reads with a default of true, so a fragment
     * created without arguments keeps the shop button visible.
     */
    public static CouponFragment newInstance(boolean shopBtnVisible) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enterShopBtnVisible", shopBtnVisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CouponPresenter newPresenter() {
        return new CouponPresenter(this, this);
    }

    /**
     * Runs setupViews at most once, and only after the view is created and the fragment is
     * visible. Setting initialized before setupViews makes every later call return early, and
     * onResume also uses that flag to decide whether to reload.
     */
    @Override
    protected void lazyLoad() {
        LogUtils.print("lazyLoad1");
        if (!viewCreated || !userVisible || initialized) {
            return;
        }

        LogUtils.print("lazyLoad2");
        initialized = true;
        setupViews();
    }

    private void setupViews() {
        // Registering here rather than at creation means user events only arrive once the list,
        // header and adapter exist; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Inflated without a parent because the adapter attaches it as the list header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_exchange, null);
        balanceText = (TextView) headerView.findViewById(R.id.tv_balance);

        // The footer carries the submit button and a three-part description whose middle string is
        // rendered bold in dark grey through Html.fromHtml.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_coupon, null);
        footerView.findViewById(R.id.iv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so only one confirmation dialog opens per tap
                // burst.
                if (RepeatedClickUtils.isRepeatedClick()) return;
                commitExchange();
            }
        });

        ((TextView) footerView.findViewById(R.id.tv_coupon_desc_2)).setText(
                Html.fromHtml(ResUtils.getString(R.string.exchange_coupon_desc_2_1)
                        + "<strong><font color=#333333>"
                        + ResUtils.getString(R.string.exchange_coupon_desc_2_2)
                        + " </font></strong>"
                        + ResUtils.getString(R.string.exchange_coupon_desc_2_3)));

        // getArguments is null when the fragment is built without newInstance, and in that case
        // the button stays visible.
        if (getArguments() != null) {
            boolean shopBtnVisible = getArguments().getBoolean("enterShopBtnVisible", true);
            if (!shopBtnVisible) {
                iv_shop_enter.setVisibility(View.GONE);
            }
        }

        // Starts empty; showCouponInfo fills it with setNewData once both requests succeed.
        couponAdapter = new CouponAdapter(null);
        couponAdapter.addHeaderView(headerView);
        couponAdapter.addFooterView(footerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(couponAdapter);
        // A tap selects a card only when UserUtils.requireLogin returns true; otherwise the
        // selection is unchanged.
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.requireLogin(context)) {
                    couponAdapter.setSelectedCard((CouponCardBean) adapter.getItem(position));
                }
            }
        });

        ((CouponPresenter) presenter).loadUserInfo();
    }

    /**
     * Submission only proceeds with a selected card whose getEnoughPay is exactly "Y".
     * TextUtils.equals treats null as unequal, so a null flag or "N" both show the balance toast.
     * The card is captured as final, so the dialog exchanges the card chosen at tap time even if
     * the selection changes while it is open.
     */
    private void commitExchange() {
        TrackUtils.trackEventWithParam("exchange_event", "commit_click", "提交兑换优惠券");
        final CouponCardBean selectedCard = couponAdapter.getSelectedCard();
        if (selectedCard == null) {
            ToastUtils.show(R.string.exchange_coupon_amount_not_selected);
            return;
        }
        if (!TextUtils.equals("Y", selectedCard.getEnoughPay())) {
            ToastUtils.show(R.string.exchange_coupon_balance_not_enough);
            return;
        }
        new MaterialDialog.Builder(context)
                .title(R.string.exchange_coupon_confirm_dialog_title)
                .content(R.string.exchange_coupon_confirm_dialog_content)
                .positiveText(R.string.text_ok)
                .negativeText(R.string.text_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((CouponPresenter) presenter).exchangeCoupon(selectedCard.getCouponId());
                    }
                })
                .onNegative((MaterialDialog.SingleButtonCallback) null)
                .show();
    }

    /**
     * Called on the main thread, so the reload may touch views. Events whose payload is not a
     * UserInfoBean are ignored, and any exception inside is caught and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean mBean) {
        try {
            if (mBean != null) {
                Object eventData = mBean.getT();
                if (eventData != null && eventData instanceof UserInfoBean) {
                    UserInfoBean mUserInfoList = (UserInfoBean) mBean.getT();
                    if (mUserInfoList != null) {
                        ((CouponPresenter) presenter).loadUserInfo();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads balance and coupons every time the fragment resumes after its views are set up.
     */
    @Override
    public void onResume() {
        // Before setupViews has run, balanceText and couponAdapter are still null, so a reload
        // here would have nowhere to show its results.
        if (initialized) {
            ((CouponPresenter) presenter).loadUserInfo();
        }
        super.onResume();
    }

    @Override
    public void showLoading() {
        layout_temp.showLoading();
    }

    @Override
    public void showContent() {
        layout_temp.showContent();
    }

    /**
     * Shows TempLayout's error view; its retry reloads only when the clicked view is layout_error.
     */
    @Override
    public void showEmpty() {
        layout_temp.showError();
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_error)
                    ((CouponPresenter) presenter).loadUserInfo();
            }
        });
    }

    /**
     * Shows TempLayout's empty view; tapping layout_empty opens phone binding once requireLogin
     * passes.
     */
    @Override
    public void showNetError() {
        layout_temp.showEmpty();
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.layout_empty) {
                    if (UserUtils.requireLogin(context))
                        BindPhoneActivity.start(context);
                }
            }
        });
    }

    /**
     * 绑定手机提示：即 showNetError 的空页面（点击后去绑定手机）
     */
    @Override
    public void showBindPhone() {
        showNetError();
    }

    /**
     * A null user shows the empty state without touching the balance. A user with a null coupon
     * list first updates the balance and then shows the empty state. Only when both are present is
     * the list replaced and content shown.
     */
    @Override
    public void showCouponInfo(UserInfoBean mUserInfoList, CouponBean mPriceList) {
        if (mUserInfoList == null) {
            showEmpty();
            return;
        }
        balanceText.setText(mUserInfoList.getMoneyBlance());
        if (mPriceList == null) {
            showEmpty();
            return;
        }
        couponAdapter.setNewData(mPriceList.getCouponPriceListBeanList());
        showContent();
    }

    /**
     * Reads the selected card's amount for tracking. On confirm, the record page opens at position
     * 0, which is the coupon tab index in ExchangeActivity.
     */
    @Override
    public void showExchangeSuccess() {
        TrackUtils.trackEventWithParam("exchange_event", "commit_success",
                "优惠券_" + couponAdapter.getSelectedCard().getCouponAmountStr());
        String title = ResUtils.getString(R.string.exchange_coupon_success_dialog_title);
        String content = ResUtils.getString(R.string.exchange_coupon_success_dialog_content);
        TipDialog.showTipDialog(getFragmentManager(), title, content, new TipDialog.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                ExchangeRecordActivity.start(context, IHttpUrl.EXCHANGE_RECORD_URL,0);
            }
        });
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    /**
     * Wired through the view binding's debounced listener; the id check keeps the handler tied to
     * the shop button.
     */
    @OnClick(R.id.iv_shop_enter)
    void doOnClick(View view) {
        if (view.getId() == R.id.iv_shop_enter) {
            ShopWebActivity.start(context, IHttpUrl.SHOP_URL);
            TrackUtils.trackEventWithParam("exchange_event", "other", "进入特卖商城");
        }
    }


    /**
     * An inner, non-static class, so it can reach the fragment. It keeps the single selected card
     * and draws every row from item_coupon.
     */
    class CouponAdapter extends BaseQuickAdapter<CouponCardBean, BaseViewHolder> {

        private CouponCardBean selectedCard = null;

        public CouponAdapter(@Nullable List<CouponCardBean> data) {
            super(R.layout.item_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponCardBean item) {
            bindCard(helper, item);
        }

        /**
         * Matching compares coupon ids rather than card objects. For example, if the user selected
         * id 7 and setNewData later supplies a new object with id 7, that row still shows the
         * selected background.
         */
        protected void bindCard(final BaseViewHolder helper, final CouponCardBean item) {
            ImageView iv_coupon_bg = helper.getView(R.id.iv_coupon_bg);
            TextView tv_amount = helper.getView(R.id.tv_amount);
            TextView tv_deduction_amount = helper.getView(R.id.tv_deduction_amount);
            tv_amount.setText(item.getCouponAmountStr());
            tv_deduction_amount.setText(item.getExpendAmountStr());

            if (selectedCard != null && selectedCard.getCouponId() == item.getCouponId())
                iv_coupon_bg.setImageResource(R.drawable.icon_exchange_coupon_bg_sel);
            else
                iv_coupon_bg.setImageResource(R.drawable.icon_exchange_coupon_bg_nor);
        }

        public CouponCardBean getSelectedCard() {
            return selectedCard;
        }

        /**
         * notifyDataSetChanged rebinds every row, so the previously selected card returns to the
         * normal background in the same pass.
         */
        public void setSelectedCard(CouponCardBean selectedCard) {
            this.selectedCard = selectedCard;
            notifyDataSetChanged();
        }

    }


    /** 无网络重试 */
    @Override
    public void reloadData() {
        ((CouponPresenter) presenter).loadUserInfo();
    }
}
