/*
 * Hosts the phone card exchange screen: a toolbar with a record button, and tabs backed by a view
 * pager whose pages come from PulsaUIAdapter. initData wires the pager to the tabs, tracks the
 * selected page in currentPosition, and asks the presenter for the "pulsa" card list. The record
 * button reaches onClick, which opens PulsaRecordActivity with the record URL and the current tab
 * index.
 */
package com.peldavia.news.model.pulsa;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.PulsaBean;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;

public class PulsaActivity extends CommonActivity implements View.OnClickListener {
    @BindView(R.id.tablayout_pulsa)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_pulsa)
    ViewPager mViewPager;
    /**
     * Index of the last selected page. It stays 0 until the user switches pages, and it is handed
     * to the record screen.
     */
    private int currentPosition;

    @Override
    public BasePresenter createPresenter() {
        return createPulsaPresenter();
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_pulsa;
    }

    public PulsaPresenter createPulsaPresenter() {
        return new PulsaPresenter(this);
    }

    @Override
    public void initData() {
        // The activity itself is passed here as the listener, and onClick below is its handler.
        configureToolbarFull(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.string_pertukaran_tarik_runai, R.drawable.icon_pulsa_record, this);

        PulsaUIAdapter pagerAdapter = new PulsaUIAdapter(context, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);


        // Keeps one page alive on each side of the current one, so moving to a neighbouring tab
        // does not recreate its fragment.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
               currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_FFD10A));

        ((PulsaPresenter) presenter).loadPhoneCards("pulsa");
    }

    @Override
    public void onClick(View v) {
        LogUtils.e("bugHistoryUrl = " + IHttpUrl.recordUrl);
        PulsaRecordActivity.start(this, IHttpUrl.recordUrl,currentPosition);
    }

    @Override
    public void onSuccess(Object t,String ptl) {
        // The progress dialog is dismissed for every response, whatever ptl is.
        dismissProgressDialog();
        switch (ptl) {
            case "loadPhoneCard":
                if (t == null) {
                    return;
                }
                PulsaBean result = (PulsaBean) t;
                if (result == null) {
                    return;
                }
                break;

            default: //默认策略
                break;
        }
    }
}
