/*
 * Shows the user's balance and coin figures in a two-page swipeable header, with two bill-record
 * fragments below it in a pager kept on the same page as the header. initData builds both header
 * pages from one layout and wires edge taps and page changes so the two pagers move together. It
 * picks the start page from the intent's type extra, then asks the presenter for the balance and
 * the settings. Results come back through onSuccess by tag and fill the header texts, the share
 * URL and the share reward. Clicks open the exchange screen or, once login is confirmed, a share
 * popup.
 */
package com.peldavia.news.model.user;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.adapter.CommonFragmentAdapter;
import com.velrano.util.tool.AppManager;
import com.velrano.widget.viewpager.NoScrollViewPager;
import com.peldavia.news.R;
import com.peldavia.news.bean.SettingBean;
import com.peldavia.news.bean.UserBalanceBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.pulsa.PulsaActivity;
import com.peldavia.news.model.share.SharePopupWindows;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserBillListActivity extends CommonActivity {

    @BindView(R.id.send_share)
    TextView send_share;
    @BindView(R.id.shareReward)
    TextView tv_shareReward;
    @BindView(R.id.exchange)
    View iv_exchange;


    private WealthPagerAdapter wealthAdapter;
    @BindView(R.id.viewpager_login)
    NoScrollViewPager viewPager;
    private CommonFragmentAdapter fragmentAdapter;
    @BindView(R.id.wealthViewPager)
    ViewPager wealthViewPager;
    // 余额/泰米 指示的布局
    @BindView(R.id.wealthViewPagerLayout)
    FrameLayout frameLayout;
    /**
     * These point into the header pages built in initData and stay null until it runs, so
     * onSuccess depends on initData having run first.
     */
    private TextView moneyBalanceText, yesterdayExchangeText, totalMoneyText, totalBalanceText;
    private TextView balanceTotalText, coinsTotalText;
    private TextView exchangeText, expectedExchangeText;
    private List<Fragment> fragments = new ArrayList<>();
    private String billType;
    UserBalanceBean balanceBean;
    /**
     * Filled from the balance response; a share opened before that response arrives passes the
     * empty string.
     */
    private String shareUrl = "";

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @OnClick({R.id.exchange, R.id.send_share_layout})
    void doOnClick(View view) {
        switch (view.getId()) {
            case R.id.exchange://现金兑换
                IntentTool.openActivity(this, PulsaActivity.class);
                break;
            case R.id.send_share_layout://分享
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                // The popup is shown only when openLogin returns true; otherwise the click does
                // nothing more here.
                boolean b1 = ConfigSingleton.INSTANCE.openLogin(context);
                if (b1) {
                    SharePopupWindows bottomItemPopupWindow = new SharePopupWindows(context, "我在斑马热点阅读资讯赚取了100元", "您的好友阅读资讯赚钱了，现在下载立马送注册好礼，赶紧和好友一起来阅读吧", shareUrl);
                    bottomItemPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    bottomItemPopupWindow.setItemClickListener(new SharePopupWindows.onItemCilckLister() {

                        @Override
                        public void onItemClick(View v, String shareType, String shareUrl) {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_user_billlist;
    }

    @Override
    public void initData() {

        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.user_bill_list);
        // 可左右滚动的余额和泰米布局
        View leftView, rightView;
        wealthViewPager.setPageMargin(20);
        wealthViewPager.setOffscreenPageLimit(2);
        leftView = LayoutInflater.from(context).inflate(R.layout.adapter_wealth_pager, null);
        rightView = LayoutInflater.from(context).inflate(R.layout.adapter_wealth_pager, null);
        // Only the balance page gets the button that posts the back event and returns to
        // MainActivity.
        leftView.findViewById(R.id.open_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BaseEventBean<>("back_mian"));
                AppManager.getInstance().returnToActivity(MainActivity.class);
            }
        });
        // Both header pages come from the same layout and each hides the block it does not use, so
        // the left page keeps its left block and the right page keeps its right block.
        LinearLayout leftLayout = (LinearLayout) leftView.findViewById(R.id.wealth_pager_right);
        leftLayout.setVisibility(View.GONE);
        LinearLayout rightLayout = (LinearLayout) rightView.findViewById(R.id.wealth_pager_left);
        rightLayout.setVisibility(View.GONE);
        TextView leftTitle, rightTitle, leftTypeText;
        View leftLine, rightLine;
        leftTitle = (TextView) leftView.findViewById(R.id.title);
        rightTitle = (TextView) rightView.findViewById(R.id.title);
        leftTypeText = (TextView) leftView.findViewById(R.id.type);
        leftLine = rightView.findViewById(R.id.left_line);
        rightLine = rightView.findViewById(R.id.right_line);
        leftLine.setBackgroundColor(getResources().getColor(R.color.color_ffdddddd));
        rightLine.setBackgroundColor(getResources().getColor(R.color.color_fffebc37));
        // 点击钱包布局的边缘时切换到相邻的钱包页面
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸点x坐标占布局宽度的比例
                double isContent = (event.getX()) / frameLayout.getWidth();
                if (viewPager != null && wealthViewPager != null) {
                    switch (wealthViewPager.getCurrentItem()) {
                        case 0: // 余额钱包界面：点击右侧边缘
                            if (viewPager.getCurrentItem() == 0) {
                                if (isContent > 0.85) {
                                    wealthViewPager.setCurrentItem(1);
                                    viewPager.setCurrentItem(1);
                                }
                            }
                            break;
                        case 1: // 泰米钱包界面：点击左侧边缘
                            if (viewPager.getCurrentItem() == 1) {
                                if (isContent < 0.15) {
                                    wealthViewPager.setCurrentItem(0);
                                    viewPager.setCurrentItem(0);
                                }
                            }
                            break;
                    }
                }
                // Returning false does not consume the event, so the frame's own touch handling
                // still runs.
                return false;
            }
        });
        moneyBalanceText = (TextView) leftView.findViewById(R.id.moneyBalance);
        yesterdayExchangeText = (TextView) leftView.findViewById(R.id.yesterdayExchange);
        totalMoneyText = (TextView) leftView.findViewById(R.id.totalMoney);
        totalBalanceText = (TextView) leftView.findViewById(R.id.total_money);
        balanceTotalText = (TextView) leftView.findViewById(R.id.total);
        // The two pages share ids, so the same id yields a different view depending on which page
        // is searched; total and exchange are read from each page.
        coinsTotalText = (TextView) rightView.findViewById(R.id.total);
        exchangeText = (TextView) leftView.findViewById(R.id.exchange);
        expectedExchangeText = (TextView) rightView.findViewById(R.id.exchange);
        leftTitle.setText("账户总额");
        rightTitle.setText("累计股份");
        leftTypeText.setText("¥");
        pagerViews.add(leftView);
        pagerViews.add(rightView);
        wealthAdapter = new WealthPagerAdapter(context, pagerViews);
        wealthViewPager.setAdapter(wealthAdapter);
        wealthViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every header page change, whether by swipe, tap or setCurrentItem, moves the
                // fragment pager to the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // An intent type of inviteCashByDate opens on the second page; any other value, or none,
        // starts on the first.
        billType = getIntent().getStringExtra(IntentTool.keyStrType);
        if (TextUtils.equals(billType, "inviteCashByDate")) {
            // This fires onPageSelected, but the fragment pager has no adapter yet, so
            // setupViewPager sets page 1 again after attaching one.
            wealthViewPager.setCurrentItem(1);
        }
        setupViewPager();
        ((UserPresenter) presenter).loadUserBalance();
        ((UserPresenter) presenter).loadUtcSettings();
    }

    /**
     * Initialised at construction, so the list already exists when initData, declared above it,
     * adds the two pages.
     */
    private List<View> pagerViews = new ArrayList<View>();

    private void setupViewPager() {
        // Cleared first so a repeat call does not leave the adapter holding four fragments.
        fragments.clear();
        UserBillListImFragment incomeFragment = UserBillListImFragment.newInstance("cashRecords");
        UserBillListImFragment experateFragment = UserBillListImFragment.newInstance("inviteCashByDate");
        fragments.add(incomeFragment);
        fragments.add(experateFragment);
        fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        if (TextUtils.equals(billType, "inviteCashByDate")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onSuccess(Object t, String tag) {
        super.onSuccess(t, tag);
        // Dispatches on the presenter's tag; a tag not listed here is ignored after the base class
        // has handled it.
        switch (tag) {
            case "userBalance":
                balanceBean = (UserBalanceBean) t;
                // A null balance leaves the texts and the share URL as they were.
                if (balanceBean != null) {
                    balanceTotalText.setText(balanceBean.getMoneyBalance());
                    coinsTotalText.setText(balanceBean.getTotalCoins());
                    exchangeText.setText("昨日兑换现金: " + balanceBean.getYesterdayExchange());
                    expectedExchangeText.setText("预计可兑换: " + balanceBean.getTodayExchange());
                    shareUrl = balanceBean.getShareUrl();
                    moneyBalanceText.setText(balanceBean.getMoneyBalance());
                    yesterdayExchangeText.setText(balanceBean.getYesterdayMoney());
                    totalMoneyText.setText(balanceBean.getTotalMoney());
                    // The money balance fills three views: the total on the balance page, the main
                    // balance text and the total_money text.
                    totalBalanceText.setText(balanceBean.getMoneyBalance());
                }
                break;
            case "getUTCSettings":
                SettingBean settingBean = (SettingBean) t;
                // The reward label is only ever made visible here, with a plus sign added, so 5
                // shows as +5; an empty value leaves the label as it was.
                if (settingBean != null && !TextUtils.isEmpty(settingBean.getOption().getShareIncome())) {
                    tv_shareReward.setVisibility(View.VISIBLE);
                    tv_shareReward.setText("+" + settingBean.getOption().getShareIncome());
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Reloads the balance when the activity comes back to the front, such as after returning
        // from the exchange screen, so the header figures are refreshed.
        super.onRestart();
        ((UserPresenter) presenter).loadUserBalance();
    }
}
