/*
 * Hosts the exchange screen: a ViewPager with three tabs (coupons, call charge and cash
 * withdrawal) linked to a SlidingTabLayout. The shop button flag travels from the launch intent to
 * the coupon tab's arguments. Each selected tab is tracked and remembered in currentPage, and the
 * toolbar's right button opens the exchange record page at that tab index.
 */
package com.peldavia.news.model.exchange;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velrano.util.LogUtils;
import com.peldavia.news.R;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.track.TrackUtils;

/**
 * 现金兑换
 */

public class ExchangeActivity extends CommonActivity implements View.OnClickListener {
    @BindView(R.id.tablayout_exchange)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewpager_exchange)
    ViewPager mViewPager;

    /**
     * Updated by trackTab, so it always holds the last selected tab index and starts at 0.
     */
    private int currentPage;

    public static void start(Context context, boolean shopBtnVisible) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ExchangeActivity.class);
        intent.putExtra("enterShopBtnVisible", shopBtnVisible);
        context.startActivity(intent);
    }

    /**
     * Same as start(context, true).
     */
    public static void startDefault(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ExchangeActivity.class);
        intent.putExtra("enterShopBtnVisible", true);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; each tab fragment creates its own.
        return null;
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initData() {
        configureToolbarFull(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back,
                R.string.exchange_title, R.drawable.icon_exchange_record, this);

        // The extra defaults to true, so the button is shown unless a caller explicitly passes
        // false.
        boolean shopBtnVisible = getIntent() != null ? getIntent().getBooleanExtra("enterShopBtnVisible", true) : true;

        ExchangeAdapter adapter = new ExchangeAdapter(getSupportFragmentManager(), shopBtnVisible);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        // With three pages, a limit of 2 keeps every page within reach of any current page (0 to 2
        // covers all), so FragmentStatePagerAdapter never destroys a tab and CouponFragment keeps
        // its one-time setup.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                trackTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not fire onPageSelected for the initial page, so the first tab is tracked
        // by hand.
        trackTab(0);
    }

    /**
     * Positions outside 0 to 2 are still stored in currentPage but send no tracking event.
     */
    private void trackTab(int position) {
        LogUtils.e("pageSelected");
        currentPage = position;
        if (position == 0) {
            TrackUtils.trackEventWithParam("exchange_event", "tab", "商城优惠券");
        } else if (position == 1) {
            TrackUtils.trackEventWithParam("exchange_event", "tab", "兑换话费");
        } else if (position == 2) {
            TrackUtils.trackEventWithParam("exchange_event", "tab", "现金提现");
        }
    }

    @Override
    public void onClick(View v) {
        LogUtils.e("bugHistoryUrl = " + IHttpUrl.EXCHANGE_RECORD_URL);
        // The record page receives the current tab index, so it opens on the matching record
        // category.
        ExchangeRecordActivity.start(this, IHttpUrl.EXCHANGE_RECORD_URL, currentPage);
        TrackUtils.trackEventWithParam("exchange_event", "other", "进入兑换记录");
    }

    /**
     * Supplies three fresh fragments by index. Only the coupon tab receives the shop button flag.
     */
    class ExchangeAdapter extends FragmentStatePagerAdapter {

        boolean shopBtnVisible;

        public ExchangeAdapter(FragmentManager fm, boolean shopBtnVisible) {
            super(fm);
            this.shopBtnVisible = shopBtnVisible;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return CouponFragment.newInstance(shopBtnVisible);
                case 1:
                    return CallChargeFragment.newInstance();
                case 2:
                    return WithdrawCashFragment.newInstance();
            }
            // Unreachable while getCount returns 3.
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return ResUtils.getString(R.string.exchange_coupon_title);
                case 1:
                    return ResUtils.getString(R.string.exchange_call_charge_title);
                case 2:
                    return ResUtils.getString(R.string.exchange_withdraw_cash_title);
                default:
                    break;
            }
            // Any index other than 0 to 2 gets an empty title.
            return "";
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

}
