/*
 * Shows a tabbed pager of channels for one parent category and keeps it in step with events posted
 * on the EventBus. Loading starts lazily: lazyLoad registers on the bus, makes sure
 * ConfigSingleton holds a task setting (fetching it first if it is missing), then loadChannels
 * reads the parent id, checks the network and asks the NewsPresenter for the channel list. The
 * reply arrives in onSuccess under its tag, and bindTabs then builds the adapter and tabs.
 * newsTypes, currentPosition and selectedCatalog are shared between these callbacks and the event
 * handler, which relays refresh requests for the visible tab and jumps to a channel chosen
 * elsewhere.
 */
package com.peldavia.news.model.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.ToastUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.CatalogTypeBean;
import com.peldavia.news.bean.FragmentPushRefreshDataBean;
import com.peldavia.news.bean.NewsTypeBean;
import com.peldavia.news.bean.TaskSettingBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.mvp.fragment.CommonLazyFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.NewsListLogic;
import com.peldavia.news.model.news.NewsPresenter;
import com.peldavia.news.model.type.ChannelActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends CommonLazyFragment {

    @BindView(R.id.tablayout_news)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewpager_news)
    ViewPager viewPager;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.channel_add)
    ImageView channel_add;


    VideoAllFragmentAdapter adapter;

    /**
     * Index of the page last selected. It is set in onPageSelected and used as both the list index
     * and the page number in relayed refresh events.
     */
    private int currentPosition = 0;
    private static final String PARENT_ID_KEY = "parentId";
 
    /**
     * This is only a default. loadChannels overwrites it from the fragment arguments before any
     * request is sent.
     */
    private int parentId = 10041;
    NewsListLogic newsListLogic;
    /**
     * Channel list as returned by the server. It stays null until the first reply tagged
     * loadNewsTypeParentId arrives.
     */
    private List<NewsTypeBean> newsTypes;

    /**
     * Channel picked on another screen that still has to be shown. It is cleared once its tab is
     * selected and kept across a reload, so bindTabs can select it then.
     */
    private CatalogTypeBean selectedCatalog;

    private ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    public BasePresenter createPresenter() {
        // The casts to NewsPresenter elsewhere in this class depend on this method returning a
        // NewsPresenter.
        return createNewsPresenter();
    }

    public static VideoFragment newInstance(int parentId) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putInt(PARENT_ID_KEY, parentId);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsPresenter createNewsPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Registration happens here, when loading starts, rather than at creation, and
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
        tempLayout.showLoading();
        tempLayout.setOnRetryClickListener(this);
        newsListLogic = new NewsListLogic();
        // Channels are only requested once the task setting exists. Otherwise the setting is
        // fetched first, and onSuccess with tag taskSetting continues into loadChannels.
        if (ConfigSingleton.INSTANCE.getTaskSettingBean() != null) {
            // 开始加载数据
            loadChannels();
        } else {
            ((NewsPresenter) presenter).loadTaskSetting("taskSetting");
        }

    }

    /**
     * Handles two kinds of event on the main thread: string commands and a CatalogTypeBean
     * selection. Each push-refresh string becomes a BaseEventBean for the current tab, and the
     * three differ only in parent id: News maps to 10201, Humor to 10001 and Video to 10041. For
     * example, VideoFragmentPushRefreshData with currentPosition 2 posts the id of newsTypes[2],
     * parent id 10041 and page 2. Any exception, such as one from indexing newsTypes before it is
     * loaded, is caught and printed rather than propagated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object msg) {
        try {
            if (msg != null) {
                if (msg instanceof String) {
                    if (TextUtils.equals((String) msg, "NewsFragmentPushRefreshData")) {
                        FragmentPushRefreshDataBean fragmentPushRefreshDataBean = new FragmentPushRefreshDataBean();
                        fragmentPushRefreshDataBean.setNewsId(newsTypes.get(currentPosition).getId());
                        fragmentPushRefreshDataBean.setNewsParentId(10201);
                        fragmentPushRefreshDataBean.setPage(currentPosition);
                        fragmentPushRefreshDataBean.setType("NewsRecyclerViewListFragmentPushRefreshData");
                        EventBus.getDefault().post(new BaseEventBean(fragmentPushRefreshDataBean));

                    } else if (TextUtils.equals((String) msg, "HumorFragmentPushRefreshData")) {
                        FragmentPushRefreshDataBean fragmentPushRefreshDataBean = new FragmentPushRefreshDataBean();
                        fragmentPushRefreshDataBean.setNewsId(newsTypes.get(currentPosition).getId());
                        fragmentPushRefreshDataBean.setNewsParentId(10001);
                        fragmentPushRefreshDataBean.setPage(currentPosition);
                        fragmentPushRefreshDataBean.setType("NewsRecyclerViewListFragmentPushRefreshData");
                        EventBus.getDefault().post(new BaseEventBean(fragmentPushRefreshDataBean));
                    } else if (TextUtils.equals((String) msg, "VideoFragmentPushRefreshData")) {
                        FragmentPushRefreshDataBean fragmentPushRefreshDataBean = new FragmentPushRefreshDataBean();
                        fragmentPushRefreshDataBean.setNewsId(newsTypes.get(currentPosition).getId());
                        fragmentPushRefreshDataBean.setNewsParentId(10041);
                        fragmentPushRefreshDataBean.setPage(currentPosition);
                        fragmentPushRefreshDataBean.setType("NewsRecyclerViewListFragmentPushRefreshData");
                        EventBus.getDefault().post(new BaseEventBean(fragmentPushRefreshDataBean));
                    } else if (TextUtils.equals((String) msg, "RefreshChannelData")) {
                        // Channel data is requested again only for parent 10201. Other parents
                        // ignore this command.
                        if (parentId == 10201) {
                            requestNewsTypes(parentId);
                        }

                    }

                } else {
                    if (msg instanceof CatalogTypeBean) {
                        selectedCatalog = (CatalogTypeBean) msg;
                        if (selectedCatalog == null) return;
                        // Selecting a catalog also applies only to parent 10201. If a loaded
                        // channel has the same id, the pager jumps to it and the selection is
                        // consumed. Otherwise the list is requested again, and selectedCatalog
                        // stays set so bindTabs can select it once the new list arrives.
                        if (10201 == parentId) {
                            boolean refreshData = true;
                            for (int i = 0; i < newsTypes.size(); i++) {
                                if (selectedCatalog.getId() == newsTypes.get(i).getId()) {
                                    viewPager.setCurrentItem(i);
                                    refreshData = false;
                                    selectedCatalog = null;
                                    break;
                                }
                            }
                            if (refreshData) {
                                requestNewsTypes(parentId);
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    private void loadChannels() {
        // The id is read on every call, so each retry uses the id passed to newInstance.
        parentId = getArguments().getInt(PARENT_ID_KEY);
        // Without a network, the error state and a toast are shown, and neither the request nor
        // the page listener setup happens.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            tempLayout.showError();
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }
        requestNewsTypes(parentId);
        // The channel-add button is hidden for parents 10041 and 10001 and stays visible for
        // others, such as 10201.
        if (parentId == 10041 || parentId == 10001) {
            channel_add.setVisibility(View.GONE);
        }

        // Removing the old listener first stops repeated loads from stacking listeners that would
        // each track the same page change.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // 统计用户点击顶部标签
                switch (parentId) {
                    default:
                        // Guards the lookup, because a page can be selected while newsTypes is
                        // still null or has fewer entries than the pager has pages.
                        if (newsTypes == null || position >= newsTypes.size()) break;
                        ConfigSingleton.INSTANCE.trackEventApp(context,
                                "category_click_" + newsTypes.get(position).getTitle(), "tab",
                                newsListLogic.getChannelType(parentId));
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);


    }

    @OnClick({R.id.channel_add})
    void donOnClick(View view) {
        Intent intent = new Intent(context, ChannelActivity.class);
        Bundle bundle = new Bundle();
        // The channel screen is always opened for parent 10201, whatever this fragment's parentId
        // is.
        bundle.putInt("parentId", 10201);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void bindTabs(final List<NewsTypeBean> types) {
        // An offscreen limit equal to the tab count keeps every page's fragment alive while
        // swiping; for example, three tabs keep all three pages.
        viewPager.setOffscreenPageLimit(types.size());
        adapter = new VideoAllFragmentAdapter(getChildFragmentManager(), types, parentId);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        tabLayout.setTextBold(1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap is reported with the tapped tab's title and the channel type for
                // parentId.
                ConfigSingleton.INSTANCE.trackEventApp(context,
                        "category_click_" + types.get(position).getTitle(),
                        "tab",
                        newsListLogic.getChannelType(parentId));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A catalog selected while the list was reloading is applied here for parent 10201. If
        // none of the new tabs matches, it stays pending.
        if (selectedCatalog == null) return;
        if (10201 == parentId) {
            for (int i = 0; i < types.size(); i++) {
                if (selectedCatalog.getId() == types.get(i).getId()) {
                    viewPager.setCurrentItem(i);
                    selectedCatalog = null;
                    break;
                }
            }
        }
    }

    private void requestNewsTypes(int parentId) {
        // Without a presenter nothing is requested. The reply comes back to onSuccess tagged
        // loadNewsTypeParentId.
        if (presenter != null) {
            ((NewsPresenter) presenter).loadNewsTypes(parentId, "loadNewsTypeParentId");
        }
    }

    @Override
    public void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        if ("loadNewsTypeParentId".equals(tag)) {
            tempLayout.showContent();
            // newsTypes keeps the server list for the event and page handlers, while the tabs are
            // bound from the local list built below.
            newsTypes = (List<NewsTypeBean>) result;
            List<NewsTypeBean> list = new ArrayList<>();
            //添加测试假数据
            list.add(new NewsTypeBean(1234.0,11,"001",12,"肥肥",1234.0,1));
            list.add(new NewsTypeBean(1234.0,22,"002",12,"兔子",1234.0,1));
            list.add(new NewsTypeBean(1234.0,33,"003",12,"乌龟",1234.0,1));

            viewPager.setOffscreenPageLimit(list.size());
            bindTabs(list);
            stopLoading();
        } else if ("taskSetting".equals(tag)) {
            ConfigSingleton.INSTANCE.setTaskSettingBean((TaskSettingBean) result);
            // 开始加载数据
            loadChannels();
        }
    }

    @Override
    public void reloadData() {
        tempLayout.showLoading();
        // Uses the same branching as lazyLoad but without the EventBus registration, so a retry
        // does not register a second time.
        if (ConfigSingleton.INSTANCE.getTaskSettingBean() != null) {
            // 开始加载数据
            loadChannels();
        } else {
            ((NewsPresenter) presenter).loadTaskSetting("taskSetting");
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        stopLoading();
        LogUtils.e("code: " + code);
        switch (code) {
            // Code 5001 shows a LockDialog whose action exits the app through AppManager.
            case 5001:
                new LockDialog(context, new LockDialog.ActionCallback() {
                    @Override
                    public void onAction() {
                        AppManager.getAppManager().appExit();
                    }
                }).build(false).show();
                break;
        }
    }

    @Override
    public void onError2(int code, String msg) {
        tempLayout.showError();
        stopLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }
}
