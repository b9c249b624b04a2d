/*
 * Drives a withdrawal screen: a list of withdrawal amounts with a balance header and a submit
 * footer, or a placeholder when the user has no bound phone. loadData asks the presenter for user
 * info. The getUserInfo result either shows the placeholder or requests the price list, and the
 * price list fills the balance, the once-a-day flag and the rows. Submitting checks the selected
 * amount before a confirm dialog commits it. If the commit reply says the account is not
 * authorized, an Alipay authorization runs on a worker thread, and handler turns its result into a
 * user_id to bind.
 */
package com.peldavia.news.model.pulsa;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.AuthTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.ViewUIUtil;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.BeanClassTool;
import com.velrano.util.tool.ToastUtil;
import com.google.gson.JsonObject;
import com.peldavia.news.R;
import com.peldavia.news.bean.SettingBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.bean.WithdrawPriceBean;
import com.peldavia.news.bean.WithdrawPriceListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.login.AuthResult;
import com.peldavia.news.model.user.PhoneActivity;
import com.peldavia.news.model.web.WebActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiuangkanFragment extends CommonFragment implements View.OnClickListener {

    /**
     * The only message code handler acts on; it marks a message carrying the authorization result
     * map from the worker thread.
     */
    private static final int MSG_AUTH_RESULT = 2;
    private View headerView;
    private TextView balanceText;
    private SayaAdapter adapter;
    /**
     * Stays null until a row is tapped while openLogin returns true; the footer button refuses to
     * go on while it is null.
     */
    private WithdrawPriceBean selectedWithdraw;
    /**
     * Refreshed from each price list reply; when true, handleWithdraw shows a notice instead of
     * the confirm dialog.
     */
    private boolean hasWithdrawToday = false;

    /**
     * Filled by the generated binder and set back to null when it unbinds.
     */
    @BindView(R.id.recycler_view_fragment_saya)
    RecyclerView recyclerView_saya;
    @BindView(R.id.temp_empty)
    View temp_empty;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public static DiuangkanFragment newInstance() {
        DiuangkanFragment fragment = new DiuangkanFragment();
        return fragment;
    }

    /**
     * Other methods cast the presenter field to PulsaPresenter, so createPresenter must keep
     * returning this type.
     */
    public PulsaPresenter newPresenter() {
        return new PulsaPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // 准备就绪
        if (viewCreated && userVisible && !initialized) {
            // Set before the setup runs so later visibility changes skip it; EventBus throws if
            // the same subscriber registers twice.
            initialized = true;
            //真正加载数据
            initViews();
            initItemClickListener();
        }
    }

    private void initViews() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // Inflated with no parent; the header reaches the screen only through addHeaderView below.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_pulsa, null);
        balanceText = (TextView) headerView.findViewById(R.id.pulsa_price);
        TextView uvtOpen = (TextView) headerView.findViewById(R.id.open_uvt);
        //设置文字下敛线
        uvtOpen.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        uvtOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jsonSetting = SharedPreferenceTool.getInstance().getString(
                        "file_setting",
                        "uvt_setting_key",
                        context);
                // If no settings JSON has been saved under uvt_setting_key, the tap does nothing.
                if (jsonSetting == null) {
                    return;
                }
                SettingBean bean = (SettingBean) BeanClassTool.parseSettingBean(jsonSetting);
                String detailUrl = bean.getOption().getBlock_chain_detail_url();
                WebActivity.startWebActivity(getActivity(), detailUrl);
            }
        });
        View footerView = LayoutInflater.from(context).inflate(R.layout.pulsa_withdraw_footer, null);
        footerView.findViewById(R.id.withdraw_footer_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row must have been picked first; otherwise the user only sees a toast.
                if (selectedWithdraw != null) {
                    if (ViewUIUtil.isFastClick()) return;
                    handleWithdraw(selectedWithdraw);
                } else {
                    ToastUtil.showShort(context, "未选择提现额度");
                }
            }
        });
        // Starts with no rows; they arrive with the price list reply through setNewData.
        adapter = new SayaAdapter(null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView_saya.setLayoutManager(linearLayoutManager);
        recyclerView_saya.setAdapter(adapter);
        loadData();
    }

    private void initItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, hence
                // DiuangkanFragment.this.adapter below, which is told which bean to show as
                // selected.
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    selectedWithdraw = ((WithdrawPriceBean) adapter.getItem(position));
                    DiuangkanFragment.this.adapter.setSelectedPrice(selectedWithdraw);
                }
            }
        });
    }

    /**
     * Without a network it only shows a toast and leaves the screen unchanged; otherwise it shows
     * loading and requests user info, which continues in onSuccess.
     */
    private void loadData() {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }
        startLoading();
        ((PulsaPresenter) presenter).loadUserInfo(null);
    }

    @Override
    public void onSuccess(Object o, String interfaceName) {
        // Loading stops for every interface name, including names the switch does not handle.
        stopLoading();
        switch (interfaceName) {
            case "getUserInfo":
                UserInfoBean userInfoBean = ((UserInfoBean) o);
                // A null or empty phone means none is bound: the list is hidden and the
                // placeholder shown, whose tap leads to PhoneActivity.
                if (TextUtils.isEmpty(userInfoBean.getPhone())) {
                    //未绑定手机
                    temp_empty.setVisibility(View.VISIBLE);
                    recyclerView_saya.setVisibility(View.GONE);
                } else {
                    //已绑定手机
                    temp_empty.setVisibility(View.GONE);
                    recyclerView_saya.setVisibility(View.VISIBLE);
                    ((PulsaPresenter) presenter).loadWithdrawPriceList();
                }
                break;
            case "GetWithDrawPriceList":
                // The reply is dropped if it arrives before initViews has built the adapter, or if
                // it is null.
                if (adapter == null) {
                    return;
                }
                if (o == null) {
                    return;
                }
                WithdrawPriceListBean bean = ((WithdrawPriceListBean) o);
                if (bean == null) {
                    return;
                }
                balanceText.setText(bean.getBalanceStr());
                // Only the exact string "Y" gives true; for example "N" or "y" both give false.
                hasWithdrawToday = bean.getHasWithdrawToday().equals("Y");
                List<WithdrawPriceBean> withdrawPriceInnerList = bean.getWithdrawPriceInnerList();
                // Replaces the rows only; the header and footer stay attached.
                adapter.setNewData(withdrawPriceInnerList);
                break;

        }
    }

    /**
     * Runs on the main thread, so loadData may touch views. It reloads for an event carrying a
     * UserInfoBean or the string update_user_info, and ignores any other payload. An exception
     * thrown while handling is caught, and the event then has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean bean) {
        if (bean != null) {
            try {
                if (bean.getT() instanceof UserInfoBean) {
                    if (((UserInfoBean) bean.getT()) != null) {
                        loadData();
                    }
                } else if (bean.getT() instanceof String) {
                    //处理User信息被更新
                    String str = (String) bean.getT();
                    if ("update_user_info".equals(str)) {
                        loadData();
                    }
                }
            } catch (Exception e1) {
            }
        }
    }

    // 先检查余额是否足够，再检查今日是否已提现
    private void handleWithdraw(WithdrawPriceBean bean) {
        //做是否是否足够判断
        if ("Y".equals(bean.getEnoughPay())) {
            // Example: enoughPay "Y" with hasWithdrawToday true gives a one-button notice whose OK
            // does nothing more; with false, the confirm dialog follows.
            if (hasWithdrawToday) {
                new MaterialDialog.Builder(context)
                        .title(R.string.app_name)
                        .content(R.string.module_pulsa_saya_has_withdraw_today)
                        .positiveText(R.string.text_ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .show();
            } else {
                showConfirmDialog(bean);
            }
        } else {
            // Any enoughPay other than exactly "Y", null included, ends up here.
            showErrorDialog(CommonUtil.getString(context, R.string.module_pulsa_saya_not_enough));
        }
    }

    private void showConfirmDialog(final WithdrawPriceBean bean) {
        // The string resource is formatted with the pre-tax amount as its only argument; only the
        // positive button sends the commit, with the chosen price id.
        String confrimStr = String.format(getResources().getString(R.string.module_pulsa_saya_list_confirm_withdraw), bean.getBeforeTaxPriceAmount());
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(confrimStr)
                .positiveText(R.string.text_ok)
                .negativeText(R.string.text_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((PulsaPresenter) presenter).commitWithdraw(bean.getWithdrawPriceId());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * One-button dialog with an empty OK callback, used here for the not-enough-balance message.
     */
    private void showErrorDialog(String msg) {
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(msg)
                .positiveText(R.string.text_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * Does nothing; refreshes happen through loadData, called from onResume and from EventBus
     * events.
     */
    @Override
    public void reloadData() {

    }

    /**
     * The generated binder routes layout_empty taps here with debouncing; phone binding opens only
     * when openLogin returns true.
     */
    @OnClick(R.id.layout_empty)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_empty:
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    IntentTool.openActivity(context, PhoneActivity.class);
                }
                break;
        }
    }

    /**
     * Code 5001 shows a LockDialog whose action exits the whole app through AppManager; every
     * other code only stops loading.
     */
    @Override
    public void onSuccessMsg(int code, String msg) {
        stopLoading();
        switch (code) {
            case 5001:
               /*账号冻结*/
                new LockDialog(context, new LockDialog.ActionCallback() {
                    @Override
                    public void onAction() {
                        AppManager.getInstance().exitApp();
                    }
                }).build(false).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg, Object o, String interfaceName) {
        // Only the CommitWithdraw branch stops loading; for bindAlipayAccount the server message
        // is just shown as a toast.
        switch (interfaceName) {
            case "bindAlipayAccount":
                ToastUtil.showShort(context, msg);
                break;
            case "CommitWithdraw":
                stopLoading();
                // On 2000 the payload must be a JsonObject with an authed boolean. true opens the
                // withdrawal record screen; false reads authConfig and starts the authorization.
                if (code == 2000) {
                    JsonObject jsonObject = (JsonObject) o;
                    if (jsonObject.get("authed").getAsBoolean()) {
                        //已经认证，打开提现记录列表
                        PulsaRecordActivity.start(context, IHttpUrl.recordUrl, 1);
                    } else {
                        //未认证，发起支付宝授权
                        final String authConfig = jsonObject.get("authConfig").getAsString();
                        // authV2 blocks while the user authorizes, so it runs on a new thread, and
                        // its result map goes through handler rather than touching views here.
                        Runnable authRunnable = new Runnable() {
                            @Override
                            public void run() {
                                //构造AuthTask对象
                                AuthTask authTask = new AuthTask((Activity) context);
                                //调用授权接口，获取授权结果
                                Map<String, String> result = authTask.authV2(authConfig, true);
                                Message msg = new Message();
                                msg.what = MSG_AUTH_RESULT;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();
                    }
                } else {
                    ToastUtil.showShort(context, msg);
                }
                break;
        }
    }

    @Override
    public void onError2(int errorCode, String errorMessage) {
        stopLoading();
        ToastUtil.showShort(context, errorMessage);
    }

    /**
     * Created with the looper of the thread that constructs the fragment, so handleMessage runs
     * there and not on the authorization thread.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH_RESULT:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj,
                            true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 resultCode 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
                        LogUtils.e("alipayuser_openid" + authResult.getAlipayOpenId() + "     alipayuser_getResult" + authResult.getResult());
                        String user_id = "";
                        // The result is split into &-separated pairs; the value after = in the
                        // last pair containing user_id wins. Example: "a=1&user_id=208&x=2" gives
                        // user_id "208"; with no such pair it stays empty and nothing is bound.
                        String[] resultArr = authResult.getResult().split("&");
                        for (int i = 0; i <= resultArr.length - 1; i++) {
                            if (resultArr[i].contains("user_id")) {
                                String[] user_Ids = resultArr[i].split("=");
                                if (user_Ids != null) {
                                    user_id = user_Ids[1];
                                }
                            }
                        }
                        // 传给后台
                        if (!TextUtils.isEmpty(user_id)) {
                            ((PulsaPresenter) presenter).bindAlipayAccount(user_id);
                        }
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Undoes the register call in initViews so that events stop reaching this fragment after
        // it is destroyed.
        super.onDestroy();
        //解除EventBus注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that holds recycler_view_fragment_saya, temp_empty and layout_empty, which the
        // binder requires.
        return R.layout.fragment_withdraw;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the user-info, then price-list chain on every resume, so the balance and rows
        // refresh each time the screen returns.
        loadData();
    }
}
