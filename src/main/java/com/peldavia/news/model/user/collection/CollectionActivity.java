/*
 * Shows the user's saved items as swipeable tabs: news, video, and a third short-video tab only
 * when the app option's videoshort_switch is "Y". initData builds a list of TabBean title/fragment
 * pairs, hands it to CollectAdapter, and links the pager to the SlidingTabLayout. Each page change
 * stores the index in currentPosition and sends a tracking event. The edit button posts a string
 * event that carries that index to EventBus subscribers. setEditVisible and updateEditText are
 * public hooks for showing and relabelling that button.
 */
package com.peldavia.news.model.user.collection;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.common.data.AppData;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionActivity extends CommonActivity<CollectionPresenter> {

    @BindView(R.id.tablayout_collection)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager_collection)
    ViewPager mViewPager;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    private CollectAdapter adapter;


    @Override
    public CollectionPresenter createPresenter() {
        // Returns null, so this screen holds no presenter of its own.
        return null;
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_collection;
    }

    @Override
    public void initData() {
        // Tab order fixes the page index: 0 news, 1 video, 2 short video. onTabSelected and the
        // edit event both rely on these positions, and the 0 and 1 passed to
        // CollectListFragment.newInstance match them.
        List<TabBean> tabs = new ArrayList<>();
        //新闻
        tabs.add(new TabBean(ResUtils.getString(R.string.collect_tab_news), CollectListFragment.newInstance(0)));
        //视频
        tabs.add(new TabBean(ResUtils.getString(R.string.collect_tab_video), CollectListFragment.newInstance(1)));
        //小视频
        if (AppData.getInstance().getOption() != null && TextUtils.equals(AppData.getInstance().getOption().getVideoshort_switch(), "Y")){
            // Added only when the option object exists and its switch is exactly "Y"; otherwise
            // the pager has two pages and index 2 never occurs.
            tabs.add(new TabBean(ResUtils.getString(R.string.collect_tab_smallvideo), CollectSVideoListFragment.newInstance()));
        }

        adapter = new CollectAdapter(getSupportFragmentManager(), tabs);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);

        // The limit equals the tab count, so with 3 tabs every page stays alive and no fragment is
        // torn down while switching among them.
        mViewPager.setOffscreenPageLimit(tabs.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                onTabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The listener is not called for the page shown at start, so the first tab's selection is
        // recorded and tracked by hand.
        onTabSelected(0);
    }

    /**
     * Index of the visible page, read by the edit event; starts at 0 to match the page shown
     * first.
     */
    private int currentPosition = 0;

    private void onTabSelected(int i) {
        LogUtils.e("pageSelected");
        currentPosition = i;
        // Index 2 is tracked only when the short-video tab exists; any other index sends no event.
        if (i == 0)
            TrackUtils.trackEventWithParam("collection_event", "tab", "资讯文章");
        else if (i == 1)
            TrackUtils.trackEventWithParam("collection_event", "tab", "视频");
        else if (i == 2)
            TrackUtils.trackEventWithParam("collection_event", "tab", "小视频");
    }

    public void setEditVisible(boolean visible) {
        tv_edit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateEditText(boolean isEditStatus) {
        if (isEditStatus)
            tv_edit.setText(ResUtils.getString(R.string.collect_edit_cancel));
        else
            tv_edit.setText(ResUtils.getString(R.string.collect_edit));
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // The event is a plain string with the index appended, e.g. tab 1 gives
                // "collectlist_edit_btn_click1", so a receiver can tell which tab's edit button
                // was pressed.
                EventBus.getDefault().post("collectlist_edit_btn_click"+currentPosition);
                break;
        }
    }




    /**
     * Serves pages straight from the TabBean list; each TabBean holds one pre-built instance, so
     * getItem returns that same instance whenever the pager asks for a position.
     */
    class CollectAdapter extends FragmentStatePagerAdapter {

        private List<TabBean> tabs;

        public CollectAdapter(FragmentManager fm, List<TabBean> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }
    }

    /**
     * Pairs a tab title with the fragment instance shown on that page.
     */
    static class TabBean {
        private String title;
        private Fragment fragment;

        public TabBean(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }
    }

}
