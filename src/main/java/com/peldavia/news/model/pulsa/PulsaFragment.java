/*
 * Shows the phone top-up cards with a balance header and a submit footer, and lets a logged-in
 * user pick a card and exchange it. The list is built once, lazily. loadData then asks
 * PulsaPresenter for user info and the "pulsa" card list, and the presenter answers through
 * onSuccess keyed by a method tag ("loadPhoneCard", "getUserInfo", "buyPhoneCard"). selectedCard
 * links item clicks to the footer's submit, which opens a confirm or a hint dialog depending on
 * getIsEnoughPay. The fragment registers with EventBus in initViews, and it reloads on user-info
 * events and on every onResume.
 */
package com.peldavia.news.model.pulsa;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.ViewUIUtil;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.BeanClassTool;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.PulsaBean;
import com.peldavia.news.bean.PulsaCardBean;
import com.peldavia.news.bean.SettingBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.user.PhoneActivity;
import com.peldavia.news.model.web.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PulsaFragment extends CommonFragment implements View.OnClickListener {

    @BindView(R.id.recycler_view_fragment_pulsa)
    RecyclerView recyclerView_pulsa;

    @BindView(R.id.temp_empty)
    View temp_empty;

    private PulsaAdapter adapter;
    /**
     * The card last picked in the list; it stays null until an item click by a logged-in user, and
     * the footer's submit reads it.
     */
    PulsaCardBean selectedCard;

    /**
     * Assigned from the header in initViews; before that it is null, and the "getUserInfo" reply
     * returns early without updating the screen.
     */
    private TextView priceView;//余额

    @Override
    public BasePresenter createPresenter() {
        // loadData and buyCard cast the presenter to PulsaPresenter, so this must keep returning
        // one.
        return createPresenter10();
    }

    public static PulsaFragment newInstance() {
        return new PulsaFragment();
    }

    public PulsaPresenter createPresenter10() {
        return new PulsaPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pulsa;
    }

    @Override
    protected void lazyLoad() {
        // Runs the setup once, and only after the view exists and is visible to the user;
        // initViews comes first because initListeners uses the adapter it creates.
        if (viewCreated && userVisible && !initialized) {
            initialized = true;
            initViews();
            initListeners();
        }
    }

    @Override
    public void reloadData() {

    }

    private View headerView;

    private void initViews() {
        // Registering here lets onUserEvent receive posts; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Inflated with no parent because the adapter attaches it as a list header.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_pulsa, null);
        priceView = headerView.findViewById(R.id.pulsa_price);//余额
        TextView open_uvt = headerView.findViewById(R.id.open_uvt);
        open_uvt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        open_uvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored settings string; if nothing is stored it is null and the link
                // click does nothing.
                String readSetting= SharedPreferenceTool.getInstance().getString("file_setting", "uvt_setting_key", context);
                if (readSetting == null) {
                    return;
                }
                // Converts the string to SettingBean and opens its block-chain detail URL in
                // WebActivity.
                SettingBean settingBean = (SettingBean) BeanClassTool.stringToBean(readSetting);
                WebActivity.startWebActivity(getActivity(),settingBean.getOption().getBlock_chain_detail_url());
            }
        });
        View footerView = LayoutInflater.from(context).inflate(R.layout.pulsa_footer, null);

        footerView.findViewById(R.id.pulsa_footer_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交
                if(selectedCard== null){
                    // Submitting with no card picked only shows a toast.
                    ToastUtil.showShort(context,"请选择对应话费");
                }else {
                    // Rapid repeat taps return here, so a double tap does not open two dialogs.
                    if (ViewUIUtil.isFastClick()) return;
                    onCardSelected(selectedCard);
                }

            }
        });

        // Starts empty; the cards arrive later through setNewData in the "loadPhoneCard" branch of
        // onSuccess.
        adapter = new PulsaAdapter(null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView_pulsa.setLayoutManager(linearLayoutManager);
        recyclerView_pulsa.setAdapter(adapter);

        loadData();

    }

    private void initListeners() {

        // A card is selected only when openLogin returns true; otherwise the tap only goes through
        // openLogin and selectedCard is unchanged.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // 未登录就去登录
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    //已登录
                    selectedCard = (PulsaCardBean) baseQuickAdapter.getItem(i);
                    // Tells the adapter so that it can mark the chosen card.
                    adapter.setSelectedCard(selectedCard);
                }
            }
        });

    }

    //加载数据
    private void loadData() {

        // When offline, a toast is shown and neither the loading indicator nor any request is
        // started.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }

        // Two requests follow, and each reply path (onSuccess, onSuccessMsg, onError2) calls
        // stopLoading.
        startLoading();

        ((PulsaPresenter) presenter).loadUserInfo(null);
        ((PulsaPresenter) presenter).loadPhoneCards("pulsa");
    }

    private void onCardSelected(PulsaCardBean pulsaCardBean) {

        // Only the exact string "Y" allows a purchase; any other value, including null, shows the
        // server's hint text instead.
        if ("Y".equals(pulsaCardBean.getIsEnoughPay())) {
            showConfirmDialog(pulsaCardBean);
        } else {
            showHintDialog(pulsaCardBean.getHint());
        }

    }

    @OnClick(R.id.layout_empty)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_empty) {
            // Logged-in users with the empty-state layout showing are sent to PhoneActivity to set
            // a phone number.
            if (ConfigSingleton.INSTANCE.openLogin(context)) {
                IntentTool.openActivity(context, PhoneActivity.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean baseEvent) {
        // Reloads on a non-null UserInfoBean payload or the String "update_user_info"; other
        // payloads are ignored, and any exception here is swallowed.
        if (baseEvent == null) return;
        try {
            if (baseEvent.getT() instanceof UserInfoBean) {
                UserInfoBean userInfoBean = (UserInfoBean) baseEvent.getT();
                if (userInfoBean != null) {
                    loadData();
                }
            } else if (baseEvent.getT() instanceof String) {
                String message = (String) baseEvent.getT();
                if ("update_user_info".equals(message)) {
                    loadData();
                }
            }
        } catch (Exception e) {

        }

    }


    private void showConfirmDialog(final PulsaCardBean pulsaCardBean) {

        // Only the positive button leads to buyCard; cancel just closes the dialog.
        new MaterialDialog.Builder(context)
                .title("话费兑换")
                .content(R.string.text_confirm_recharge)
                .positiveText(R.string.text_ok)
                .negativeText(R.string.text_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        buyCard(pulsaCardBean);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

            }
        }).show();
    }

    private void buyCard(PulsaCardBean pulsaCardBean) {

        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }

        startLoading();

        // The request body carries only the card id, under "phoneCardId".
        Map<String, Object> params = new HashMap<>();
        params.put("phoneCardId", pulsaCardBean.getCardId());
        ((PulsaPresenter) presenter).buyPhoneCard(context, params);
    }

    private void showHintDialog(String hint) {

        new MaterialDialog.Builder(context)
                .title(R.string.app_name)// 标题
                .content(hint)// 内容
                .positiveText(R.string.text_ok)// 按钮
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                    }
                }).show();// 显示
    }

    private void showSuccessDialog() {

        new MaterialDialog.Builder(context)
                .title("提交成功")
                .content(R.string.text_topup_succ_1_2day)
                .positiveText(R.string.text_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

                    }
                }).show();
    }

    @Override
    public void onSuccess(Object response, String method) {

        // Stops loading first, for every method tag, including ones that return early below.
        stopLoading();

        // These tags must match the strings PulsaPresenter passes to view.onSuccess.
        switch (method) {
            case "loadPhoneCard":

                // A card list that arrives before lazyLoad has built the adapter is dropped.
                if (adapter == null) return;
                if (response == null) return;

                PulsaBean pulsaBean = (PulsaBean) response;
                if (pulsaBean == null) return;

                List<PulsaCardBean> pulsaCardBeans = pulsaBean.getPhoneCardList();
                //加载卡片列表
                adapter.setNewData(pulsaCardBeans);

                break;
            // After a purchase, posting the "update_user_info" event reaches this fragment's own
            // onUserEvent, which reloads the balance and the cards.
            case "buyPhoneCard":

                showSuccessDialog();

                EventBus.getDefault().post(new BaseEventBean<String>("update_user_info"));
                //刷新余额
                EventBus.getDefault().post("getUserInfo");

                break;
            case "getUserInfo":

                // Updates the header balance, then chooses between the list and the empty layout.
                UserInfoBean userInfoBean = (UserInfoBean)response;
                if (priceView == null) return;

                priceView.setText(userInfoBean.getMoneyBlance());

                // An account with no phone number gets the empty placeholder instead of the list,
                // and tapping it opens PhoneActivity.
                if (TextUtils.isEmpty(userInfoBean.getPhone())) {
                    temp_empty.setVisibility(View.VISIBLE);
                    recyclerView_pulsa.setVisibility(View.GONE);
                } else {
                    temp_empty.setVisibility(View.GONE);
                    recyclerView_pulsa.setVisibility(View.VISIBLE);
                }

                break;
            default:

                break;
        }
    }

    @Override
    public void onSuccessMsg(final int code, String msg) {

        stopLoading();

        // Code 5001 opens a LockDialog whose action exits the whole app; other codes need no
        // action here.
        if (code == 5001) {

            new LockDialog(context, new LockDialog.ActionCallback() {
                @Override
                public void onAction() {
                    AppManager.getInstance().exitApp();
                }
            }).build(false).show();

        }
    }

    @Override
    public void onError2(int code, String msg) {
        stopLoading();
        // Shows the server's message as a toast.
        ToastUtil.showShort(context, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, so the balance and cards are refreshed after
        // returning from PhoneActivity or a purchase.
        loadData();
        super.onResume();
    }
}
