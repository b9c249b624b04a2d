/*
 * Shows a two-column grid of activities fetched through FindPresenter and opens the matching page
 * when an item is tapped. Setup runs once, from lazyLoad, when the view exists and is visible to
 * the user: it registers with EventBus, builds the adapter and grid, starts the loading indicator
 * and sends the request. The presenter answers with onSuccess, which appends the items,
 * onSuccessMsg for status codes, or onError2, which queues a delayed network-error view through
 * the handler. The retry button hides nothing itself but re-shows the list and resends the
 * request. onDestroyView drops queued messages and unregisters from EventBus.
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
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.utils.OpenPageUtil;
import com.peldavia.news.config.ConfigSingleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：发现
 * <br>
 */
public class FindFragment extends CommonFragment {


    /**
     * The adapter is null until setupViews runs; the request is only sent after the adapter
     * exists, so onSuccess can append to it.
     */
    private FindAdapter adapter;

    @BindView(R.id.recycler_fragment_find) RecyclerView recyclerView;
    @BindView(R.id.view_id_no_network) LinearLayout view_id_no_network;
    @BindView(R.id.view_id_nodata) LinearLayout view_id_nodata;

    @Override
    protected void lazyLoad() {
        // All three flags must hold, and initialized is set before the work so that later lazyLoad
        // calls skip setup entirely.
        if (this.viewCreated && this.userVisible && !this.initialized) {
            this.initialized = true;
            setupViews();
            // The item listener is attached after setupViews because that is where the adapter is
            // created.
            setItemClickListener();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public FindPresenter createPresenter() {
        return new FindPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean userEvent) {
        if (userEvent != null) {
            try {
                if (userEvent.getT() instanceof Boolean) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupViews() {
        EventBus.getDefault().register(this);
        // The adapter starts with no data; rows arrive only through addData in onSuccess.
        adapter = new FindAdapter(null);
        // A span count of 2 lays the items out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        startLoading();
        requestFindsType();
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are read back as ActiveBean, the element type that onSuccess adds from the
                // activity list.
                ActiveBean activeBean = (ActiveBean) adapter.getItem(position);
                String popwinType = activeBean.getOpenType();
                String adTitle = activeBean.getTitle();
                String activityUrl = activeBean.getActivityUrl();
                // The item's open type, title, URL and banner image URL decide which page
                // OpenPageUtil opens; the remaining arguments are fixed.
                OpenPageUtil.openPage(context, popwinType, adTitle, activityUrl, 0, activeBean.getBannerImgUrl(), null, null, "");
            }
        });
    }

    /**
     * The tag "loadFindsType" is echoed back by the presenter as the type in onSuccess, so both
     * strings must stay equal.
     */
    private void requestFindsType() {
        if (presenter != null) {
            ((FindPresenter) presenter).loadFinds("loadFindsType");
        }
    }

    @Override
    public void onSuccess(Object data, String type) {
        if ("loadFindsType".equals(type)) {
            ActivityListBean listBean = (ActivityListBean) data;
            // addData appends, so each successful response adds its activities after any rows
            // already shown.
            adapter.addData(listBean.getActivityList());
            stopLoading();
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        stopLoading();
        LogUtils.e("code: " + code);
        // Status code 5001 opens a LockDialog whose action exits the whole app through AppManager;
        // any other code only stops loading and is logged.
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
    public void reloadData() {

    }

    @Override
    public void onError2(int code, String msg) {
        stopLoading();
        // Any tag other than "isDataView" takes the delayed path in showStatusView, which also
        // hides the list.
        showStatusView("isNetworkView");
    }

    @OnClick(R.id.nonetwork_try) void doOnClick(View v) {
        // The binder wires doOnClick only to nonetwork_try, so this id check matches the single
        // view that can call it.
        if (v.getId() == R.id.nonetwork_try) {
            // The delayed error message hid the list, so it is made visible again before
            // reloading.
            recyclerView.setVisibility(View.VISIBLE);
            startLoading();
            requestFindsType();
        }
    }

    /**
     * The message's obj carries the status tag; handling it hides the list and lets
     * ConfigSingleton choose between the no-network and no-data views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final String isDataView = (String) msg.obj;
            recyclerView.setVisibility(View.GONE);
            ConfigSingleton.INSTANCE.setNetworkOrNoDataView(view_id_no_network, view_id_nodata, isDataView);
        }
    };

    private void showStatusView(String isDataView) {
        // "isDataView" is shown at once and leaves the list's visibility unchanged; any other tag,
        // such as "isNetworkView", goes to the handler.
        if (TextUtils.equals(isDataView, "isDataView")) {
            ConfigSingleton.INSTANCE.setNetworkOrNoDataView(view_id_no_network, view_id_nodata, isDataView);
        } else {
            Message message = new Message();
            message.obj = isDataView;
            // With a 1000 ms delay, the error view appears about one second after the failure.
            handler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Queued messages are dropped first so that a delayed status message cannot touch the
        // views after they are torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
