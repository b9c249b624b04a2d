/*
 * Lets the user move news channels between a "my channels" grid and an "other channels" grid for
 * one catalog code. initData reads the code from the intent, asks the presenter for both lists,
 * and sets up the adapters. Results arrive in onSuccess by tag and are appended to the shared
 * lists. Tapping an other channel, or a user channel while in edit mode, moves the item across and
 * sends an update through the presenter. Only a successful update reply sets channelChanged. On
 * leaving, that flag decides whether "RefreshChannelData" is posted over EventBus.
 */
package com.peldavia.news.model.type;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.CatalogTypeBean;
import com.peldavia.news.bean.eventbus.ChannelSelectedEventBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：频道切换Activity
 */

public class ChannelActivity extends CommonActivity implements View.OnClickListener {

    public static final String TAG = "ChannelActivity";
    //频道类型: 1 - 已选频道  2- 未选频道
    private static final int USER_CHANNEL_TYPE = 1;
    private static final int OTHER_CHANNEL_TYPE = 2;
    @BindView(R.id.userGridView)
    DragGrid userGridView;
    @BindView(R.id.otherGridView)
    OtherGridView otherGridView;
    DragAdapter userAdapter;
    OtherAdapter otherAdapter;

    /**
     * Sent to the presenter with both loads and carried in the ChannelSelectedEventBean posted
     * when a channel is picked.
     */
    private int catalogCode;

    private ArrayList<CatalogTypeBean> otherChannels = new ArrayList<>();   // 其他频道数据源
    private ArrayList<CatalogTypeBean> userChannels = new ArrayList<>();    // 用户频道数据源

    @BindView(R.id.my_category_tip_edit_iv)
    TextView iv_edit;

    private boolean editMode = false;   // 编辑模式
    /**
     * Set only by the "updateCustomerSelectedList" reply, not by the local moves, so the page
     * counts as changed only once the presenter reports an update.
     */
    private boolean channelChanged = false; // 频道数据是否发生变化

    @Override
    public BasePresenter createPresenter() {
        return createTypePresenter();
    }

    public TypePresenter createTypePresenter() {
        return new TypePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_channel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle mBundle = new Bundle();
        // The launching intent must carry extras; getInt returns 0 if the "CatalogCode" key is
        // missing.
        catalogCode = intent.getExtras().getInt("CatalogCode");
        loadChannelData();
        initGridViews();
    }

    /**
     * 初始化频道的两个gridView
     */
    private void initGridViews() {
        userAdapter = new DragAdapter(this, userChannels);
        otherAdapter = new OtherAdapter(this, otherChannels);
        // A transparent selector removes the default pressed highlight on both grids.
        userGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        otherGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        userGridView.setAdapter(userAdapter);
        otherGridView.setAdapter(otherAdapter);

        //设置"其他频道"点击监听事件
        otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击将"其他频道"的item添加到"我的频道"，再将此item从"其他频道"中移除
                addChannel(otherChannels.get(position), USER_CHANNEL_TYPE);
                // The item is read at position before it is removed, so the add must come first or
                // a different channel would be moved.
                removeChannelAt(position, OTHER_CHANNEL_TYPE);
                //刷新view
                userAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();
            }
        });

        //设置"我的频道"点击监听事件
        userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Channels with an id of zero or below are never moved out; tapping one, even in
                // edit mode, takes the else branch and closes the page.
                if (editMode && userChannels.get(position).getId() > 0) {
                    addChannel(userChannels.get(position), OTHER_CHANNEL_TYPE);
                    removeChannelAt(position, USER_CHANNEL_TYPE);
                    //刷新view
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.notifyDataSetChanged();
                } else {
                    // 如果频道发生变化，发送事件通知主页面
                    if (channelChanged) {
                        // When the lists changed, only the refresh event is posted and the tapped
                        // channel is not reported.
                        EventBus.getDefault().post("RefreshChannelData");
                    } else {
                        // 否则，发送事件，将被点击的频道通知主页面
                        CatalogTypeBean catalogTypeBean = userChannels.get(position);
                        EventBus.getDefault().post(new ChannelSelectedEventBean(catalogCode, catalogTypeBean));
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 获取用户选择的频道数据和非选择频道的数据
     */
    private void loadChannelData() {
        ((TypePresenter) presenter).loadCatalog("customeNotSelectedList", catalogCode);
        ((TypePresenter) presenter).loadCatalogList("customeSelectedList", catalogCode);
    }

    @Override
    public void onSuccess(Object bean, String tag) {
        // Each presenter request is told apart by the tag passed when it was made; unknown tags
        // are ignored.
        switch (tag) {
            case "customeNotSelectedList":
                // The cast assumes the presenter delivers a List of CatalogTypeBean for this tag;
                // items are appended, so a repeated load would duplicate entries.
                List<CatalogTypeBean> otherTmp = (List<CatalogTypeBean>) bean;
                for (CatalogTypeBean typeBean : otherTmp) {
                    Log.d(TAG, "Not selected channel : " + typeBean.getTitle());
                    otherChannels.add(typeBean);
                }
                otherAdapter.notifyDataSetChanged();
                break;

            case "customeSelectedList":
                List<CatalogTypeBean> userTmp = (List<CatalogTypeBean>) bean;
                for (CatalogTypeBean typeBean : userTmp) {
                    Log.d(TAG, "Selected channel : " + typeBean.getTitle());
                    userChannels.add(typeBean);
                }
                userAdapter.notifyDataSetChanged();
                break;
            case "updateCustomerSelectedList":
                // Marks that the selected list has changed, so leaving the page or tapping a
                // channel posts "RefreshChannelData" instead of a selection.
                channelChanged = true;
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_return, R.id.my_category_tip_edit_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                exitChannel();
                break;
            case R.id.my_category_tip_edit_iv:  //编辑
                // The label shows the action the next tap performs: "完成" while editing, "编辑"
                // otherwise.
                if (editMode) {
                    iv_edit.setText("编辑");
                } else {
                    iv_edit.setText("完成");
                }
                editMode = !editMode;
                // The user adapter receives the new value, while the other adapter is told to flip
                // its own mode.
                userAdapter.setEditMode(editMode);
                otherAdapter.toggleEditMode();
                break;
        }
    }

    /**
     * 删除频道并同时执行数据更新操作
     *
     * @param position
     */
    private void removeChannelAt(int position, int channelType) {
        switch (channelType) {
            case USER_CHANNEL_TYPE:
                Log.d(TAG, "删除了用户频道第" + position + "项:" + String.valueOf(userChannels.get(position)));
                ((TypePresenter) presenter)
                        .updateCatalog(
                                "updateCustomerSelectedList",
                                1,
                                userChannels.get(position).getId());
                // Removes only when position is below the size, for example position 3 needs at
                // least four items.
                if (userChannels.size() >= position + 1) {
                    userChannels.remove(position);
                }
                break;

            case OTHER_CHANNEL_TYPE:
                Log.d(TAG, "删除了其他频道第" + position + "项:" + String.valueOf(otherChannels.get(position)));
                if (otherChannels.size() >= position + 1) {
                    otherChannels.remove(position);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 添加频道及同时执行数据更新操作
     *
     * @param catalogTypeBean
     */
    private void addChannel(CatalogTypeBean catalogTypeBean, int channelType) {
        switch (channelType) {
            case USER_CHANNEL_TYPE:
                Log.d(TAG, "添加了用户频道：" + catalogTypeBean);
                ((TypePresenter) presenter)
                        .updateCatalog(
                                "updateCustomerSelectedList",
                                0,
                                catalogTypeBean.getId());
                // The added channel goes to the end of the user list; only additions to the user
                // list are reported to the presenter.
                userChannels.add(catalogTypeBean);
                break;
            case OTHER_CHANNEL_TYPE:
                Log.d(TAG, "添加了其他频道：" + catalogTypeBean);
                otherChannels.add(catalogTypeBean);
                break;

            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.e("ChannelActivity -> onBackPressed");

        // After the default back handling, exitChannel posts the refresh event if channelChanged
        // is set.
        exitChannel();
    }

    // 退出频道管理页面
    private void exitChannel() {
        // 如果频道发生变化，发送事件通知主页面
        if (channelChanged) {
            EventBus.getDefault().post("RefreshChannelData");
        }
        finish();
    }
}
