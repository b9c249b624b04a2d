/*
 * Shows the user's balance and a list of phone cards to exchange, and buys a card after the user
 * confirms. lazyLoad builds the header, adapter and EventBus subscription once the view exists and
 * is visible. It then requests user info and the card list through a PulsaPresenter, and the
 * results return to onSuccess keyed by a protocol string. Tapping a card passes a login check and
 * a fast-click check, then opens either a confirm dialog that leads to buyPhoneCard or a hint
 * dialog. A successful purchase posts an "update_user_info" event, the same string onUserEvent
 * reloads on.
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

public class KuotaFragment extends CommonFragment implements View.OnClickListener {
    @BindView(R.id.recycler_view_fragment_pulsa)
    RecyclerView recyclerView_pulsa;
    @BindView(R.id.temp_empty)
    View temp_empty;
    /**
     * Inflated once in initViews and added as the adapter header; it holds the balance text and
     * the link to the chain detail page.
     */
    private View headerView;
    private TextView priceView;
    /**
     * Null until initViews runs; the card-list branch of onSuccess returns early while it is still
     * null.
     */
    private PulsaAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return createPulsaPresenter();
    }

    @Override
    public void reloadData() {

    }

    /**
     * No arguments are set on the fragment; all data is loaded later by lazyLoad and onResume.
     */
    public static KuotaFragment newInstance() {
        KuotaFragment fragment = new KuotaFragment();
        return fragment;
    }

    /**
     * loadPulsaData and buyPhoneCard cast the base presenter field back to PulsaPresenter, so
     * createPresenter must keep returning this type.
     */
    public PulsaPresenter createPulsaPresenter() {
        return new PulsaPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Setup waits until the view is created and the page is visible, because the bound
        // recycler view is used immediately.
        if (!viewCreated || !userVisible) {
            return;
        }
        if (initialized) {
            return;
        }
        // initialized is set before setup, so a later visibility change neither registers with
        // EventBus a second time nor rebuilds the adapter.
        initialized = true;
        initViews();
        setItemClickListener();
    }

    private void initViews() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_pulsa, null);
        priceView = headerView.findViewById(R.id.pulsa_price);
        // 打开链上详情页面
        TextView open_uvt = headerView.findViewById(R.id.open_uvt);
        open_uvt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        open_uvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain detail URL comes from a SettingBean stored as a string in shared
                // preferences; if nothing is stored, the tap does nothing.
                String uvt_setting_data = SharedPreferenceTool.getInstance().getString("file_setting", "uvt_setting_key", context);
                if (uvt_setting_data == null) return;
                SettingBean config = (SettingBean) BeanClassTool.stringToBean(uvt_setting_data);
                WebActivity.startWebActivity(getActivity(), config.getOption().getBlock_chain_detail_url());
            }
        });

        // The adapter starts with no data; the cards arrive later through onSuccess under
        // "loadPhoneCard".
        adapter = new PulsaAdapter(null);
        adapter.addHeaderView(headerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView_pulsa.setLayoutManager(layoutManager);
        recyclerView_pulsa.setAdapter(adapter);

        loadPulsaData();
    }
    //点击卡片兑换
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped card is read only when openLogin returns true; a true isFastClick
                // result then ends the tap before any dialog opens.
                if (ConfigSingleton.INSTANCE.openLogin(context)) {
                    PulsaCardBean cardBean = (PulsaCardBean) baseQuickAdapter.getItem(i);
                    if (ViewUIUtil.isFastClick()) {
                        return;
                    }
                    handleCardClick(cardBean);
                }
            }
        });
    }

    /**
     * With no network this only shows a toast. Otherwise it shows loading and sends two requests:
     * user info, whose result switches between the empty layout and the list, and the card list of
     * type "data".
     */
    private void loadPulsaData() {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }
        startLoading();
        ((PulsaPresenter)presenter).loadUserInfo(null);//-----个人信息接口

        ((PulsaPresenter) presenter).loadPhoneCards("data");
    }

    private void handleCardClick(PulsaCardBean bean) {
        // Only an isEnoughPay value of exactly "Y" opens the confirm dialog; any other value, null
        // included, shows the card's own hint text.
        if ("Y".equals(bean.getIsEnoughPay())) {
            showConfirmDialog(bean);
        } else {
            showHintDialog(bean.getHint());
        }
    }

    @Override
    @OnClick({R.id.layout_empty})
    public void onClick(View v) {
        // The header link has its own listener; this handler reacts only to layout_empty, opening
        // PhoneActivity once openLogin allows it.
        if (v.getId() == R.id.layout_empty) {
            if (ConfigSingleton.INSTANCE.openLogin(context)) {
                IntentTool.openActivity(context, PhoneActivity.class);
            }
        }
    }




    //监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean event) {
        // Runs on the main thread. A UserInfoBean payload or the exact string "update_user_info"
        // reloads both balance and cards, other payloads are ignored, and any exception is
        // swallowed.
        if (event == null) {
            return;
        }

        try {
            if ( event.getT() instanceof UserInfoBean){
                UserInfoBean itemBean = (UserInfoBean) event.getT();
                if (itemBean == null) {
                    return;
                }
                loadPulsaData();
            }else if (event.getT() instanceof String  && "update_user_info".equals((String)event.getT()) ){
                loadPulsaData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 兑换验证弹框
     */

    private void showConfirmDialog(PulsaCardBean bean) {
        // Only the positive button continues to buyPhoneCard; the cancel callback does nothing
        // further.
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(R.string.text_confirm_recharge)
                .positiveText(R.string.text_ok)
                .negativeText(R.string.text_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        buyPhoneCard(bean);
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
     * 兑换
     */
    private void buyPhoneCard(PulsaCardBean bean) {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }
        startLoading();
        // The purchase request carries only the card id, under the key "phoneCardId".
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phoneCardId", bean.getCardId());
        ((PulsaPresenter) presenter).buyPhoneCard( context,paramMap);
    }
    /**
     * 无法兑换提示
     */
    private void showHintDialog(String hint) {
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(hint)
                .positiveText(R.string.text_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }
    /**
     * 兑换成功
     */
    private void showTopupSuccessDialog() {
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(R.string.text_topup_succ_1_2day)
                .positiveText(R.string.text_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }



    @Override
    public void onSuccess(Object t, String ptl) {
        // Loading stops for every response type before the branch on ptl.
        stopLoading();
        switch (ptl) {
            case "getUserInfo": //登录查信息

                // priceView is null until initViews has run, so a user-info result that arrives
                // earlier is dropped.
                if (priceView == null) {
                    return;
                }
                UserInfoBean bean = (UserInfoBean) t;
                priceView.setText(bean.getMoneyBlance());
                // An empty or null phone hides the card list and shows temp_empty, whose
                // layout_empty click opens PhoneActivity.
                if (TextUtils.isEmpty(bean.getPhone())) {
                    temp_empty.setVisibility(View.VISIBLE);
                    recyclerView_pulsa.setVisibility(View.GONE);
                } else {
                    temp_empty.setVisibility(View.GONE);
                    recyclerView_pulsa.setVisibility(View.VISIBLE);
                }
                break;
            case "loadPhoneCard":
                if (t == null) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                PulsaBean result = (PulsaBean) t;
                if (result == null) {
                    return;
                }
                List<PulsaCardBean> list = result.getPhoneCardList();
               // setNewData replaces the whole list rather than appending to it.
               adapter.setNewData(list);
                break;

            case "buyPhoneCard":
                // Two events are posted after the success dialog. The BaseEventBean wrapping
                // "update_user_info" matches what onUserEvent reloads on. The plain "getUserInfo"
                // string does not reach onUserEvent, which subscribes only to BaseEventBean.
                showTopupSuccessDialog();
                EventBus.getDefault().post(new BaseEventBean<>("update_user_info"));
                EventBus.getDefault().post("getUserInfo");
                break;

            default: //默认策略
                break;
        }
    }


    @Override
    public void onSuccessMsg(int code, String msg) {
        stopLoading();
        // Code 5001 opens a LockDialog built with false, whose action exits the whole app through
        // AppManager; other codes only stop loading.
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
        // The server's message is shown as a short toast.
        ToastUtil.showShort(context, msg);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription that initViews registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Reloads balance and cards each time the fragment resumes, before super.onResume runs.
        loadPulsaData();
        super.onResume();

    }

        @Override
        public int getLayoutId () {
            return R.layout.fragment_pulsa;
        }


}
