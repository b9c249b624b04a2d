/*
 * Shows a list of phone credit cards the user can exchange balance for, with a balance header and
 * a submit footer, and drives it through CallChargePresenter. lazyLoad builds the list once, when
 * the view exists and is visible. After that, resumes, user events and retries reload user info,
 * and the presenter answers through the View callbacks, which switch layout_temp between the
 * loading, error, bind-phone and content states. The selection lives in the adapter. Submitting
 * checks the selection, asks for confirmation in a dialog, then has the presenter exchange the
 * card's id, and on success the exchange record can be opened.
 */
package com.peldavia.news.model.exchange;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.PulsaBean;
import com.peldavia.news.bean.PulsaCardBean;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallChargeFragment extends CommonFragment implements CallChargeContract.View {

    @BindView(R.id.recycler_call_charge)
    RecyclerView mRecyclerView;

    private CallChargeAdapter chargeAdapter;

    private TextView balanceView;

    @BindView(R.id.layout_temp)
    TempLayout layout_temp;

    public static CallChargeFragment newInstance() {
        CallChargeFragment fragment = new CallChargeFragment();
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The fragment is passed twice: once as the contract view for screen callbacks, and once as
     * the base view that the presenter's superclass takes.
     */
    public CallChargePresenter newPresenter() {
        return new CallChargePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_charge;
    }

    public void initData() {

    }

    // Builds the list only once, when the view is prepared and visible.
    @Override
    protected void lazyLoad() {
        LogUtils.log("lazyLoad1");
        // initialized stays true afterwards, so later visibility changes do not register with
        // EventBus again or rebuild the adapter.
        if (viewCreated && userVisible && !initialized) {
            initialized = true;
            LogUtils.log("lazyLoad2");
            initViews();
        }
    }

    private void initViews() {
        // Registration happens here rather than at creation, so onUserEvent only runs once the
        // list exists.
        EventBus.getDefault().register(this);
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_exchange, null);
        balanceView = (TextView) headerView.findViewById(R.id.tv_balance);
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_call_charge, null);
        footerView.findViewById(R.id.iv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps on the submit button are dropped before any checks or dialogs
                // run.
                if (RepeatedClickUtils.isFastClick()) {
                    return;
                }
                commitExchange();
            }
        });
        // The adapter starts with no cards; rows arrive later from setNewData in
        // showCallChargeInfo.
        chargeAdapter = new CallChargeAdapter(null);
        chargeAdapter.addHeaderView(headerView);
        chargeAdapter.addFooterView(footerView);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(chargeAdapter);
        chargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row is selected only when requireLogin returns true; otherwise the earlier
                // selection stays.
                if (UserUtils.requireLogin(context)) {
                    chargeAdapter.setSelectedCard((PulsaCardBean) adapter.getItem(position));
                }
            }
        });
        ((CallChargePresenter) presenter).loadUserInfo();
    }

    private void commitExchange() {
        TrackUtils.trackEventWithParam("exchange_event", "commit_click", "提交兑换话费");
        final PulsaCardBean selectedCard = chargeAdapter.getSelectedCard();
        // The checks run in order: with nothing selected a toast is shown, then a card whose
        // isEnoughPay is not exactly "Y" shows that card's own hint, and only after both pass is
        // confirmation asked.
        if (selectedCard == null) {
            ToastUtils.show(R.string.exchange_call_charge_amount_not_selected);
            return;
        }
        if (!TextUtils.equals("Y", selectedCard.getIsEnoughPay())) {
            ToastUtils.show(selectedCard.getHint());
            return;
        }
        // The exchange request is sent only from the positive button; the negative button has no
        // callback, so cancelling just closes the dialog.
        new MaterialDialog.Builder(context)
                .title(R.string.exchange_call_charge_confirm_dialog_title)
                .content(R.string.exchange_call_charge_confirm_dialog_content)
                .positiveText(R.string.text_ok)
                .negativeText(R.string.text_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((CallChargePresenter) presenter).exchangeCharge(selectedCard.getCardId());
                    }
                })
                .onNegative((MaterialDialog.SingleButtonCallback) null)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean event) {
        try {
            // Any event whose payload is a UserInfoBean triggers a reload, other payloads are
            // ignored, and any exception thrown while handling is swallowed.
            if (event != null && event.getT() instanceof UserInfoBean && (UserInfoBean) event.getT() != null) {
                ((CallChargePresenter) presenter).loadUserInfo();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // The guard skips reloading on resumes that come before lazyLoad has built the views,
        // since the presenter's callbacks write into the adapter and the header.
        if (initialized) {
            ((CallChargePresenter) presenter).loadUserInfo();
        }
        super.onResume();
    }

    @Override
    public void showLoading() {
        layout_temp.showLoadingView();
    }

    @Override
    public void showContent() {
        layout_temp.showContentView();
    }

    @Override
    public void showNetError() {
        layout_temp.showErrorView();
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry listener acts only on the error layout's id, so the same TempLayout
                // listener slot can serve other states.
                if (view.getId() == R.id.layout_error) {
                    ((CallChargePresenter) presenter).loadUserInfo();
                }
            }
        });
    }

    @Override
    public void showBindPhone() {
        // The empty state doubles as the bind-phone prompt; tapping it opens phone binding only
        // when requireLogin returns true.
        layout_temp.showEmptyView();
        layout_temp.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.layout_empty) {
                    if (!UserUtils.requireLogin(context)) {
                        return;
                    }
                    BindPhoneActivity.start(context);
                    TrackUtils.trackEventWithParam("exchange_event", "other", "绑定手机");
                }
            }
        });
    }

    @Override
    public void showCallChargeInfo(UserInfoBean userInfo, PulsaBean bean) {
        // Results are checked in order. No user info means a network error, and a user without a
        // phone number gets the bind-phone prompt. Only then is the balance shown. A missing card
        // list after that also ends in a network error, so content appears only once cards were
        // set.
        if (userInfo == null) {
            showNetError();
            return;
        }
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            showBindPhone();
            return;
        } else {
            balanceView.setText(userInfo.getMoneyBlance());
            if (bean == null) {
                showNetError();
                return;
            }
            chargeAdapter.setNewData(bean.getPhoneCardList());
        }
        showContent();
    }

    @Override
    public void showExchangeSuccess() {
        // Reads the selected card for the tracked amount; commitExchange sends a request only
        // after a card was selected.
        TrackUtils.trackEventWithParam("exchange_event", "commit_success", "话费_" + chargeAdapter.getSelectedCard().getCardValueNumber() + "元");
        String title = ResUtils.getString(R.string.exchange_call_charge_success_dialog_title);
        String content = ResUtils.getString(R.string.exchange_call_charge_success_dialog_content);
        TipDialog.showTipDialog(getFragmentManager(), title, content, new TipDialog.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // Confirming the success dialog opens the exchange record screen.
                ExchangeRecordActivity.start(context, IHttpUrl.EXCHANGE_RECORD_URL, 1);
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * A single-selection adapter: the chosen card is held here, and each row compares card ids
     * with it to pick its background.
     */
    class CallChargeAdapter extends BaseQuickAdapter<PulsaCardBean, BaseViewHolder> {

        private PulsaCardBean selectedCard = null;

        public CallChargeAdapter(@Nullable List<PulsaCardBean> data) {
            super(R.layout.item_call_charge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PulsaCardBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, PulsaCardBean bean) {
            View rlay_item = helper.getView(R.id.rlay_call_charge);
            TextView tv_amount = (TextView) helper.getView(R.id.tv_amount);
            TextView tv_deduction_amount = (TextView) helper.getView(R.id.tv_deduction_amount);
            ImageView iv_one_yuan_exchange = (ImageView) helper.getView(R.id.iv_one_yuan_exchange);
            tv_amount.setText(bean.getCardValueNumber() + "元");
            tv_deduction_amount.setText(bean.getCardSpendNumber() + "元");
            // The badge shows only when productTag equals "oneYuanExchange" exactly; any other
            // tag, or null, hides it.
            iv_one_yuan_exchange.setVisibility(TextUtils.equals("oneYuanExchange", bean.getProductTag()) ? View.VISIBLE : View.GONE);
            // Matching is by card id rather than by instance, so a highlight survives setNewData
            // reloading cards with equal ids. Example: with id 5 selected, the row with id 3 gets
            // white and the row with id 5 gets the yellow box.
            if (selectedCard != null && selectedCard.getCardId() == bean.getCardId()) {
                rlay_item.setBackgroundResource(R.drawable.shape_zebra_yellow_box);
            } else {
                rlay_item.setBackgroundResource(R.color.white);
            }
        }

        public PulsaCardBean getSelectedCard() {
            return selectedCard;
        }

        public void setSelectedCard(PulsaCardBean selectedCard) {
            this.selectedCard = selectedCard;
            // A full refresh is needed because the previously highlighted row must also be redrawn
            // white.
            notifyDataSetChanged();
        }

    }

    /** 无网络重试 */
    @Override
    public void reloadData() {
        ((CallChargePresenter) presenter).loadUserInfo();
    }
}
