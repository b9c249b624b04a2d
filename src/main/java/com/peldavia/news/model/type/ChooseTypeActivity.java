/*
 * Channel picker shown as a three-column grid. initData asks TypePresenter for the selected and
 * not-selected channels of catalog 10201, and onSuccess merges them into types with the selected
 * ones first and pre-checked. Taps toggle ids in chosenIds. Confirm compares chosenIds with
 * selectedIds and sends one add or remove request per changed channel, counting them in
 * pendingUpdates. onComplete and onFailure2 count down; when the count reaches zero, or no request
 * was needed, openNext either posts a refresh event and goes back to MainActivity, or opens
 * MainActivity and finishes.
 */
package com.peldavia.news.model.type;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrano.util.tool.AppManager;
import com.peldavia.news.R;
import com.peldavia.news.bean.CatalogTypeBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.main.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择感兴趣的频道页面
 */
public class ChooseTypeActivity extends CommonActivity {
    // 新闻频道的父目录
    private static final int NEWS_CATALOG_CODE = 10201;

    @BindView(R.id.choosetype_recyclerview)
    RecyclerView choosetype_recyclerview;
    @BindView(R.id.choosetype_title)
    TextView choosetype_title;
    @BindView(R.id.choosetype_btn)
    TextView choosetype_btn;

    private BaseQuickAdapter<CatalogTypeBean, BaseViewHolder> typeAdapter;
    /**
     * The adapter is built on this same list, so each change is followed by notifyDataSetChanged.
     */
    private List<CatalogTypeBean> types = new ArrayList<>();
    private Set<Integer> selectedIds = new HashSet<>();    // 用户已选频道
    private Set<Integer> chosenIds = new HashSet<>();      // 当前选中的频道
    /**
     * Update requests not yet answered; openNext runs when it drops back to zero.
     */
    private int pendingUpdates = 0;
    /**
     * When it equals "loginType", openNext takes the return-to-main path.
     */
    private String fromType;

    @Override
    public BasePresenter createPresenter() {
        return new TypePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_choose_type;
    }

    @Override
    public void initData() {
        fromType = getIntent().getStringExtra(IntentTool.keyStrType);
        choosetype_title.setTypeface(ConfigSingleton.INSTANCE.getMediumTypeface());

        choosetype_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new BaseQuickAdapter<CatalogTypeBean, BaseViewHolder>(R.layout.deletechoose_dialog_item, types) {
            @Override
            protected void convert(BaseViewHolder helper, CatalogTypeBean item) {
                TextView textView = helper.getView(R.id.choosetype_item_titile);
                textView.setText(item.getTitle());
                // The background is set in both branches because a recycled holder keeps the
                // previous item's drawable.
                if (chosenIds.contains(item.getId())) {
                    textView.setBackgroundResource(R.drawable.shape_choosetype_press);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_choosetype);
                }
            }
        };
        choosetype_recyclerview.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = types.get(position).getId();
                // remove returns false when the id was not chosen, so one call both unchecks and,
                // through add, checks: if id 5 is chosen, a tap removes it, and the next tap adds
                // it back.
                if (!chosenIds.remove(id)) {
                    chosenIds.add(id);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        ((TypePresenter) presenter).loadCatalogList("customeSelectedList", NEWS_CATALOG_CODE);
        ((TypePresenter) presenter).loadCatalog("customeNotSelectedList", NEWS_CATALOG_CODE);
    }

    @Override
    public void onSuccess(Object bean, String tag) {
        switch (tag) {
            case "customeSelectedList":
                // Unchecked cast: for this tag the reply is expected to be a
                // List<CatalogTypeBean>.
                for (CatalogTypeBean typeBean : (List<CatalogTypeBean>) bean) {
                    selectedIds.add(typeBean.getId());
                    // Selected channels start checked, so confirming without changes sends no
                    // requests.
                    chosenIds.add(typeBean.getId());
                }
                // 已选频道排在前面，无论哪个回复先到
                types.addAll(0, (List<CatalogTypeBean>) bean);
                typeAdapter.notifyDataSetChanged();
                break;
            case "customeNotSelectedList":
                // Appended after whatever is present; if this reply arrives first, the selected
                // list is later inserted ahead of it at index 0.
                types.addAll((List<CatalogTypeBean>) bean);
                typeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.choosetype_btn})
    void doOnClick(View view) {
        // 提交选择变化：0 添加 1 删除，只有 id > 0 的频道可以移出
        for (CatalogTypeBean typeBean : types) {
            int id = typeBean.getId();
            // A channel checked now but missing from the server's list is added (type 0). A
            // channel unchecked but on the list is removed (type 1), only when its id is above 0,
            // so channels with other ids stay selected.
            if (chosenIds.contains(id) && !selectedIds.contains(id)) {
                pendingUpdates++;
                ((TypePresenter) presenter).updateCatalog("updateCustomerSelectedList", 0, id);
            } else if (!chosenIds.contains(id) && selectedIds.contains(id) && id > 0) {
                pendingUpdates++;
                ((TypePresenter) presenter).updateCatalog("updateCustomerSelectedList", 1, id);
            }
        }
        // No changes means no onComplete will arrive, so the page is left at once.
        if (pendingUpdates == 0) {
            openNext();
        }
    }

    /**
     * Load replies also arrive here but fail the tag check. With 2 updates pending, the first
     * update reply leaves 1, and the second reaches 0 and calls openNext.
     */
    @Override
    public void onComplete(int type, String tag) {
        // 所有更新请求结束后再离开页面
        if (TextUtils.equals(tag, "updateCustomerSelectedList") && --pendingUpdates == 0) {
            openNext();
        }
    }

    @Override
    public void onFailure2(int type, String s, String tag) {
        // A failed update counts as finished, so one failure does not keep the user on this page.
        onComplete(type, tag);
    }

    private void openNext() {
        // The return-to-main path is used when the page was opened during login; any other
        // fromType, including null, starts MainActivity afresh.
        if (TextUtils.equals(fromType, "loginType")) {
            // 发送事件到主页面，刷新频道数据
            EventBus.getDefault().post("RefreshChannelData");
            AppManager.getInstance().backToActivity(MainActivity.class);
        } else {
            IntentTool.openActivity(this, MainActivity.class);
            finish();
        }
    }
}
