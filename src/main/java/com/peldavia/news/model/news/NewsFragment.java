/*
 * Shows the news channel tabs for one catalog code in a SlidingTabLayout over a ViewPager and
 * keeps them in step with events from the rest of the app. Loading starts in lazyLoad: if the task
 * settings are not yet cached in ConfigSingleton they are fetched first, and onSuccess then calls
 * initCatalog, which reads the catalog code and asks the presenter for the tab list. The list
 * comes back through onSuccess tagged "loadNewsTypeParentId" and is passed to setupTabs. Strings
 * and channel selections arriving in onUserEvent either send a refresh request for the current tab
 * or reload the list.
 */
package com.peldavia.news.model.news;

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
import com.peldavia.news.bean.eventbus.ChannelSelectedEventBean;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.mvp.fragment.CommonLazyFragment;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.news.adapter.NewsAdapter;
import com.peldavia.news.model.type.ChannelActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends CommonLazyFragment {


    @BindView(R.id.tablayout_news)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager_news)
    ViewPager viewPager;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    @BindView(R.id.channel_add)
    ImageView channel_add;
    private List<NewsTypeBean> newsTypes;
    private CatalogTypeBean pendingCatalog; //跳转频道指定要去到的子频道页，只生效一次
    /**
     * This is only a starting value; initCatalog overwrites it from the arguments before any load.
     */
    private int catalogCode = 10201;
    /**
     * Set only in onPageSelected, and used to pick the tab that refresh events refer to.
     */
    private int currentPosition = 0;
    private static final String ARG_CATALOG_CODE = "param_catalog_code";

    NewsAdapter adapter;
    NewsListLogic listLogic;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Returns a new NewsPresenter bound to this fragment; the casts to NewsPresenter elsewhere in
     * this class depend on that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return resetState();
    }

    /**
     * The argument is stored as the catalog code, not as a page index: newInstance(10201) makes
     * initCatalog load the tabs of catalog 10201.
     */
    public static NewsFragment newInstance(int position) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATALOG_CODE, position);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsPresenter resetState() {
        return new NewsPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // This pairs with the unregister in onDestroyView; registering a second time without it
        // would make EventBus throw.
        EventBus.getDefault().register(this);

        tempLayout.showLoading();
        tempLayout.setOnRetryClickListener(this);
        listLogic = new NewsListLogic();
        // With cached task settings the catalog loads right away; otherwise onSuccess calls
        // initCatalog once the "taskSetting" reply arrives.
        if (ConfigSingleton.INSTANCE.getTaskSettingBean() != null) {
            initCatalog();
        } else {
            ((NewsPresenter) presenter).loadTaskSetting("taskSetting");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object object) {
        if (object == null) return;
        try {
            if (object instanceof String) {
                if (TextUtils.equals((String) object, "NewsFragmentPushRefreshData")) {//切换当前页刷新的数据
                    FragmentPushRefreshDataBean fragmentPushRefreshDataBean =
                            new FragmentPushRefreshDataBean();
                    // This reads newsTypes at currentPosition; if the tab list has not loaded yet,
                    // the exception is caught below and the event is dropped. The three refresh
                    // branches differ only in the parent id: 10201, 10001 or 10202.
                    fragmentPushRefreshDataBean.setNewsId(newsTypes.get(currentPosition).getId());
                    fragmentPushRefreshDataBean.setNewsParentId(10201);//默认10201
                    fragmentPushRefreshDataBean.setPage(currentPosition);
                    fragmentPushRefreshDataBean.setType("NewsRecyclerViewListFragmentPushRefreshData");
                    EventBus.getDefault().post(new BaseEventBean<>(fragmentPushRefreshDataBean));
                } else if (TextUtils.equals((String) object, "HumorFragmentPushRefreshData")) {
                    FragmentPushRefreshDataBean fragmentPushRefreshDataBean =
                            new FragmentPushRefreshDataBean();
                    fragmentPushRefreshDataBean.setNewsId(newsTypes.get(currentPosition).getId());
                    fragmentPushRefreshDataBean.setNewsParentId(10001);
                    fragmentPushRefreshDataBean.setPage(currentPosition);
                    fragmentPushRefreshDataBean.setType("NewsRecyclerViewListFragmentPushRefreshData");
                    EventBus.getDefault().post(new BaseEventBean<>(fragmentPushRefreshDataBean));
                } else if (TextUtils.equals((String) object, "VideoFragmentPushRefreshData")) {
                    FragmentPushRefreshDataBean fragmentPushRefreshDataBean =
                            new FragmentPushRefreshDataBean();
                    fragmentPushRefreshDataBean.setNewsId(newsTypes.get(currentPosition).getId());
                    fragmentPushRefreshDataBean.setNewsParentId(10202);
                    fragmentPushRefreshDataBean.setPage(currentPosition);
                    fragmentPushRefreshDataBean.setType("NewsRecyclerViewListFragmentPushRefreshData");
                    EventBus.getDefault().post(new BaseEventBean<>(fragmentPushRefreshDataBean));
                } else if (TextUtils.equals((String) object, "RefreshChannelData")) {
                    // Only catalogs 10201 and 10202 reload on a channel change; other catalog
                    // codes ignore it.
                    if (catalogCode == 10201 || catalogCode == 10202) {
                        LogUtils.debug("类型变更通知 mCatalogCode=" + catalogCode);
                        loadNewsTypes(catalogCode);
                    }
                }
            } else if (object instanceof ChannelSelectedEventBean) {
                LogUtils.debug("选择类型");
                ChannelSelectedEventBean bean = (ChannelSelectedEventBean) object;
                //频道详情发布通知，到达条件
                if (bean == null || catalogCode != bean.getCatalogCode() || bean.getCatalogTypeBean() == null) {
                    LogUtils.debug("选择类型 null或不等");
                    return;
                }
                LogUtils.debug("选择类型");
                boolean neetLoadSubtype = true;
                // If the chosen channel is already a tab, the pager just switches to it; otherwise
                // the tab list is fetched again.
                for (int i = 0; i < newsTypes.size(); i++) {
                    if (bean.getCatalogTypeBean().getId() == newsTypes.get(i).getId()) {
                        viewPager.setCurrentItem(i);
                        LogUtils.debug("选择类型 " + newsTypes.get(i).getId());
                        neetLoadSubtype = false;
                        break;
                    }
                }
                if (neetLoadSubtype) {
                    loadNewsTypes(catalogCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化类型
     */
    private void initCatalog() {
        // Relies on the arguments set by newInstance; if the key is missing from the Bundle, the
        // code is 0.
        catalogCode = getArguments().getInt(ARG_CATALOG_CODE);
        // When offline, the error view and a toast are shown, no request is made and the page
        // listener is left unchanged.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            tempLayout.showError();
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }
        loadNewsTypes(catalogCode);
        if (catalogCode == 10041 || catalogCode == 10001) {
            channel_add.setVisibility(View.GONE);
        }

        // Every call that gets past the network check replaces the previous listener.
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition feeds the refresh events in onUserEvent. The tracking label is
                // "category_click_" followed by the title of the selected tab.
                currentPosition = position;
                ConfigSingleton.INSTANCE.trackEventApp(context, "category_click_" + newsTypes.get(position).getTitle(),
                        "tab", listLogic.getChannelType(catalogCode));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.channel_add)
    void donOnClick(View view) {
        // Passes the current catalog code to ChannelActivity under "CatalogCode".
        Intent intent = new Intent(context, ChannelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("CatalogCode", catalogCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setupTabs(final List<NewsTypeBean> tabs) {
        // A limit equal to the tab count keeps every page alive once it has been created, so
        // switching tabs does not recreate the list fragments; with 8 tabs, up to 8 pages are kept
        // on each side.
        viewPager.setOffscreenPageLimit((tabs.size()));
        // A new adapter is built on each call, so a reloaded tab list fully replaces the pages.
        adapter = new NewsAdapter(getChildFragmentManager(), tabs, catalogCode);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        tabLayout.setTextBold(1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ConfigSingleton.INSTANCE.trackEventApp(context, "category_click_" + tabs.get(position).getTitle(),
                        "tab", listLogic.getChannelType(catalogCode));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // pendingCatalog is applied only for catalog 10201 and is cleared once a matching tab is
        // found, so it takes effect once; if no tab matches, it stays set for the next load.
        if (pendingCatalog == null) return;
        if (catalogCode == 10201) {
            for (int i = 0; i < tabs.size(); i++) {
                if (pendingCatalog.getId() == tabs.get(i).getId()) {
                    viewPager.setCurrentItem(i);
                    pendingCatalog = null;
                    break;
                }
            }
        }
    }

    private void loadNewsTypes(int catalogCode) {
        // Without a presenter, the request is skipped without any notice.
        if (presenter != null)
            ((NewsPresenter) presenter).loadNewsTypes(catalogCode, "loadNewsTypeParentId");
    }

    @Override
    public void onSuccess(Object data, String message) {
        super.onSuccess(data, message);
        // The message string is the tag passed with the request, and it decides how each reply is
        // handled.
        if ("loadNewsTypeParentId".equals(message)) {
            tempLayout.showContent();
            this.newsTypes = (List<NewsTypeBean>) data;
            this.viewPager.setOffscreenPageLimit(newsTypes.size());
            setupTabs(newsTypes);
            stopLoading();
        } else if ("taskSetting".equals(message)) {
            TaskSettingBean taskSettingBean = (TaskSettingBean) data; //获取成功
            ConfigSingleton.INSTANCE.setTaskSettingBean(taskSettingBean);
            initCatalog();
        }
    }

    @Override
    public void reloadData() {
        tempLayout.showLoading();
        // Retries from the start: the settings are fetched first if still missing, then the tab
        // list.
        if (ConfigSingleton.INSTANCE.getTaskSettingBean() != null) {
            initCatalog();
        } else {
            ((NewsPresenter) presenter).loadTaskSetting("taskSetting");
        }
    }

    @Override
    public void onSuccessMsg(int code, String message) {
        stopLoading();
        LogUtils.e("code: " + code);
        // Code 5001 opens a LockDialog whose action closes all activities through AppManager; any
        // other code only stops the loading indicator.
        if (code == 5001) {
            new LockDialog(context, new LockDialog.ActionCallback() {
                @Override
                public void onAction() {
                    AppManager.getAppManager().finishAllActivity();
                }
            }).build(false).show();
        }
    }

    @Override
    public void onError2(int code, String message) {
        // Any failed request shows the error view, including a failed "taskSetting" fetch.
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
