/*
 * Shows one page of bill records in a list, with a loading placeholder while the first request
 * runs. newInstance stores the record type in the arguments. Once the view exists and is visible,
 * lazyLoad reads that type, sets up the adapter with footer and empty views, and requests page 1
 * through the presenter. Results arrive in onSuccess, which replaces the list's data, and
 * onSuccessMsg hides the loading placeholder.
 */
package com.peldavia.news.model.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.peldavia.news.R;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.view.TempLayout;

import java.util.List;

public class UserBillListImFragment extends CommonFragment {


    private UserBillListAdapter billListAdapter;
    /**
     * Starts at 1 and is not changed in this class, so every request asks for the first page.
     */
    private int page = 1;
    @BindView(R.id.recycler_view_fragment_pulsa)
    RecyclerView recyclerView_pulsa;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    private String type;

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    public static UserBillListImFragment newInstance(String type) {
        UserBillListImFragment fragment = new UserBillListImFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void lazyLoad() {
        // initialized is set before any setup, so the body runs at most once per fragment
        // instance.
        if (!viewCreated || !userVisible || initialized) {
            return;
        }
        initialized = true;
        tempLayout.showLoading();
        // Read here rather than at creation, and it must be set before loadData chooses which
        // presenter call to make.
        type = getArguments().getString("type");
        billListAdapter = new UserBillListAdapter(R.layout.item_user_billlist_c);
        recyclerView_pulsa.setAdapter(billListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView_pulsa.setLayoutManager(layoutManager);
        View footView = LayoutInflater.from(context).inflate(R.layout.footer_user_bill_list, null);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_user_bill_list, null);
        billListAdapter.setFooterView(footView);
        billListAdapter.setEmptyView(emptyView);
        loadData(page);
    }

    private void loadData(int p) {
        if (TextUtils.equals("cashRecords", type)) {
            ((UserPresenter) presenter).loadInviteCashByDatePage(p);
        } else {
            ((UserPresenter) presenter).loadCashRecords(p);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void onSuccess(Object t, String tag) {
        super.onSuccess(t, tag);
        // Results that arrive before lazyLoad has built the adapter are dropped; each result
        // replaces the whole list rather than being appended.
        if (billListAdapter != null) {
            if (page > 1) {
                billListAdapter.setNewData((List) t);
            } else {
                billListAdapter.setNewData((List) t);
            }
        }
    }

    @Override
    public void onSuccessMsg(int arg, String tag) {
        super.onSuccessMsg(arg, tag);
        tempLayout.hideLoading();
    }

    /**
     * Reloads on every resume once lazyLoad has run; earlier resumes leave loading to lazyLoad.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            loadData(page);
        }
    }
}
