/*
 * Screen that lists activity banners in a two-column grid and opens the tapped one through
 * OpenPageUtil. initData sets the toolbar, builds the grid and starts the first load. The
 * presenter answers through onSuccess, onSuccessMsg or onError2. A failed load shows the
 * no-network layout after a one-second delay, and its retry button reloads. The activity registers
 * with EventBus in initViews and unregisters in onDestroy.
 */
package com.peldavia.news.model.find;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.peldavia.news.R;
import com.peldavia.news.bean.ActiveBean;
import com.peldavia.news.bean.ActivityListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.OpenPageUtil;
import com.peldavia.news.config.ConfigSingleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：寻找
 */
public class FindActivity extends CommonActivity {
    @BindView(R.id.view_id_no_network)
    LinearLayout view_id_no_network;
    @BindView(R.id.view_id_nodata)
    LinearLayout view_id_nodata;
    @BindView(R.id.recycler_fragment_find)
    RecyclerView recyclerView;
    private FindAdapter findAdapter;

    private View headerView;
    private View footerView;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to createPresenter4 so that the presenter is a FindPresenter, which loadFinds
        // casts back to.
        return createPresenter4();
    }

    public FindPresenter createPresenter4() {
        return new FindPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean messageEvent) {
        if (messageEvent != null) {
            try {
                if (messageEvent.getT() instanceof Boolean) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        headerView = new View(this);
        footerView = new View(this);

        // The adapter starts empty; onSuccess appends the loaded list later.
        findAdapter = new FindAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(findAdapter);
        showProgressDialog();
        loadFinds();
    }

    private void setupItemClick() {
        findAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActiveBean item = (ActiveBean) adapter.getItem(position);
                String openType = item.getOpenType();
                String activityName = item.getTitle();
                String activityUrl = item.getActivityUrl();
                OpenPageUtil.openPage(FindActivity.this, openType, activityName, activityUrl, 0, item.getBannerImgUrl(), null, null, "");
            }
        });
    }

    private void loadFinds() {
        // onSuccess only handles results tagged with this same flag string.
        if (presenter != null) {
            ((FindPresenter) presenter).loadFinds("loadFindsType");
        }
    }

    @Override
    public void onSuccess(Object data, String typeFlag) {
        if ("loadFindsType".equals(typeFlag)) {
            ActivityListBean activityListBean = (ActivityListBean) data;
            // Appends rather than replaces, so each successful retry adds the returned list after
            // the existing items.
            findAdapter.addData(activityListBean.getActivityList());
            dismissProgressDialog();
        }
    }

    @Override
    public void onSuccessMsg(int code, String desc) {
        dismissProgressDialog();
        LogUtils.e("code: " + code);
        // For code 5001, the LockDialog's action exits the whole app through AppManager; other
        // codes only dismiss the progress dialog and log.
        if (code == 5001) {
            new LockDialog(this, new LockDialog.ActionCallback() {
                @Override
                public void onAction() {
                    AppManager.getInstance().exitApp();
                }
            }).build(false).show();
        }
    }

    @Override
    public void onError2(int code, String desc) {
        dismissProgressDialog();
        // Any error takes the delayed path in showStatus, so the no-network layout appears one
        // second later.
        showStatus("isNetworkView");
    }

    @OnClick(R.id.nonetwork_try)
    void doOnClick(View v) {
        if (v.getId() == R.id.nonetwork_try) {
            showProgressDialog();
            loadFinds();
        }
    }

    /**
     * 显示NoNetworkView,DataView的状态
     */
    private void showStatus(String viewType) {
        // isDataView is applied at once. Every other type goes through messageHandler with a 1000
        // ms delay, for example isNetworkView from onError2.
        if (TextUtils.equals(viewType, "isDataView")) {
            ConfigSingleton.INSTANCE.setNetworkOrNoDataView(view_id_no_network, view_id_nodata, viewType);
        } else {
            Message message = new Message();
            message.obj = viewType;
            messageHandler.sendMessageDelayed(message, 1000);
        }
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String viewType = (String) msg.obj;
            ConfigSingleton.INSTANCE.setNetworkOrNoDataView(view_id_no_network, view_id_nodata, viewType);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending status message first, so a delayed update cannot run after the
        // activity is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.fragment_find;
    }

    @Override
    public void initData() {
        // initViews must run before setupItemClick, because the click listener is set on the
        // adapter created there.
        configureToolbarRightText(R.id.toolbar_fixed, R.drawable.icon_back_left, "Menemukan");
        initViews();
        setupItemClick();
    }
}
