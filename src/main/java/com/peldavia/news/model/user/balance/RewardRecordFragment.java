/*
 * Shows one reward record list, either cash-balance records or stock records, chosen by the "type"
 * argument set in newInstance. lazyLoad sets up the list once, the first time the view exists and
 * the fragment is visible, and then loads records if the device is online. onResume and reloadData
 * load again, but only after setup, because they rely on the adapter and the type being set. Each
 * load fetches page 1 with a size of 20, replaces the list contents, and hides the loading
 * indicator whether the request succeeds or fails. RewardRecordAdapter colours each amount by
 * whether the record's type is "in".
 */
package com.peldavia.news.model.user.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.NetWorkUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.CashRecords;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.view.TempLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 提现&股票明細列表
 */
public class RewardRecordFragment extends CommonFragment {

    @BindView(R.id.recyclerview_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    /**
     * Passed as the page number of every request; the shown code never changes it from 1.
     */
    private int page = 1;
    private RewardRecordAdapter recordAdapter;
    private String type;

    /**
     * The type should be RewardRecordActivity.TYPE_BALANCE or TYPE_STOCK; it is read in lazyLoad,
     * not in the constructor.
     */
    public static RewardRecordFragment newInstance(String type) {
        RewardRecordFragment fragment = new RewardRecordFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return createSimplePresenter();
    }

    public SimplePresenter createSimplePresenter() {
        return new SimplePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Runs setup only once, and only after the view is created and the fragment is visible to
        // the user.
        if (!viewCreated || !userVisible || initialized) return;
        initialized = true;

        // Set here and not earlier, so loadRecords must not run before lazyLoad has passed the
        // guard.
        type = getArguments().getString("type");

        recordAdapter = new RewardRecordAdapter(R.layout.adapter_reward_record);
        mRecyclerView.setAdapter(recordAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        View footerView = LayoutInflater.from(context).inflate(R.layout.adapter_reward_record_footer, null);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.adapter_reward_record_empty, null);
        // The footer always follows the rows, and the empty view is shown when the loaded list has
        // no items.
        recordAdapter.setFooterView(footerView);
        recordAdapter.setEmptyView(emptyView);

        // When offline, setup still counts as done, so the next onResume or reloadData performs
        // the first load.
        if (!NetWorkUtils.isConnected(context)) {
            return;
        }
        loadRecords();
    }


    @Override
    public void reloadData() {
        loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before setup, because before lazyLoad has run the adapter is still null and the
        // type is unset.
        if (initialized) {
            loadRecords();
        }
    }

    private void loadRecords() {
        // Any type other than TYPE_BALANCE, including null, loads the stock records.
        if (TextUtils.equals(RewardRecordActivity.TYPE_BALANCE, type)) {
            loadBalanceRecords(page);
        } else {
            loadStockRecords(page);
        }
    }

    private void loadBalanceRecords(int page) {
        tempLayout.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Asks for 20 records per page.
        params.put("size", 20);
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.getBalanceRecords(JSONNetData.createWithParams(null, params)),
                new ZebraSubscriber<List<CashRecords>>() {

            @Override
            public void onSuccess(List<CashRecords> cashRecords) {
                // Replaces the whole list rather than appending, so repeated loads of page 1 don't
                // duplicate rows.
                recordAdapter.setNewData(cashRecords);
                tempLayout.hideLoading();
            }

            @Override
            public void onFail(String message, int code) {
                // On failure the current rows stay and only the loading indicator is hidden.
                tempLayout.hideLoading();
            }
        });
    }

    private void loadStockRecords(int page) {
        tempLayout.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 20);
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.getStockRecords(JSONNetData.createWithParams(null, params)),
                new ZebraSubscriber<List<CashRecords>>() {

            @Override
            public void onSuccess(List<CashRecords> cashRecords) {
                recordAdapter.setNewData(cashRecords);
                tempLayout.hideLoading();
            }

            @Override
            public void onFail(String message, int code) {
                tempLayout.hideLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward_record;
    }


    class RewardRecordAdapter extends BaseQuickAdapter<CashRecords, BaseViewHolder> {

        public RewardRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CashRecords cashRecords) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_amount = helper.getView(R.id.tv_amount);

            tv_title.setText(cashRecords.getTitle());
            tv_amount.setText(cashRecords.getAmount());
            tv_time.setText(cashRecords.getDateTime());
            // A type of "in" gets the first colour, and every other value, including null, gets
            // the second.
            if (TextUtils.equals("in", cashRecords.getType())) {
                tv_amount.setTextColor(ResUtils.getColor(R.color.color_FF2E58));
            } else {
                tv_amount.setTextColor(ResUtils.getColor(R.color.color_1AB081));
            }
        }
    }
}
