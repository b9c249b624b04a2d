/*
 * Hosts two tabs in a ViewPager, comments at index 0 and collections at index 1, under a header
 * whose delete icon switches the current tab's fragment into a selection mode. deleteMode and
 * currentTab carry the shared state. The icon enters the mode, the delete text leaves it, and
 * changing pages leaves it on the tab being left before currentTab moves on. Tab labels and
 * underline images are custom views filled after the TabLayout is linked to the pager.
 */
package com.peldavia.news.model.comment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldavia.news.R;
import com.peldavia.news.bean.MainTabBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.model.main.MainUIAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionMainActivity extends CommonActivity {

    @BindView(R.id.tablayout_collection)
    TabLayout tablayout_collection;
    @BindView(R.id.viewpager_collection)
    ViewPager viewpager_collection;
    @BindView(R.id.comment_text_delete)
    TextView comment_text_delete;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * 0 means the comments tab, and any other value the collection tab. It is updated only in
     * onPageSelected.
     */
    private int currentTab = 0;
    private List<MainTabBean> tabs;
    private MainUIAdapter pagerAdapter;
    private boolean deleteMode = false;
    CollectionFragment collectionFragment;
    UserCommentFragment myCommentFragment;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_collection_main;
    }

    @Override
    public void initData() {
        collectionFragment = new CollectionFragment();
        myCommentFragment = new UserCommentFragment();
        tabs = new ArrayList<>();
        // Insertion order fixes the page indices, which is why currentTab 0 maps to
        // myCommentFragment.
        tabs.add(new MainTabBean("我的评论", R.drawable.selector_tab_collection_line, myCommentFragment));
        tabs.add(new MainTabBean("我的收藏", R.drawable.selector_tab_collection_line, collectionFragment));
        pagerAdapter = new MainUIAdapter(getSupportFragmentManager(), tabs);
        viewpager_collection.setAdapter(pagerAdapter);
        viewpager_collection.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentTab still holds the old page here, so the mode is cleared on the fragment
                // being left before the index is updated.
                if (deleteMode) {
                    deleteMode = false;
                    iv_delete.setVisibility(View.VISIBLE);
                    comment_text_delete.setVisibility(View.GONE);
                    if (currentTab == 0) {
                        myCommentFragment.setSelectMode(false);
                    } else {
                        collectionFragment.setEditMode(false);
                    }
                }
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Creates the tabs from the pager adapter, so it must run before the getTabAt loop below.
        tablayout_collection.setupWithViewPager(viewpager_collection);
        for (int idx = 0; idx < tabs.size(); idx++) {
            TabLayout.Tab tab = tablayout_collection.getTabAt(idx);
            if (tab != null) {
                tab.setCustomView(R.layout.tablayout_collection);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_colleection_item)).setText(tabs.get(idx).getName());
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_colleection_line)).setBackgroundResource(tabs.get(idx).getImgResId());
            }
        }
        // The first tab's custom view is marked selected by hand so its underline shows for the
        // initially displayed page.
        tablayout_collection.getTabAt(0).getCustomView().setSelected(true);
    }

    @OnClick({R.id.iv_return, R.id.iv_delete, R.id.comment_text_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                onBackPressed();
                break;
            case R.id.iv_delete:
                // The icon hides and the delete text appears. Only the fragment on the current tab
                // enters its selection mode.
                deleteMode = true;
                iv_delete.setVisibility(View.GONE);
                comment_text_delete.setVisibility(View.VISIBLE);
                if (currentTab == 0) {
                    myCommentFragment.setSelectMode(true);
                } else {
                    collectionFragment.setEditMode(true);
                }
                break;
            case R.id.comment_text_delete:
                // Restores the icon and takes the current fragment out of its mode. For the
                // collection tab this also clears all selections.
                deleteMode = false;
                iv_delete.setVisibility(View.VISIBLE);
                comment_text_delete.setVisibility(View.GONE);
                if (currentTab == 0) {
                    myCommentFragment.setSelectMode(false);
                } else {
                    collectionFragment.setEditMode(false);
                }
                break;
        }
    }
}
