/*
 * Shows the user's profile tab: account figures, verification states, a campaign banner, a timed
 * lucky box, and red-dot hints on menu entries. lazyLoad does the one-time setup, registering for
 * EventBus and issuing the first presenter requests. onResume and string events such as
 * "getUserInfo" or "clickMeTab" request fresh data again. Each result comes back through onSuccess
 * under a tag string, which updates the views and caches userInfo, noticeUnread, phone and the
 * banner lists that doOnClick and refreshRedDots later read. refreshRedDots combines
 * shared-preference flags, cached results and the Freshchat unread count, then posts HideRedPoint
 * or DisplayRedPoint for the main screen, while luckyBoxTimer and luckyBoxClickable are shared
 * between the countdown callbacks and the box click.
 */
package com.peldavia.news.model.user;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.ToastUtil;
import com.velrano.util.tool.glide.GlideImageView;
import com.velrano.util.tool.glide.GlideUtils;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.peldavia.news.R;
import com.peldavia.news.bean.BoxTimeReward;
import com.peldavia.news.bean.CheckNoticeUnreadBean;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.LuckyBoxTimeBean;
import com.peldavia.news.bean.ShopSwitchBean;
import com.peldavia.news.bean.UserActivityBean;
import com.peldavia.news.bean.UserActivityTotalBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.fragment.CommonFragment;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.view.BalanceTextView;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.model.comment.CollectionMainActivity;
import com.peldavia.news.model.find.FindActivity;
import com.peldavia.news.model.identity.IdentityAuthActivity;
import com.peldavia.news.model.identity.IdentityFailureActivity;
import com.peldavia.news.model.identity.IdentitySuccessActivity;
import com.peldavia.news.model.invite.InputInviteCodeActivity;
import com.peldavia.news.model.invite.InviteWebActivity;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.pulsa.PulsaActivity;
import com.peldavia.news.model.setting.SettingActivity;
import com.peldavia.news.model.shop.ShopWebActivity;
import com.peldavia.news.model.uploaddata.UploadAppService;
import com.peldavia.news.model.web.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends CommonFragment<UserPresenter> {
    @BindView(R.id.vocabulary_nested_scroll)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.giv_user_photo)
    GlideImageView giv_user_photo;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.btv_money_balance)
    BalanceTextView btv_money_balance;
    @BindView(R.id.tv_yesterday_income)
    TextView tv_yesterday_income;
    @BindView(R.id.tv_invite_red_dot_tip)
    TextView tv_invite_red_dot_tip;
    @BindView(R.id.tv_stock_red_dot_tip)
    TextView tv_stock_red_dot_tip;
    @BindView(R.id.tv_bind_phone_result)
    TextView tv_bind_phone_result;
    @BindView(R.id.tv_convert_red_dot_tip)
    TextView tv_convert_red_dot_tip;
    @BindView(R.id.tv_msg_notice_red_dot_tip)
    TextView tv_msg_notice_red_dot_tip;
    @BindView(R.id.tv_help_red_dot_tip)
    TextView tv_help_red_dot_tip;
    @BindView(R.id.rlay_enter_invite_code)
    RelativeLayout rlay_enter_invite_code;
    @BindView(R.id.rlay_menemukan)
    RelativeLayout rlay_menemukan;
    @BindView(R.id.rlay_shop)
    RelativeLayout rlay_shop;
    @BindView(R.id.rlay_subscription)
    RelativeLayout rlay_subscription;
    @BindView(R.id.tv_stock_result)
    TextView tv_stock_result;

    /**
     * Holds the view with id rlay_total_income; clicks on it reach doOnClick under that id.
     */
    @BindView(R.id.rlay_total_income)
    LinearLayout ll_blockChain;
    /**
     * Holds the tv_total_income view, which shows the total income from userInfo.
     */
    @BindView(R.id.tv_total_income)
    TextView tv_utcNum;

    @BindView(R.id.tv_lucky_box_open_time)
    TextView tv_luckybox_time;
    @BindView(R.id.iv_lucky_box)
    ImageView iv_lucky_box;

    @BindView(R.id.tv_uvt_sell_result)
    TextView tv_uvt_sell_result;


    /**
     * Null whenever no countdown runs. The GetLuckyBoxTime result creates a timer only while this
     * is null; onDestroy, the reward result and a negative maximum cancel the timer and clear the
     * field.
     */
    private CountDownTimer luckyBoxTimer;
    /**
     * Last getUserInfo result, null until the first one arrives. refreshRedDots and the real-name
     * click read it, and both handle null.
     */
    UserInfoBean userInfo;
    /**
     * Last checkNoticeUnread result. While it is null, the message-notice dot is left as it is and
     * does not count toward the main red dot.
     */
    CheckNoticeUnreadBean noticeUnread;
    /**
     * Created in lazyLoad; until then onResume skips updating the uvt sell icon.
     */
    private UserLogic userLogic;

    @BindView(R.id.iv_uvt_faq)
    ImageView uvt_question;
    @BindView(R.id.iv_uvt_sell_icon)
    ImageView uvt_sell_img;
    @BindView(R.id.rlay_uvt_sell)
    RelativeLayout rlay_uvt_sell;

    @BindView(R.id.tv_real_name_result)
    TextView tv_real_name_result;

    //banner
    @BindView(R.id.banner_activity)
    Banner banner;

    /**
     * Phone number from the last user info. When it is empty, the convert and bind-phone entries
     * open their activities without passing a number.
     */
    private String phone;
    //用户活动列表
    private ArrayList<UserActivityBean> activityList = new ArrayList<>();
    /**
     * Index-aligned with activityList: each GetUserActivity result appends to both lists, and a
     * banner click position is looked up in activityList. Neither list is cleared here, so a
     * second result adds its campaigns after the first.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    //客服聊天是否有未读消息
    private boolean hasUnreadMessage = false;

    /**
     * Gives the base class the presenter that every request in this fragment goes through.
     */
    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    /**
     * Unregisters from EventBus, which lazyLoad registered, and cancels the lucky-box countdown so
     * its callbacks stop firing once the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (luckyBoxTimer != null) {
            luckyBoxTimer.cancel();
        }
        luckyBoxTimer = null;
    }

    /**
     * Delivered on the main thread, so handlers may touch views. Only String events are handled
     * and anything else is ignored; any exception from a handler is caught and printed so it does
     * not propagate out of the EventBus delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Object event) {
        try {
            //处理传入的事件
            if (event instanceof String) {
                if (TextUtils.equals((String) event, "getUserInfo")) {
                    LogUtils.e("getUserInfo");
                    presenter.loadUserInfo(null);
                } else if (TextUtils.equals("saveDeviceToken", (String) event)) {
                    //保存device token
                    presenter.loadUserInfo(null);
                    // After a device token is saved, this reloads user info, binds the token and
                    // rechecks notices since the stored last-read time. If login info exists it
                    // also registers the push alias; for a full login (isLoginType "Y") it saves
                    // the user id under SIM_KEY before starting UploadAppService.
                    presenter.bindDeviceToken();
                    presenter.checkNoticeUnread(SharedPreferenceTool.getInstance().getLastReadTime(context));

                    LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(getActivity());
                    if (bean != null) {
                        BaseApplication.getInstance().addPushAlias(bean.getUserId(), bean.getRegType());
                        if (TextUtils.equals("Y", bean.getIsLoginType())) {
                            SharedPreferenceTool.getInstance().saveValue("saveFileAppData", "SIM_KEY", bean.getUserId(), context);
                            context.startService(new Intent(context, UploadAppService.class));
                        }

                        LogUtils.e("setTagAndAlias");
                        Set<String> tagSet = new HashSet<String>();
                        LoginNewBean vLoginBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
                        if (vLoginBean != null) {
                            LogUtils.e("LiginNewBean不为空");
                            tagSet.add(vLoginBean.getUserId());
                        }
                        LogUtils.e(vLoginBean.getUserId());

                    }
                } else if (TextUtils.equals("logut", (String) event)) {
                    // Reloading redraws the header: onSuccess shows the login prompt instead of
                    // the nickname when the stored login type is not "Y".
                    presenter.loadUserInfo(null);
                } else if (TextUtils.equals("clickMeTab", (String) event)) {
                    // Switching to this tab rechecks unread notices against the stored last-read
                    // time and reloads user info.
                    presenter.checkNoticeUnread(SharedPreferenceTool.getInstance().getLastReadTime(context));
                    //刷新主界面ui
                    presenter.loadUserInfo(null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        //用户可见时执行的操作
        if (btv_money_balance != null) {
            // The balance animates only while the tab is visible and its view exists;
            // onUserInvisible turns the animation off again.
            if (viewCreated) {
                btv_money_balance.setAnimationAllowed(true);
            }
        }

        mNestedScrollView.scrollTo(0, 0);//滑动到顶部
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();//用户不可见时执行的操作

        if (btv_money_balance != null) {
            if (viewCreated) {
                btv_money_balance.setAnimationAllowed(false);
            }
        }
    }

    /**
     * Single entry point for all twenty clickable views. Entries that need an account go through
     * checkLoggedIn, which opens the login screen itself when it returns false.
     */
    @OnClick({R.id.rlay_invite, R.id.rlay_bind_phone, R.id.llay_money_balance,
            R.id.rlay_convert, R.id.llay_yesterday_stock, R.id.rlay_stock,
            R.id.rlay_help, R.id.iv_settings_icon, R.id.iv_msg_notice_icon,
            R.id.rlay_comment_and_collect, R.id.rlay_subscription,
            R.id.rlay_user_info, R.id.giv_user_photo, R.id.rlay_enter_invite_code,
            R.id.rlay_menemukan, R.id.rlay_shop, R.id.iv_lucky_box,
            R.id.rlay_total_income,
            R.id.rlay_uvt_sell,
            R.id.rlay_real_name
    })
    void doOnClick(View view) {
        // type is the stored login type, or "N" when no login info exists. It is appended to some
        // tracking event names; with a full login, for example, the invite-code event becomes
        // "user_kode_undangan_loginType_Y".
        LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(getActivity());
        String type = "N";
        if (bean != null) {
            type = bean.getIsLoginType();
        }
        switch (view.getId()) {
            case R.id.giv_user_photo:
                // The tracking event below fires whether or not the user is logged in.
                if (checkLoggedIn()) {
                    IntentTool.openActivity(context, UserEditActivity.class);
                }
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_info_edit");
                break;
            case R.id.rlay_invite:
                //邀请按钮
                SharedPreferenceTool.getInstance().saveValue("redpoint_setting",
                        "Mengundang_key_new", "Y", getActivity());
                // Saving "Y" for Mengundang_key_new makes refreshRedDots hide the invite dot from
                // now on; the dot is also hidden at once.
                InviteWebActivity.start(getActivity(), IHttpUrl.inviteUrl);
                tv_invite_red_dot_tip.setVisibility(View.GONE);
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_invite_click");
                break;
            case R.id.rlay_uvt_sell:
                // Opens the bill list with "inviteCashByDate" as its string extra, the same extra
                // the yesterday and total income entries pass.
                IntentTool.openActivityWithString(context, UserBillListActivity.class, "inviteCashByDate");
                break;


            case R.id.rlay_stock:
                WebActivity.startWebActivity(getActivity(), IHttpUrl.rewardListUrl);
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_reward_misi_click");
                break;
            case R.id.rlay_convert:
                //兑换按钮
                SharedPreferenceTool.getInstance().saveValue("redpoint_setting",
                        "menuker_key", "Y", getActivity());
                // The convert click has just saved "Y" for menuker_key, which clears its dot at
                // the next refreshRedDots. The cached phone is passed on only when it is
                // non-empty.
                if (TextUtils.isEmpty(phone)) {
                    IntentTool.openActivity(getActivity(), PulsaActivity.class);
                } else {
                    IntentTool.openActivityWithString(context, PulsaActivity.class, phone);
                }
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_pertukara_click");
                break;
            case R.id.rlay_bind_phone:
                // Opening the phone screen needs a full login; the tracking event fires either
                // way.
                if (checkLoggedIn()) {
                    if (TextUtils.isEmpty(phone)) {
                        IntentTool.openActivity(context, PhoneActivity.class);
                    } else {
                        IntentTool.openActivityWithString(context, PhoneActivity.class, phone);
                    }
                }
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_num_verify_click");
                break;
            case R.id.rlay_enter_invite_code:
                if (checkLoggedIn()) {
                    IntentTool.openActivity(getActivity(), InputInviteCodeActivity.class);
                    // Tracked only after a successful login check, with the login type in the
                    // event name.
                    ConfigSingleton.INSTANCE.trackEventApp(context, "user_kode_undangan_loginType_" + type);
                }
                break;
            case R.id.rlay_comment_and_collect:
                //点赞收藏的点击事件
                ConfigSingleton.INSTANCE.trackEventApp(context, "alta_comment_click");
                IntentTool.openActivity(context, CollectionMainActivity.class);
                break;
            case R.id.rlay_subscription:
                // Sends only a tracking event; this entry opens no screen.
                ConfigSingleton.INSTANCE.trackEventApp(context, "user_subscription_loginType_" + type);
                break;
            case R.id.rlay_menemukan:
                //活动按钮
                SharedPreferenceTool.getInstance().saveValue("redpoint_setting",
                        "menemukan_key", "Y", getActivity());
                IntentTool.openActivity(getActivity(), FindActivity.class);
                break;
            case R.id.rlay_real_name:
                // Needs a full login and loaded user info. "mismatch" or "duplicate" opens the
                // failure screen with the state as extra, "pass" opens the success screen, and any
                // other state, including null or "none", opens the verification form. If userInfo
                // is still null nothing opens, though checkLoggedIn may already have opened the
                // login screen.
                if (checkLoggedIn() && userInfo != null) {
                    if (TextUtils.equals("mismatch", userInfo.getRealAuthState()) || TextUtils.equals("duplicate",
                            userInfo.getRealAuthState())) {
                        IntentTool.openActivityWithString(getContext(), IdentityFailureActivity.class, userInfo.getRealAuthState());
                    } else if (TextUtils.equals("pass", userInfo.getRealAuthState())) {
                        IntentTool.openActivity(getContext(), IdentitySuccessActivity.class);
                    } else {
                        //go to real name edit activity
                        IntentTool.openActivity(getContext(), IdentityAuthActivity.class);
                    }
                }
                break;
            case R.id.rlay_help:
                // The help dot is hidden before the service centre opens; refreshRedDots shows it
                // again if the chat still reports unread messages.
                tv_help_red_dot_tip.setVisibility(View.INVISIBLE);
                WebActivity.startWebActivity(getActivity(), IHttpUrl.serverCenterUrl);
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_cs_click");
                break;
            case R.id.rlay_shop:
                ConfigSingleton.INSTANCE.trackEventApp(context, "alta_shop_click");
                ShopWebActivity.start(context, IHttpUrl.shopUrl, "商城特卖");
                break;
            case R.id.iv_msg_notice_icon:
                // The current time becomes the last-read time that onResume and the events pass to
                // checkNoticeUnread, and the notice dot is hidden at once.
                SharedPreferenceTool.getInstance().saveLastReadTime(context, System.currentTimeMillis());
                tv_msg_notice_red_dot_tip.setVisibility(View.GONE);
                WebActivity.startWebActivity(getActivity(), IHttpUrl.messageUrl);
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_pemberitahuan_click");
                break;
            case R.id.iv_settings_icon:
                IntentTool.openActivity(context, SettingActivity.class);
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_setting_click");
                break;
            case R.id.rlay_user_info:
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_info_edit");
                if (checkLoggedIn()) {
                    IntentTool.openActivity(context, UserEditActivity.class);
                }
                break;
            case R.id.iv_lucky_box:
                ConfigSingleton.INSTANCE.trackEventApp(context, "alta_treasure_chest_click");
                if (checkLoggedIn()) {
                    // The reward is requested only while luckyBoxClickable is true. The countdown
                    // sets it to false on each tick and back to true when it finishes, and the
                    // result arrives as GetLuckyBoxReward.
                    if (luckyBoxClickable) {
                        presenter.loadLuckyBoxReward();
                    }
                }
                break;
            case R.id.llay_money_balance:
                IntentTool.openActivity(context, UserBillListActivity.class);//直接进入明细界面
                ConfigSingleton.INSTANCE.trackEventApp(context, "alta_rp_click");
                break;
            case R.id.llay_yesterday_stock://昨日收益
                IntentTool.openActivityWithString(context,UserBillListActivity.class, "inviteCashByDate");
                ConfigSingleton.INSTANCE.trackEventApp(context,"alta_coin_click");
                break;
            case R.id.rlay_total_income://累计收益
                // The yesterday and total income entries open the same bill list with the same
                // extra.
                IntentTool.openActivityWithString(context,UserBillListActivity.class, "inviteCashByDate");
                break;
            default:
                break;
        }

    }

    /**
     * 检查是否正常登陆
     */
    private boolean checkLoggedIn() {
        //1. 如果当前未登陆 则跳转至登陆界面
        //2. 如果当前已经登陆 则继续
        LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(getActivity());
        // The user counts as logged in only when login info exists and its isLoginType is "Y". In
        // every other case this opens LoginActivity itself and returns false, so callers just skip
        // their action.
        if (bean != null) {

            if (TextUtils.equals("Y", bean.getIsLoginType())) {
                return true;
            } else {
                IntentTool.openActivity(getActivity(), LoginActivity.class);
                return false;
            }
        } else {
            IntentTool.openActivity(getActivity(), LoginActivity.class);
            return false;
        }
    }

    /**
     * Dispatches each result on its tag and casts data to the bean that tag carries. An unknown
     * tag falls through with no effect, and a null tag would throw from the string switch.
     */
    @Override
    public void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        switch (tag) {
            case "getUserInfo": {
                // The fetched info is cached for clicks and red dots, saved to preferences, and
                // its avatar loaded as a circle.
                userInfo = (UserInfoBean) data;
                //save user info
                SharedPreferenceTool.getInstance().saveUserInfo(context, userInfo);
                GlideUtils.loadCircleImage(context, userInfo.getAvatar(), giv_user_photo);
                //显示登陆后的用户信息
                LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(context);
                // With no stored login info the name text is left untouched. With a login type
                // other than "Y" it shows a login prompt in blue instead of the nickname.
                if (bean != null) {
                    if (TextUtils.equals("Y", bean.getIsLoginType())) {
                        tv_user_name.setText(userInfo.getNickName());
                        tv_user_name.setTextColor(getResources().getColor(R.color.color_141515));
                    } else {
                        tv_user_name.setText("请登录");
                        tv_user_name.setTextColor(getResources().getColor(R.color.md_material_blue_600));
                    }
                }
                // For example, user id 57 is shown as "ID:57".
                tv_user_id.setText("ID:" + userInfo.getUserId());
                btv_money_balance.setStrValue(userInfo.getMoneyBlance());
                tv_yesterday_income.setText(userInfo.getYesterdayMoney());

                tv_utcNum.setText(userInfo.getTotalIncome());

                phone = userInfo.getPhone();
                // An empty or null phone shows "belum" and leaves phone empty, so the phone
                // entries open without an extra.
                if (TextUtils.isEmpty(phone)) {
                    tv_bind_phone_result.setText("belum");
                } else {
                    tv_bind_phone_result.setText(phone);
                }

                // The invite-code entry is visible only when the server returns "Y"; any other
                // value, including null, hides it.
                if (TextUtils.equals(userInfo.getCanInputInviteCode(), "Y")) {
                    rlay_enter_invite_code.setVisibility(View.VISIBLE);
                } else {
                    rlay_enter_invite_code.setVisibility(View.GONE);
                }

                // Subscription is only ever hidden here, on "N"; any other value leaves its
                // current visibility unchanged.
                if (TextUtils.equals("N", userInfo.getSubscriptionOpen())) {
                    rlay_subscription.setVisibility(View.GONE);
                }

                // tv_stock_result is hidden when Facebook is bound ("Y") and shown otherwise.
                if (TextUtils.equals("Y", userInfo.getIsBindFacebook())) {
                    tv_stock_result.setVisibility(View.GONE);
                } else {
                    tv_stock_result.setVisibility(View.VISIBLE);
                }

                // The real-name label is set for "pass", "mismatch" or "duplicate", and "none";
                // any other state keeps the previous label.
                if (TextUtils.equals("pass", userInfo.getRealAuthState())) {
                    tv_real_name_result.setText("已认证");
                } else if (TextUtils.equals("mismatch", userInfo.getRealAuthState()) ||
                        TextUtils.equals("duplicate", userInfo.getRealAuthState())) {
                    tv_real_name_result.setText("信息校验失败");
                } else if (TextUtils.equals("none", userInfo.getRealAuthState())) {
                    tv_real_name_result.setText("未认证");
                }

                // Redrawn here because the stock dot depends on the newly cached userInfo.
                refreshRedDots();
                break;
            }
            case "checkNoticeUnread":
                // Cached before refreshRedDots so the notice dot uses this count.
                noticeUnread = (CheckNoticeUnreadBean) data;
                refreshRedDots();
                break;

            case "GetUserActivity": {
                UserActivityTotalBean bean = (UserActivityTotalBean) data;
                // A null result returns from onSuccess at once. An empty or null campaign list
                // leaves the banner as it was.
                if (bean == null) {
                    return;
                }
                List<UserActivityBean> userActivityBeanList = bean.getCampaignObjs();
                if (userActivityBeanList != null && !userActivityBeanList.isEmpty()) {
                    for (UserActivityBean userBean : userActivityBeanList) {
                        LogUtils.e("UserActivityBean = " + userBean.toString());
                        activityList.add(userBean);
                        bannerImages.add(userBean.getImg());
                    }
                    // The whole accumulated image list is handed to the banner and playback is
                    // restarted.
                    banner.setVisibility(View.VISIBLE);
                    banner.setImages(bannerImages);
                    banner.start();
                }
                break;
            }
            case "GetLuckyBoxTime": {
                LuckyBoxTimeBean bean = (LuckyBoxTimeBean) data;
                if (bean != null) {
                    // A negative maximum hides the box and its label and stops any countdown.
                    if (bean.getMaxOpenBoxSeconds() < 0L) {
                        tv_luckybox_time.setVisibility(View.GONE);
                        iv_lucky_box.setVisibility(View.GONE);

                        if (luckyBoxTimer != null) {
                            luckyBoxTimer.cancel();
                        }
                        luckyBoxTimer = null;
                        return;
                    }
                    // With zero seconds left, a running timer is finished by hand, so onFinish
                    // sets luckyBoxClickable and swaps the image; the timer is then cancelled and
                    // dropped. Without a timer, only the label and image change, and
                    // luckyBoxClickable keeps its value.
                    if (bean.getNextOpenBoxSeconds() == 0) {

                        if (luckyBoxTimer != null) {
                            luckyBoxTimer.onFinish();
                            luckyBoxTimer.cancel();
                        }
                        luckyBoxTimer = null;
                        if (tv_luckybox_time != null) {
                            tv_luckybox_time.setVisibility(View.GONE);
                            //可以打开宝箱
                            iv_lucky_box.setImageResource(R.drawable.module_user_box_clickable);
                        }
                        return;
                    }

                    //显示剩余时间
                    if (tv_luckybox_time != null) {
                        tv_luckybox_time.setVisibility(View.VISIBLE);
                        iv_lucky_box.setImageResource(R.drawable.module_user_box_unclickable);
                    }
                    // A timer is built only when none exists, so repeated results, such as the one
                    // after every onResume, keep the running countdown instead of restarting it.
                    // For 90 seconds left, the timer runs 90000 ms and ticks every 1024 ms, each
                    // tick showing TimeUtil.formatCountDown of the remaining time.
                    if (luckyBoxTimer == null) {
                        luckyBoxTimer = new CountDownTimer(
                                bean.getNextOpenBoxSeconds() * 1000L,
                                1024L
                        ) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (tv_luckybox_time != null) {
                                    String str = TimeUtil.formatCountDown(millisUntilFinished);
                                    tv_luckybox_time.setText(str);
                                }
                                // Each tick keeps the box unclickable, so a click during the
                                // countdown requests nothing.
                                luckyBoxClickable = false;
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends the box becomes clickable. The timer
                                // itself stays in luckyBoxTimer until a reward, a zero or negative
                                // result, or onDestroy clears it.
                                luckyBoxClickable = true;
                                if (tv_luckybox_time != null) {
                                    tv_luckybox_time.setVisibility(View.GONE);

                                    iv_lucky_box.setImageResource(R.drawable.module_user_box_clickable);
                                }
                            }
                        };
                        luckyBoxTimer.start();
                    }

                }
                break;
            }
            case "GetLuckyBoxReward": {
                BoxTimeReward bean = (BoxTimeReward) data;
                if (bean != null) {
                    //显示获得的金币对话框
                    OpenLuckyBoxDialog openLuckyBoxDialog = new OpenLuckyBoxDialog();
                    // The dialog shows the reward just received. A null result skips the dialog
                    // but still restarts the countdown below.
                    openLuckyBoxDialog.setShares(bean.getReward());
                    openLuckyBoxDialog.show(getFragmentManager(), "openLuckyBoxDialog");
                }

                // Dropping the old timer before asking for the next open time lets the
                // GetLuckyBoxTime result create a fresh countdown.
                if (luckyBoxTimer != null) {
                    luckyBoxTimer.cancel();
                }
                luckyBoxTimer = null;
                presenter.loadLuckyBoxTime();
                break;
            }

            case "getShopSwitch": {
                ShopSwitchBean shopSwitchBean = (ShopSwitchBean) data;
                // The shop entry shows only for state "ON"; a null result or any other state hides
                // it.
                if (shopSwitchBean != null && TextUtils.equals("ON", shopSwitchBean.getState())) {
                    rlay_shop.setVisibility(View.VISIBLE);
                } else {
                    rlay_shop.setVisibility(View.GONE);
                }
                break;
            }

        }
    }

    /**
     * Runs on every resume. The uvt sell icon follows userLogic, which is left unchanged while
     * userLogic is null. Notices, user info and the lucky-box time are requested again.
     */
    @Override
    public void onResume() {
        super.onResume();

        // uvt_question being non-null stands for the views being bound. The question icon is shown
        // here when the stored uvt_sell_key is "Y", and it is never hidden.
        if (uvt_question != null) {
            if (userLogic != null) {
                if (userLogic.isUvtSellShown(getContext())) {
                    uvt_sell_img.setVisibility(View.VISIBLE);
                } else {
                    uvt_sell_img.setVisibility(View.GONE);
                }
            }

            String uvt_sell = SharedPreferenceTool.getInstance().getString(
                    "uvt_setting_file",
                    "uvt_sell_key",
                    getContext());
            if (TextUtils.equals(uvt_sell, "Y")) {
                uvt_question.setVisibility(View.VISIBLE);
            }
        }

        presenter.checkNoticeUnread(SharedPreferenceTool.getInstance().getLastReadTime(context));
        presenter.loadUserInfo(null);

        presenter.loadLuckyBoxTime();
    }

    @Override
    protected void lazyLoad() {
        // The body runs at most once, and only when the fragment is both visible and prepared;
        // initialized is set first.
        if (userVisible && viewCreated && !initialized) {
            initialized = true;

            if (userLogic == null) {
                userLogic = new UserLogic();
            }

            if (userLogic != null) {
                if (userLogic.isUvtSellShown(getContext())) {
                    uvt_sell_img.setVisibility(View.VISIBLE);
                } else {
                    uvt_sell_img.setVisibility(View.GONE);
                }
            }
            LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(getActivity());
            if (bean != null) {
                TextUtils.equals("Y", bean.getIsLoginType());
            }

            // Registration happens only here, under the initialized guard, so it is made at most
            // once; onDestroy unregisters.
            EventBus.getDefault().register(this);
            presenter.loadShopSwitch();
            presenter.loadUserInfo(null);
            presenter.checkNoticeUnread(SharedPreferenceTool.getInstance().getLastReadTime(context));
            // The tag passed here is the one onSuccess matches as "GetUserActivity".
            presenter.loadUserActivityTotal("GetUserActivity", 0, 0);
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(6);
            banner.isAutoPlay(true);
            // The banner plays automatically and moves on every 3000 ms.
            banner.setDelayTime(3000);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    // The image is requested at screen width. With a display 1080 pixels wide and
                    // path "a.jpg", the url becomes
                    // "a.jpg?x-oss-process=image/resize,w_1080,limit_0/quality,Q_90".
                    String url = path + "?x-oss-process=image/resize,w_" +
                            context.getResources().getDisplayMetrics().widthPixels + (",limit_0/quality,Q_90");
                    GlideUtils.loadImage(context, url, imageView);
                }
            });

            //点击了banner按钮
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes activityList, which lines up with the images given to the
                    // banner. A campaign whose skip info has logined equal to exactly "y" opens
                    // only after checkLoggedIn passes; any other value opens directly.
                    LogUtils.e("onBannerClick i = " + position + " " + activityList.get(position).getSkipInfo());

                    //alta banner click
                    ConfigSingleton.INSTANCE.trackEventApp(context, "alta_banner_click");

                    //判断是否需要登录
                    if (activityList.get(position).getSkipInfo().getLogined().equals("y")) {
                        //需要登录才能点击
                        if (checkLoggedIn()) {
                            CommonUtil.jumpBySkipInfo(context, activityList.get(position).getSkipInfo());

                        }
                    } else {
                        //直接点击
                        CommonUtil.jumpBySkipInfo(context, activityList.get(position).getSkipInfo());
                    }
                }
            });

            String system = SharedPreferenceTool.getInstance().getString(
                    "file_setting", "activity_open", BaseApplication.getInstance().getApplicationContext());
            // The activity entry is hidden when the stored activity_open is "N", and this class
            // never shows it again.
            if (TextUtils.equals("N", system)) {
                rlay_menemukan.setVisibility(View.GONE);
            }
        }
    }

    //宝箱倒计时结束后才可点击
    private boolean luckyBoxClickable = true;

    /**
     * 刷新所有红点
     */
    private void refreshRedDots() {
        // Collects whether any entry needs a dot. Each check below may set it, and the final post
        // tells the main screen to show or hide its own dot.
        boolean needToShowRedDotTip = false;
        //判断邀请 stock是否需要显示 兑换是否需要显示 消息通知是否需要显示
        String Mengundang_key_new = SharedPreferenceTool.getInstance().getString("redpoint_setting",
                "Mengundang_key_new", getActivity());
        // Invite dot: a missing value is first stored as "N" and the dot shown. A stored "N" shows
        // the dot, and anything else, such as the "Y" saved by the invite click, hides it.
        if (TextUtils.isEmpty(Mengundang_key_new)) {
            //default
            SharedPreferenceTool.getInstance().saveValue("redpoint_setting",
                    "Mengundang_key_new", "N", getActivity());
            tv_invite_red_dot_tip.setVisibility(View.VISIBLE);
            needToShowRedDotTip = true;
        } else if (!TextUtils.equals("N", Mengundang_key_new)) {
            tv_invite_red_dot_tip.setVisibility(View.INVISIBLE);
        } else {
            tv_invite_red_dot_tip.setVisibility(View.VISIBLE);
            needToShowRedDotTip = true;
        }

        // Stock dot: hidden only when loaded info has rewarTaskNew "N"; while userInfo is still
        // null the dot is shown.
        if (userInfo != null) {
            if (TextUtils.equals("N", userInfo.getRewarTaskNew())) {
                tv_stock_red_dot_tip.setVisibility(View.INVISIBLE);
            } else {
                tv_stock_red_dot_tip.setVisibility(View.VISIBLE);
                needToShowRedDotTip = true;
            }
        } else {
            tv_stock_red_dot_tip.setVisibility(View.VISIBLE);
            needToShowRedDotTip = true;
        }


        String menuker_key = SharedPreferenceTool.getInstance().getString("redpoint_setting",
                "menuker_key", getActivity());
        // The convert dot follows the invite pattern with menuker_key, which the convert click
        // sets to "Y".
        if (TextUtils.isEmpty(menuker_key)) {
            //default
            SharedPreferenceTool.getInstance().saveValue("redpoint_setting",
                    "menuker_key", "N", getActivity());
            //显示兑换图标
            tv_convert_red_dot_tip.setVisibility(View.VISIBLE);
            needToShowRedDotTip = true;
        } else if (!menuker_key.equals("N")) {
            tv_convert_red_dot_tip.setVisibility(View.INVISIBLE);

        } else {
            tv_convert_red_dot_tip.setVisibility(View.VISIBLE);
            needToShowRedDotTip = true;

        }

        if (noticeUnread != null) {
            // For example, an unread count of 3 shows the dot; 0 or less hides it.
            if (noticeUnread.getUnreadCount() > 0) {
                tv_msg_notice_red_dot_tip.setVisibility(View.VISIBLE);
                needToShowRedDotTip = true;
            } else {
                tv_msg_notice_red_dot_tip.setVisibility(View.INVISIBLE);
            }
        }

        //判断客服是否显示
        Freshchat.getInstance(getContext()).getUnreadCountAsync(new UnreadCountCallback() {
            @Override
            public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, final int i) {
                // The chat unread count arrives through a callback that can run after the post at
                // the end of this method, in which case that post uses hasUnreadMessage from an
                // earlier callback. The count is also stored on ConfigSingleton.
                ConfigSingleton.INSTANCE.setNumOfUnreadMessage_CustomerService(i);

                if (i > 0) {
                    hasUnreadMessage = true;
                    // The null checks cover a callback that runs after unbind has cleared the
                    // view.
                    if (tv_help_red_dot_tip != null) {
                        tv_help_red_dot_tip.setVisibility(View.VISIBLE);
                    }
                } else {
                    hasUnreadMessage = false;
                    if (tv_help_red_dot_tip != null) {
                        tv_help_red_dot_tip.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        //收藏红点
        String collectionFlag = SharedPreferenceTool.getInstance().getString(
                "redpoint_setting",
                "collection_key",
                getContext()
        );
        // The collection flag has no dot of its own here; it only feeds the main red dot.
        if (TextUtils.equals(collectionFlag, "Y")) {
            needToShowRedDotTip = true;
        }

        // Hide is posted only when no entry needs a dot and the last known chat count was zero.
        // Otherwise Display is posted, so a single unread notice is enough to show the main dot.
        if (!needToShowRedDotTip) {
            if (!hasUnreadMessage) {
                //主页的隐藏红点
                EventBus.getDefault().post(new BaseEventBean<>("HideRedPoint"));
            } else {
                //主页的显示红点
                EventBus.getDefault().post(new BaseEventBean<>("DisplayRedPoint"));
            }
        } else {
            //主页的显示红点
            EventBus.getDefault().post(new BaseEventBean<>("DisplayRedPoint"));
        }
    }

    @Override
    public void onSuccessMsg(int status, String msg, Object bean, String tag) {
        super.onSuccessMsg(status, msg, bean, tag);
        // Only status 5117 shows the server message as a toast; other statuses go no further than
        // the base class.
        if (status == 5117) {
            ToastUtil.showShort(getContext(), msg);
        }
    }

    /**
     * The layout the view binder searches for every bound id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Left empty; fresh data comes from onResume and the EventBus events.
     */
    @Override
    public void reloadData() {

    }
}
