/*
 * Shows the user's reward summary as two swipeable cards, one for the cash balance and one for
 * stock, above a page of record lists that stays on the same tab as the selected card. initData
 * builds both cards and both list fragments, picks the starting card from the launch extra, and
 * then loads the balance unless the device is offline. loadBalance fetches the balance through the
 * presenter, and showBalance writes it into the card text views. It also stores the share URL that
 * the share click needs. The balance is fetched again on every onRestart, and taps near a card's
 * edge switch both pagers together.
 */
package com.peldavia.news.model.user.balance;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.adapter.CommonFragmentAdapter;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.widget.viewpager.NoScrollViewPager;
import com.peldavia.news.R;
import com.peldavia.news.bean.UserBalanceBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.data.AppData;
import com.peldavia.news.common.dialog.ShareDialogTwo;
import com.peldavia.news.common.http.JSONNetData;
import com.peldavia.news.common.http.ZebraSubscriber;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.mvp.presenter.SimplePresenter;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.common.utils.ToastUtils;
import com.peldavia.news.common.utils.track.TrackUtils;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.exchange.ExchangeActivity;
import com.peldavia.news.model.main.MainActivity;
import com.peldavia.news.model.user.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 奖励明细
 */
public class RewardRecordActivity extends CommonActivity {

    /**
     * Values of the "type" extra read in initData; TYPE_STOCK opens on the second card, and both
     * values are also passed to RewardRecordFragment.newInstance to choose which record list each
     * page loads.
     */
    public static final String TYPE_BALANCE = "balance";
    public static final String TYPE_STOCK = "stock";
    @BindView(R.id.flay_cards)
    FrameLayout flay_cards;
    @BindView(R.id.wiewpager_card)
    ViewPager mCardViewPager;
    @BindView(R.id.viewpager_record)
    NoScrollViewPager mRecordViewPager;
    @BindView(R.id.iv_exchange)
    ImageView iv_exchange;
    @BindView(R.id.tv_share_rewardnum)
    TextView tv_share_rewardnum;
    private TextView balanceText;
    private TextView totalIncomeText;
    private TextView yesterdayIncomeText;
    private TextView moneyBalanceText;
    private TextView totalStockText;
    private TextView todayExchangeDescText;
    /**
     * Starts empty, so the share click returns early until a successful balance load has copied
     * the URL from the response.
     */
    private String shareUrl = "";

    /**
     * A null context is ignored; any type other than TYPE_STOCK, including null, opens on the
     * first (balance) card.
     */
    public static void start(Context activity, String type) {
        if (activity == null) return;

        Intent intent = new Intent(activity, RewardRecordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return createSimplePresenter();
    }

    public SimplePresenter createSimplePresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_reward_record;
    }

    @Override
    public void initData() {
        configureToolbarTitleRes(R.id.toolbar_fixed, R.drawable.icon_back_left, R.string.string_back, R.string.reward_record_title);
        //金额提现view
        View balanceCard = LayoutInflater.from(this).inflate(R.layout.adapter_card_balance, null);
        balanceText = balanceCard.findViewById(R.id.tv_balance);
        totalIncomeText = balanceCard.findViewById(R.id.tv_total_income);
        yesterdayIncomeText = balanceCard.findViewById(R.id.tv_yesterday_income);
        moneyBalanceText = balanceCard.findViewById(R.id.tv_money_balance);
        // The withdraw button posts a "switch_to_news" event and then returns to the existing
        // MainActivity instead of opening a new screen.
        balanceCard.findViewById(R.id.tv_get_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new BaseEventBean<>("switch_to_news"));
                AppManager.getInstance().backTo(MainActivity.class);
            }
        });

        //股票view
        View stockCard = LayoutInflater.from(this).inflate(R.layout.adapter_card_stock, null);
        totalStockText = stockCard.findViewById(R.id.tv_total_stock);
        todayExchangeDescText = stockCard.findViewById(R.id.tv_today_exchange_desc);

        //两个卡片提现、股票
        List<View> cards = new ArrayList<>();
        cards.add(balanceCard);
        cards.add(stockCard);
        // CardAdapter always reports two pages, so the list must hold the two cards built above,
        // in this order: index 0 is the balance card and index 1 is the stock card.
        mCardViewPager.setAdapter(new CardAdapter(cards));
        // Registered before the initial setCurrentItem(1) for the stock type, so that opening on
        // the stock card also moves the record pager to the stock list.
        mCardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Card index and record-fragment index match (0 balance, 1 stock), so selecting a
                // card shows its list.
                mRecordViewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Leaves a 60 px gap between cards; an offscreen limit of 2 keeps both card views
        // attached, so their text views stay valid for showBalance.
        mCardViewPager.setPageMargin(60);
        mCardViewPager.setOffscreenPageLimit(2);

        flay_cards.setOnTouchListener(cardTouchListener);

        //在提现明细页面显示分享红包
        if (AppData.getInstance().getOption() != null && !TextUtils.isEmpty(AppData.getInstance().getOption().getShareIncome())) {
            tv_share_rewardnum.setVisibility(View.VISIBLE);
            tv_share_rewardnum.setText("+" + AppData.getInstance().getOption().getShareIncome());
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RewardRecordFragment.newInstance(TYPE_BALANCE));
        fragments.add(RewardRecordFragment.newInstance(TYPE_STOCK));
        mRecordViewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments));

        String type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, TYPE_STOCK)) {
            mCardViewPager.setCurrentItem(1);
        }

        // When offline, the method shows a toast and skips the load, so the cards stay blank and
        // shareUrl stays empty until onRestart fetches the balance again.
        if (!NetWorkUtils.isConnected(this)) {
            ToastUtils.show(R.string.text_network_unavailable);
            return;
        }

        loadBalance();
    }

    @OnClick({R.id.iv_exchange, R.id.llay_share})
    void doOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exchange: {
                //兑换按钮
                ExchangeActivity.start(this, AppData.getInstance().isReady());
                break;
            }
            case R.id.llay_share:
                //分享按钮
                if (TextUtils.isEmpty(shareUrl)) return;
                ConfigSingleton.INSTANCE.setLoginTypeAltas("AtlasLogin");
                if (UserUtils.requireLogin(context)) {
                    String shareTitle = ResUtils.getString(R.string.reward_record_share_title);
                    String shareDesc = ResUtils.getString(R.string.reward_record_share_desc);
                    ShareDialogTwo.showShareDialog(this, shareUrl, shareTitle, shareDesc, true, null);
                    TrackUtils.trackShareSource("奖励明细");
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the balance again whenever the user comes back to this screen, so the figures
        // reflect changes made elsewhere, for example after an exchange.
        loadBalance();
    }

    /**
     * 获取奖励余额状态
     */
    private void loadBalance() {
        ((SimplePresenter) presenter).subscribe(((SimplePresenter) presenter).httpApi.getUserBalance(JSONNetData.create(null)),
                new ZebraSubscriber<UserBalanceBean>() {

            @Override
            public void onSuccess(UserBalanceBean balanceBean) {
                showBalance(balanceBean);
            }

            // Failures are ignored, so the cards keep whatever values they last showed.
            @Override
            public void onFail(String message, int code) {

            }
        });
    }

    private void showBalance(UserBalanceBean balanceBean) {
        // A null response leaves every field and shareUrl unchanged.
        if (balanceBean == null) return;

        shareUrl = balanceBean.getShareUrl();
        // The money balance is written to two views: the main figure and the balance line on the
        // card.
        balanceText.setText(balanceBean.getMoneyBalance());
        totalIncomeText.setText(balanceBean.getTotalMoney());
        yesterdayIncomeText.setText(balanceBean.getYesterdayMoney());
        moneyBalanceText.setText(balanceBean.getMoneyBalance());

        totalStockText.setText(balanceBean.getTotalCoins());
        // The string resource is a format pattern; today's exchange value is substituted into its
        // placeholder.
        todayExchangeDescText.setText(String.format(ResUtils.getString(R.string.reward_record_exchange_desc), balanceBean.getTodayExchange()));
    }

    View.OnTouchListener cardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Fraction of the card area's width where the touch landed; for example, x = 900 on a
            // 1000 px wide area gives 0.9.
            double animationX = event.getX() / flay_cards.getWidth();
            if (mRecordViewPager == null || mCardViewPager == null) {
                return false;
            }

            switch (mCardViewPager.getCurrentItem()) {
                case 0:
                    // On the balance card, a touch in the rightmost 15% (0.9 > 0.85 in the example
                    // above) moves both pagers to the stock page.
                    if (mRecordViewPager.getCurrentItem() == 0 && animationX > 0.85) {
                        mCardViewPager.setCurrentItem(1);
                        mRecordViewPager.setCurrentItem(1);
                    }
                    break;
                case 1:
                    // On the stock card, a touch in the leftmost 15% moves both pagers back to the
                    // balance page.
                    if (mRecordViewPager.getCurrentItem() == 1 && animationX < 0.15) {
                        mCardViewPager.setCurrentItem(0);
                        mRecordViewPager.setCurrentItem(0);
                    }
                    break;
            }
            // Returning false leaves the touch unconsumed, so the card pager still receives it for
            // normal swiping.
            return false;
        }
    };

    /**
     * Pager adapter over views that were inflated in advance; each view is its own page key, so
     * isViewFromObject is a plain identity check.
     */
    class CardAdapter extends PagerAdapter {

        private List<View> views;

        public CardAdapter(List<View> views) {
            this.views = views;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instance is added back each time the page is created, which is why
            // destroyItem must remove it from the container first.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at two pages rather than views.size(), matching the two cards built in
            // initData.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view == object);
        }
    }
}
