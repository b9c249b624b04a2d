/*
 * Hosts the four-page home screen (news, video, invite, me) in a ViewPager tied to a TabLayout
 * with custom tab views. It routes tab clicks, EventBus events and presenter results to page
 * changes, refreshes and dialogs. initData registers for events, builds the tabs, starts the
 * location client and services, and asks the presenter for campaign data; results come back
 * through onSuccess, keyed by a method-type string. Per-user SharedPreferences files hold campaign
 * and dialog show counts and timestamps that initData, doClick, onResume and onSuccess read and
 * update together. The lifecycle callbacks resume and pause TaskManager, refresh the session id
 * once a day has passed, and handle push messages and deep links.
 */
package com.peldavia.news.model.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velrano.util.LogUtils;
import com.velrano.util.db.DbConfigs;
import com.velrano.util.db.DbException;
import com.velrano.util.db.DbManager;
import com.velrano.util.db.x;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.ToastUtil;
import com.velrano.util.tool.glide.GlideCacheUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.velrano.util.tool.time.TimeUtil;
import com.peldavia.news.R;
import com.peldavia.news.bean.AllPackageBean;
import com.peldavia.news.bean.AutoPage;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.LoginSid;
import com.peldavia.news.bean.MainTabBean;
import com.peldavia.news.bean.PushMsgCountBean;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.bean.ShowRegisterIconBean;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.UserActivityBean;
import com.peldavia.news.bean.UserActivityTotalBean;
import com.peldavia.news.bean.UserInfoBean;
import com.peldavia.news.bean.eventbus.AddBaiduBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.http.IHttpUrl;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.OpenPageUtil;
import com.peldavia.news.common.utils.SharedPrefUtils;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.dualsim.SimManager;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.config.ConfigSingleton;
import com.peldavia.news.customview.NoScrollViewPagerTwo;
import com.peldavia.news.model.invite.InviteFragment;
import com.peldavia.news.model.login.LoginActivity;
import com.peldavia.news.model.news.NewsFragment;
import com.peldavia.news.model.setting.PrivacyDialog;
import com.peldavia.news.model.setting.SettingService;
import com.peldavia.news.model.task.TaskManager;
import com.peldavia.news.model.update.UpdateService;
import com.peldavia.news.model.user.UserActivityDialog;
import com.peldavia.news.model.user.UserFragment;
import com.peldavia.news.model.user.UserLogic;
import com.peldavia.news.model.web.WebActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CommonActivity {

    /**
     * Assigned only in initData and never cleared in this class, so getInstance returns the most
     * recently created MainActivity.
     */
    private static Activity instance;

    public static Activity getInstance() {
        return instance;
    }

    /**
     * Static, so the double-back window is shared across instances; a delayed runnable in
     * exitOnDoubleBack clears it.
     */
    private static boolean backPressedOnce;

    // 活动相关数据
    private ArrayList<UserActivityBean> dialogBeans = new ArrayList<>();
    /**
     * dialogBeans and dialogImages are parallel lists that are rebuilt on each GetDialogActivity
     * result and handed together to UserActivityDialog.
     */
    private ArrayList<String> dialogImages = new ArrayList<>();
    /**
     * hasDialogToShow becomes true once the selection passes in onSuccess pick an activity; both
     * flags are reset before each pass.
     */
    private boolean hasDialogToShow = false;
    private boolean dialogQueued = false;

    /**
     * Raised on each click of the me tab.
     */
    private int clickMeCount = 0;
    private int spareCount = 0;
    private int needShowCount = 0;
    private int showInterval = 0;
    /**
     * Cleared when the campaign image is clicked or when the stored campaign counters say it
     * should not show again.
     */
    private boolean compaginFirstShow = true;
    /**
     * Set by onStop and by the first logged-in checkRegisterReward; while it is true, a later
     * checkRegisterReward reloads the user activity.
     */
    private boolean hasStopped = false;
    /**
     * Page index last reported by onPageSelected; GetDialogActivity results are dropped unless it
     * is 3.
     */
    private int currentPage = 0;

    // 用户逻辑
    private UserLogic userLogic = new UserLogic();
    /**
     * Set true by the item-layout tab clicks and false by the post icon click.
     */
    private boolean tabClickedFlag = true;
    private boolean spareFlag = false;

    @BindView(R.id.tablayout_home)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager_home)
    NoScrollViewPagerTwo mViewPager;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.tab_post_icon)
    ImageView tab_post_icon;

    /**
     * Assigned only by initTabsWithItemLayout, from the me tab's item layout.
     */
    TextView redPoint;
    private ImageView uvtSellIcon;
    /**
     * Icon of the tab whose image is swapped between the loading icon and its normal image; the
     * item-layout click handler and doClick both reassign it.
     */
    private ImageView selectedTabIcon;
    private ProgressBar loadingBar;
    /**
     * Package name waiting for an openApp success; at that point it is posted for saving and reset
     * to an empty string.
     */
    private String pendingOpenPackage;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can change the presenter by overriding that one
        // method.
        return newPresenter();
    }

    public MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Four entries in page order, built by initTabs; the page index also serves as the tab index
     * and as the custom tab's tag.
     */
    private List<MainTabBean> tabs;
    private MainUIAdapter pagerAdapter;
    private NewsFragment newsFragment;
    private NewsFragment videoFragment;
    private InviteFragment inviteFragment;
    private UserFragment userFragment;

    //UI组件
    @BindView(R.id.toolbar_right_layout_main)
    FrameLayout toolbar_right_layout_main;

    @BindView(R.id.open_login)
    RelativeLayout open_login;

    @BindView(R.id.open_compagin_img)
    ImageView open_compagin_img;

    @BindView(R.id.rb_text)
    TextView rb_text;

    /**
     * Custom tab views kept so the loading, red-dot and sell indicators can be toggled without
     * another lookup; they stay null until initTabs runs.
     */
    private CustomTab newsTab;
    private CustomTab videoTab;
    private CustomTab inviteTab;
    private CustomTab meTab;

    //消息处理
    private PreviewHandler previewHandler = new PreviewHandler(this);
    /**
     * Read from settings in initData, with an empty value defaulting to "Y"; only "Y" lets the
     * app_find event switch pages.
     */
    public String activityOpen;

    private int currentTab = 0; // 0:news; 1:video; 2:invi; 3:user

    @Override
    public Object getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
        instance = this;
        // Registered before the tabs exist, so the handlers that touch tab views check them for
        // null first.
        EventBus.getDefault().register(this);

        activityOpen = SharedPreferenceTool.getInstance().getString("file_setting", "activity_open", BaseApplication.getInstance().getApplicationContext());
        if (TextUtils.isEmpty(activityOpen)) {
            activityOpen = "Y";
        }

        String isdialog = SharedPreferenceTool.getInstance().getString("dialog_file", "maindialog", this);
        // The marker is saved before the dialog is shown, so the first-login dialog appears only
        // on the launch that finds the key empty.
        if (TextUtils.isEmpty(isdialog)) {
            SharedPreferenceTool.getInstance().saveValue("dialog_file", "maindialog", "isdialog", this);
            new MainFisLoginDialog().show(getSupportFragmentManager(), "mainFisLoginDialog");
        }

        // Location setup does not wait for the permission result; initLocation starts the client
        // straight away.
        requestLocationPermissions();
        initLocation();

        // initTabs must run before setupPageListener and before any tab event, because both use
        // the pager, the tab layout and the tab views it creates.
        initTabs();
        setupPageListener();

        //check compagin
        LoginNewBean loginInfo = SharedPreferenceTool.getInstance().getLoginInfo(context);
        // For a logged-in user with a positive stored campaign count, each launch adds one to the
        // stored show interval, and doClick resets it to 0. Example: an interval of 1 becomes 2 on
        // this launch.
        if (loginInfo != null) {
            if (SharedPreferenceTool.getInstance().getInt("app_compagin_file_" + loginInfo.getUserId(), "app_compagin_needShowCount", this) > 0) {
                int showInterval = SharedPreferenceTool.getInstance().getInt("app_compagin_file_" + loginInfo.getUserId(), "app_compagin_showInterval", this);
                showInterval = showInterval + 1;
                SharedPreferenceTool.getInstance().saveValue("app_compagin_file_" + loginInfo.getUserId(), "app_compagin_showInterval", showInterval, this);
            }
        }

        ((MainPresenter) presenter).loadUserActivity("GetUserActivity", 2, 1);
        // Runs after the loadUserActivity request above. Its first logged-in call only sets
        // hasStopped, so the request is not sent twice.
        checkRegisterReward();
        ((MainPresenter) presenter).requestShowRegisterIcon();

        // Both services are started on every initData; onRestart starts UpdateService again.
        startService(new Intent(this, SettingService.class));
        this.startService(new Intent(context, UpdateService.class));

        //db操作
        dbManager = x.getDb(DbConfigs.HTTP.getConfig());
        // Once a day, by TimeUtil's day count, the cached task list is deleted, and the image
        // cache is cleared on every launch after the first. Example: a timestamp from yesterday
        // gives an offset of 1, so the time is renewed and the TaskListBean rows are removed. The
        // first launch only stores the time.
        try {
            long taskDate = SharedPreferenceTool.getInstance().getLong("db_setting", "db_task", this);

            if (taskDate > 0) {
                long offset = TimeUtil.getDaysBetweenDates(taskDate, System.currentTimeMillis());
                if (offset >= 1) {
                    SharedPreferenceTool.getInstance().saveValue("db_setting", "db_task", System.currentTimeMillis(), this);
                    dbManager.delete(TaskListBean.class);
                }
                GlideCacheUtil.getInstance().clearImageCache(this);
            } else {
                SharedPreferenceTool.getInstance().saveValue("db_setting", "db_task", System.currentTimeMillis(), this);
            }
        } catch (DbException e) {
            // Database failures are only printed, so startup goes on.
            e.printStackTrace();
        }

        // When a push opened the app, its message id is reported and the push is handled;
        // onNewIntent repeats this for a running instance.
        if (getIntent().getExtras() != null) {
            PushMsgInfoBean pushMsgInfo = (PushMsgInfoBean) getIntent().getExtras().get("push_type");
            if (pushMsgInfo != null) {
                LogUtils.e("pushMsgInfo: " + pushMsgInfo.toString());
                ((MainPresenter) presenter).reportMsgOpen(pushMsgInfo.getMsgId());
                CommonUtil.handlePushMsg(context, pushMsgInfo);
            }
        }

        // Posts the privacy check with a delay, after the rest of initData has run.
        showPrivacyDialog();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same handling as in initData, for pushes sent to the running instance. The new intent
        // replaces getIntent(), so the onResume that follows opens its link.
        setIntent(intent);
        if (intent.getExtras() != null) {
            PushMsgInfoBean pushMsgInfo = (PushMsgInfoBean) intent.getExtras().get("push_type");
            if (pushMsgInfo != null) {
                LogUtils.e("pushMsgInfo: " + pushMsgInfo.toString());
                ((MainPresenter) presenter).reportMsgOpen(pushMsgInfo.getMsgId());
                CommonUtil.handlePushMsg(context, pushMsgInfo);
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Paired with TaskManager.stopForMain in onPause.
        TaskManager.startForCurrentTab();
        // A push kept in preferences is handled and reported on every resume for as long as it
        // stays stored.
        PushMsgInfoBean pushMsgInfoBean = SharedPreferenceTool.getInstance().getPushMsgInfo(context);
        if (pushMsgInfoBean != null) {
            CommonUtil.handlePushMsg(context, pushMsgInfoBean);
            ((MainPresenter) presenter).reportMsgOpen(pushMsgInfoBean.getMsgId());
        }

        Uri uri = getIntent().getData();
        if (uri != null) {
            // The data is cleared before opening so that later resumes with the same intent do not
            // open the link again.
            getIntent().setData(null);
            OpenPageUtil.openByUri(this, uri);
        }
        // Phone details arrive through the callback and are stored as a serializable value under
        // SimManager_file.
        SimManager.getInstance().fetchPhoneDetails(BaseApplication.appContext, new SimManager.setOnPhoneDetailsFetched() {
            @Override
            public void onPhoneDetailsFetched(PhoneDetails phoneDetails) {
                SharedPreferenceTool.getInstance().saveSerializable(BaseApplication.appContext, "SimManager_file", "sim_key", phoneDetails);
            }
        });
        LoginNewBean bean = SharedPreferenceTool.getInstance().getLoginInfo(context);
        //超过一天则刷新一次Sid
        long taskDate = SharedPreferenceTool.getInstance().getLong("resid_setting", "resid_task", this);
        // The timestamp is renewed only when refreshUserSid succeeds in onSuccess, so after a
        // failed refresh each resume asks again. The per-user dialog record files are cleared at
        // the same time, which lets dialog activities count from zero again. The first resume only
        // stores the time.
        if (taskDate > 0) {

            long offset = TimeUtil.getDaysBetweenDates(taskDate, System.currentTimeMillis());
            if (offset >= 1) {
                ((MainPresenter) presenter).requestRefreshSid();
                if (bean != null) {
                    SharedPreferenceTool.getInstance().clearPrefs("app_activity_dialog_file_" + bean.getUserId(), this);
                    SharedPreferenceTool.getInstance().clearPrefs("app_activity_dialog_param_file_" + bean.getUserId(), this);
                }
            }
        } else {
            SharedPreferenceTool.getInstance().saveValue("resid_setting", "resid_task", System.currentTimeMillis(), this);

        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets the stored event types, then asks for fresh user info and rechecks the register
        // reward.
        ConfigSingleton.INSTANCE.setNewsEventsType(null);
        ConfigSingleton.INSTANCE.setTapEventsType(null);
        ConfigSingleton.INSTANCE.setContentEventsType(null);
        EventBus.getDefault().post("getUserInfo");
        checkRegisterReward();
        // Closes every other open activity and leaves this one.
        AppManager.getInstance().finishActivitiesExcept(MainActivity.class);
        this.startService(new Intent(context, UpdateService.class));

    }

    /**
     * For a logged-in user (login type "Y"), shows the register reward once, hides the login
     * entry, and reloads the user activity on later calls. The reward is cleared and the login
     * info saved back, so the dialog is not shown again. commitAllowingStateLoss keeps the commit
     * from throwing when it runs after state has been saved.
     */
    private void checkRegisterReward() {
        LoginNewBean loginInfo = SharedPreferenceTool.getInstance().getLoginInfo(context);
        if (loginInfo != null) {
            if (TextUtils.equals("Y", loginInfo.getIsLoginType())) {
                if (!TextUtils.isEmpty(loginInfo.getRegisterReward())) {
                    MainRegisterNewDialog mainRegisterNewDialog = new MainRegisterNewDialog();
                    mainRegisterNewDialog.setContent(loginInfo.getRegisterReward());
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(mainRegisterNewDialog, "mainRegisterNewDialog");
                    fragmentTransaction.commitAllowingStateLoss();
                    loginInfo.setRegisterReward(null);
                    SharedPreferenceTool.getInstance().saveLoginInfo(this, loginInfo);
                }
                open_login.setVisibility(View.GONE);
                // The first call, from initData, only sets the flag because initData has already
                // sent the request; calls made after onStop reload it.
                if (hasStopped) {
                    ((MainPresenter) presenter).loadUserActivity("GetUserActivity", 2, 1);
                } else {
                    hasStopped = true;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaskManager.stopForMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lets the next checkRegisterReward reload the user activity.
        hasStopped = true;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before super, so no location callback
        // reaches a destroyed activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener2);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Reacts to page changes from swipes or tab selection. It shows the right toolbar only on page
     * 3, tracks and refreshes the selected tab, and updates the sell badge on page 2.
     */
    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                LogUtils.e("onPageSelected position = " + position);

                // The right toolbar, which opens the reward rules page in doClick, is visible on
                // page 3 only.
                if (position == 3) {
                    toolbar_right_layout_main.setVisibility(View.VISIBLE);
                } else {
                    toolbar_right_layout_main.setVisibility(View.GONE);
                }
                if (position == 0 && compaginFirstShow) {
                    UserActivityBean userActivityBean = compaginActivity;
                }
                // currentPage is set before this call because the GetDialogActivity result that
                // onTabSelected requests on page 3 is checked against it.
                onTabSelected(position);
                if (position == 2) {
                    setUvtSellVisible(userLogic.isUvtSellEnabled(MainActivity.this));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Tracks the tab, tells TaskManager the tab changed, and tells the tab's fragment to refresh.
     * On the me tab this also asks for dialog activities. Those are shown only when currentPage is
     * 3.
     */
    private void onTabSelected(int position) {
        switch (position) {
            case 0:
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_click_news");
                TaskManager.switchTab(TaskManager.OneLevelTab.NEWS);
                break;
            case 1:
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_click_video");
                TaskManager.switchTab(TaskManager.OneLevelTab.VIDEO);
                break;
            case 2:
                EventBus.getDefault().post("updateInviFragment");
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_click_invite");
                TaskManager.switchTab(TaskManager.OneLevelTab.INIVTE);
                // Guarded because the fragment is created only in initTabs.
                if (inviteFragment != null) {
                    inviteFragment.initWebView();
                }
                break;
            case 3:
                EventBus.getDefault().post("getUserInfo");
                ConfigSingleton.INSTANCE.trackEventApp(context, "tap_click_me");
                TaskManager.switchTab(TaskManager.OneLevelTab.USERINFO);
                setUvtSellVisible(userLogic.isUvtSellEnabled(this));
                ((MainPresenter) presenter).loadUserActivity("GetDialogActivity", 1, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The first press shows a toast and opens a 2000 ms window, and a second press inside that
     * window exits the app. Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show
     * the toast twice.
     */
    private void exitOnDoubleBack() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtil.showShortResId(getApplicationContext(), R.string.text_click_again_closed);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        } else {
            AppManager.getInstance().exitApp(getApplicationContext());
        }
    }


    /**
     * Runs on the main thread. The payload type picks the branch, and any exception is caught and
     * printed so that one bad event does not break the subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean event) {
        if (event == null) {
            return;
        }
        try {
            // Moves to the requested page and clears the news loading indicator.
            if (event.getT() instanceof AutoPage) {//首次加载，自动刷新当前页
                AutoPage mAutoPage = (AutoPage) event.getT();
                if (mAutoPage != null) {
                    mViewPager.setCurrentItem(mAutoPage.getPage());
                    if (mAutoPage.getPage() != 2 || mAutoPage.getPage() != 4) {
                        setNewsLoading(false);
                    }
                }
            } else if (event.getT() instanceof UserInfoBean) {
                UserInfoBean userInfo = (UserInfoBean) event.getT();
                if (userInfo != null)
                    saveUserInfo(userInfo);
            } else if (event.getT() instanceof String) {

                // Plain string flags posted elsewhere select the action below.
                String updateFlag = (String) event.getT();
                if (TextUtils.equals("colseTabNewsLoading", updateFlag)) {

                    setNewsLoading(false);

                } else if (TextUtils.equals("colseTabVideoLoading", updateFlag)) {
                    setVideoLoading(false);

                } else if (TextUtils.equals("DisplayRedPoint", updateFlag)) {
                    LogUtils.e("DisplayRedPoint");
                    setRedDotVisible(true);

                } else if (TextUtils.equals("HideRedPoint", updateFlag)) {
                    LogUtils.e("HideRedPoint");
                    setRedDotVisible(false);

                } else if (TextUtils.equals(updateFlag, "back_mian")) {
                    // Goes to page 0 and puts the loading icon on tab 0.
                    mViewPager.setCurrentItem(0);
                    selectedTabIcon = (ImageView) mTabLayout.getTabAt(0).
                            getCustomView().findViewById(R.id.iv_img);
                    selectedTabIcon.setImageResource(R.drawable.icon_tab_load);

                    mTabLayout.getTabAt(0).getCustomView().setSelected(true);
                    mTabLayout.getTabAt(0).select();
                } else if ("app_invite".equals(updateFlag)) {
                    // The handler is recreated only if it is null. The message's what value is the
                    // page index, here 1.
                    if (previewHandler != null) {

                    } else {
                        previewHandler = new PreviewHandler(this);
                    }
                    previewHandler.sendEmptyMessage(1);
                } else if ("app_find".equals(updateFlag)) {
                    if (previewHandler != null) {

                    } else {
                        previewHandler = new PreviewHandler(this);
                    }
                    // Switches to page 2 only when activities are open.
                    if ("Y".equals(activityOpen)) {
                        previewHandler.sendEmptyMessage(2);
                    }
                } else if ("app_find".equals(updateFlag)) {
                    if (previewHandler != null) {
                    } else {
                        previewHandler = new PreviewHandler(this);
                    }
                    if ("Y".equals(activityOpen)) {
                        previewHandler.sendEmptyMessage(3);
                    }
                } else if ("app_me".equals(updateFlag)) {
                    if (previewHandler != null) {
                    } else {
                        previewHandler = new PreviewHandler(this);
                    }
                    // The me page is index 3 whether or not activities are open.
                    previewHandler.sendEmptyMessage(3);

                    // Restores tab 0's normal image and rechecks the sell badge.
                    selectedTabIcon = (ImageView) mTabLayout.getTabAt(0).
                            getCustomView().findViewById(R.id.iv_img);
                    selectedTabIcon.setImageResource(tabs.get(0).getImgResId());
                    setUvtSellVisible(userLogic.isUvtSellEnabled(this));

                } else if ("logut".equals(updateFlag)) {

                } else if (TextUtils.equals("UVT_CLOSE", updateFlag)) {
                    setUvtSellVisible(false);

                }
            } else if (event.getT() instanceof AddBaiduBean) {
                LogUtils.e("openApp保存包名到本地");
                AddBaiduBean addBaiduBean = (AddBaiduBean) event.getT();
                // Appends the package name to the stored comma-separated list, and nothing is
                // saved when no list is stored. Example: "a,b" plus "c" is saved as "a,b,c", then
                // update_baidu_package is posted.
                if ("add_baidu_package".equals(addBaiduBean.getEvent_name())) {
                    String packageName = addBaiduBean.getPackageName();
                    String str = SharedPreferenceTool.getInstance().getPackageStr(getApplicationContext());
                    if (str != null) {
                        StringBuffer sb = new StringBuffer(str);
                        sb.append((",")).append(packageName);
                        str = sb.toString();
                        SharedPreferenceTool.getInstance().savePackageStr(getApplicationContext(), str);
                        EventBus.getDefault().post(new BaseEventBean<>("update_baidu_package"));
                    }
                }
            } else if (event.getT() instanceof PushMsgInfoBean) {
                // Reports a push dialog skip with the message id.
                PushMsgInfoBean pushMsgInfoBean = (PushMsgInfoBean) event.getT();
                String functionId = pushMsgInfoBean.getMsgId();
                ((MainPresenter) presenter).reportMsgStat("GetJPushDialogSkipEvent", functionId);
            } else if (event.getT() instanceof PushMsgCountBean) {
                // Reports an open for the counted push message.
                PushMsgCountBean pushMsgInfoBean = (PushMsgCountBean) event.getT();
                String msgId = pushMsgInfoBean.getMsgId();
                ((MainPresenter) presenter).reportMsgOpen(msgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the four pages, ties the TabLayout to the ViewPager, then replaces each tab's view
     * with a CustomTab. Custom views are set after setupWithViewPager because that call rebuilds
     * the tabs from the adapter.
     */
    private void initTabs() {
        newsFragment = NewsFragment.newInstance(10201);
        videoFragment = NewsFragment.newInstance(10202);
        inviteFragment = new InviteFragment();
        userFragment = new UserFragment();

        tabs = new ArrayList<>();
        tabs.add(new MainTabBean(getString(R.string.text_news), R.drawable.selector_tab_information, newsFragment));
        tabs.add(new MainTabBean(getString(R.string.text_video), R.drawable.selector_tab_video, videoFragment));
        tabs.add(new MainTabBean(getString(R.string.text_invite), R.drawable.selector_tab_invite, inviteFragment));
        tabs.add(new MainTabBean(getString(R.string.text_me), R.drawable.selector_tab_me, userFragment));

        pagerAdapter = new MainUIAdapter(getSupportFragmentManager(), tabs);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 5 is above the four pages, so every fragment stays alive while hidden.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(mViewPager);

        // Custom tab layout
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                CustomTab customTab = new CustomTab(this);
                // Tab 2 shows a single image only, with no name or normal icon.
                if (i == 2) {
                    customTab.setNameVisibility(View.GONE);
                    customTab.setImageVisibility(View.GONE);
                    customTab.setOnlyImageVisibility(View.VISIBLE);
                    customTab.setOnlyImageResource(tabs.get(i).getImgResId());
                } else {
                    customTab.setName(tabs.get(i).getName());
                    customTab.setImageResource(tabs.get(i).getImgResId());
                }
                customTab.setOnClickListener(tabClickListener);
                // The tag holds the page index that tabClickListener reads back.
                customTab.setTag(i);
                tabAt.setCustomView(customTab);
                if (i == 0) {
                    newsTab = customTab;
                } else if (i == 1) {
                    videoTab = customTab;
                } else if (i == 2) {
                    inviteTab = customTab;
                } else if (i == 3) {
                    meTab = customTab;
                }
            }
        }
        // Tab 0 starts selected to match currentTab 0.
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
        currentTab = 0;
    }

    /**
     * Shared by all CustomTabs. A click on the news or video tab that is already current starts
     * its loading indicator and posts a refresh event, and a click on the me tab is counted.
     * Selecting the tab then moves the ViewPager, which fires onPageSelected.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();

            // Both indicators are reset first, so at most one is showing after a click.
            setNewsLoading(false);
            setVideoLoading(false);

            switch (pos) {
                case 0:
                    // Only a repeat click refreshes; the first click just switches tabs.
                    if (currentTab == pos) {
                        ConfigSingleton.INSTANCE.trackEventApp(MainActivity.this, "tap_click_news");
                        setNewsLoading(true);
                        EventBus.getDefault().post("NewsFragmentPushRefreshData");
                    }
                    break;
                case 1:
                    if (currentTab == pos) {
                        ConfigSingleton.INSTANCE.trackEventApp(MainActivity.this, "tap_click_video");
                        setVideoLoading(true);
                        EventBus.getDefault().post("VideoFragmentPushRefreshData");
                    }
                    break;
                case 2:
                    break;
                case 3:
                    clickMeCount++;
                    EventBus.getDefault().post("clickMeTab");
                    break;
            }

            mTabLayout.getTabAt(pos).getCustomView().setSelected(true);
            mTabLayout.getTabAt(pos).select();
            currentTab = pos;
        }
    };

    /**
     * Swaps the news tab icon for its loading indicator and back; guarded because events can
     * arrive before initTabs creates the tab.
     */
    private void setNewsLoading(boolean isLoading) {
        if (newsTab != null) {
            if (isLoading) {
                newsTab.setImageVisibility(View.GONE);
                newsTab.setLoadingVisibility(View.VISIBLE);
            } else {
                newsTab.setImageVisibility(View.VISIBLE);
                newsTab.setLoadingVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as setNewsLoading, for the video tab.
     */
    private void setVideoLoading(boolean isLoading) {
        if (videoTab != null) {
            if (isLoading) {
                videoTab.setImageVisibility(View.GONE);
                videoTab.setLoadingVisibility(View.VISIBLE);
            } else {
                videoTab.setImageVisibility(View.VISIBLE);
                videoTab.setLoadingVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the red dot on the me tab; does nothing before initTabs.
     */
    private void setRedDotVisible(boolean visible) {
        if (meTab != null) {
            if (visible) {
                meTab.setRedDotVisibility(View.VISIBLE);
            } else {
                meTab.setRedDotVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the sell badge on the me tab; does nothing before initTabs.
     */
    private void setUvtSellVisible(boolean visible) {
        if (meTab != null) {
            if (visible) {
                meTab.setUvtSellVisibility(View.VISIBLE);
            } else {
                meTab.setUvtSellVisibility(View.GONE);
            }
        }
    }

    /**
     * Alternative tab setup that inflates R.layout.item_tab for each tab instead of using
     * CustomTab. The tab named "我的" keeps its red point and sell icon views, and the sell record
     * is initialised when selling is enabled but no time is recorded yet. Its click listener moves
     * the loading icon on tab 0 and refreshes news on a repeat click.
     */
    private void initTabsWithItemLayout() {
        newsFragment = NewsFragment.newInstance(10201);
        videoFragment = NewsFragment.newInstance(10041);
        inviteFragment = new InviteFragment();
        userFragment = new UserFragment();

        tabs = new ArrayList<>();
        tabs.add(new MainTabBean(CommonUtil.getResString(context, R.string.text_news),
                R.drawable.selector_tab_information, newsFragment));
        tabs.add(new MainTabBean(CommonUtil.getResString(context, R.string.text_video),
                R.drawable.selector_tab_video, videoFragment));
        tabs.add(new MainTabBean(CommonUtil.getResString(context, R.string.text_invite),
                R.drawable.selector_tab_invite, inviteFragment));
        tabs.add(new MainTabBean(CommonUtil.getResString(context, R.string.text_me),
                R.drawable.selector_tab_me, userFragment));

        pagerAdapter = new MainUIAdapter(getSupportFragmentManager(), tabs);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(mViewPager);

        //使用自定义item layout
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.item_tab);
                TextView tvName = (TextView) tabAt.getCustomView().findViewById(R.id.tv_name);
                tvName.setText(tabs.get(i).getName());
                ImageView ivImg = (ImageView) tabAt.getCustomView().findViewById(R.id.iv_img);
                ivImg.setImageResource(tabs.get(i).getImgResId());
                tabAt.getCustomView().setTag(i);

                // Tab 1 hides both its name and its image.
                if (i == 1) {
                    tvName.setVisibility(View.GONE);
                    ivImg.setVisibility(View.GONE);
                }
                if (TextUtils.equals("我的", tabs.get(i).getName())) {
                    redPoint = (TextView) tabAt.getCustomView().findViewById(R.id.tab_point_red);
                    uvtSellIcon = (ImageView) tabAt.getCustomView().findViewById(R.id.iv_uvt_sell_icon);
                    if (userLogic != null) {
                        if (userLogic.isUvtSellEnabled(this)) {
                            if (!userLogic.isSellTimeAdded(this)) {
                                userLogic.initSellRecord(this);
                            }
                            uvtSellIcon.setVisibility(View.VISIBLE);
                        } else {
                            uvtSellIcon.setVisibility(View.GONE);
                        }
                    }
                }
                tabAt.getCustomView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        tabClickedFlag = true;
                        // selectedTabIcon is used here before it is reassigned; it is set at the
                        // end of this method, so that assignment must stay after the loop.
                        selectedTabIcon.setVisibility(View.VISIBLE);
                        switch (pos) {
                            case 0:
                                selectedTabIcon = (ImageView) mTabLayout.getTabAt(pos).
                                        getCustomView().findViewById(R.id.iv_img);
                                selectedTabIcon.setImageResource(R.drawable.icon_tab_load);
                                break;
                            case 1:
                                selectedTabIcon = (ImageView) mTabLayout.getTabAt(0).
                                        getCustomView().findViewById(R.id.iv_img);
                                selectedTabIcon.setImageResource(tabs.get(0).getImgResId());
                                break;
                            case 2:
                                selectedTabIcon = (ImageView) mTabLayout.getTabAt(0).
                                        getCustomView().findViewById(R.id.iv_img);
                                selectedTabIcon.setImageResource(tabs.get(0).getImgResId());
                                selectedTabIcon = (ImageView) mTabLayout.getTabAt(2).
                                        getCustomView().findViewById(R.id.iv_img);
                                selectedTabIcon.setImageResource(tabs.get(2).getImgResId());
                                clickMeCount++;
                                EventBus.getDefault().post("clickMeTab");
                                break;
                        }

                        // Any earlier loading bar is hidden and its icon shown again before a new
                        // one can start.
                        if (loadingBar != null) {
                            loadingBar.setVisibility(View.GONE);
                            selectedTabIcon.setVisibility(View.VISIBLE);
                        }
                        // A repeat click on tab 0 shows its loading bar and posts a news refresh;
                        // every other click records the new tab.
                        if (currentTab == pos) {
                            if (currentTab == 0) {
                                ConfigSingleton.INSTANCE.trackEventApp(MainActivity.this, "tap_click_news");
                                loadingBar = (ProgressBar) mTabLayout.getTabAt(pos).getCustomView().findViewById(R.id.pbar_loading);
                                selectedTabIcon = (ImageView) mTabLayout.getTabAt(pos).getCustomView().findViewById(R.id.iv_img);
                                loadingBar.setVisibility(View.VISIBLE);
                                selectedTabIcon.setVisibility(View.GONE);
                                EventBus.getDefault().post("NewsFragmentPushRefreshData");
                            } else {
                                currentTab = pos;
                            }
                        } else {
                            currentTab = pos;
                        }
                        mTabLayout.getTabAt(pos).getCustomView().setSelected(true);
                        mTabLayout.getTabAt(pos).select();

                    }
                });
            }
        }
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);
        // Tab 0 starts with the loading icon, which the click handler later swaps back to its
        // normal image.
        selectedTabIcon = (ImageView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_img);
        selectedTabIcon.setImageResource(R.drawable.icon_tab_load);
    }

    /**
     * Handles every view bound with a click listener, switching on the view id.
     */
    @OnClick({R.id.toolbar_right_layout_main, R.id.open_compagin_img, R.id.open_login, R.id.tab_post_icon, R.id.main_toolbar_left_layout})
    public void doClick(View view) {
        if (view == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tab_post_icon:
                currentTab = 2;
                tabClickedFlag = false;

                // Any loading bar still showing is hidden and its icon restored before tab 0's
                // normal image is set back.
                if (loadingBar != null) {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }
                    if (selectedTabIcon != null) {
                        selectedTabIcon.setVisibility(View.VISIBLE);
                    }
                }

                selectedTabIcon = (ImageView) mTabLayout.getTabAt(0).
                        getCustomView().findViewById(R.id.iv_img);
                selectedTabIcon.setImageResource(tabs.get(0).getImgResId());
                mTabLayout.getTabAt(1).getCustomView().setSelected(true);
                mTabLayout.getTabAt(1).select();
                break;
            case R.id.open_login:
                IntentTool.openActivity(this, LoginActivity.class);
                break;
            case R.id.open_compagin_img:
                // A click on the campaign image resets its show interval to 0 and counts one more
                // show before opening the campaign. Example: a stored count of 1 becomes 2; once
                // the count is above the campaign's limit, onSuccess stops showing it.
                compaginFirstShow = false;
                LoginNewBean loginInfo = SharedPreferenceTool.getInstance().getLoginInfo(context);
                int needShowCount = SharedPreferenceTool.getInstance().getInt("app_compagin_file_" + loginInfo.getUserId(), "app_compagin_needShowCount", this);
                SharedPreferenceTool.getInstance().saveValue("app_compagin_file_" + loginInfo.getUserId(), "app_compagin_showInterval", 0, this);
                SharedPreferenceTool.getInstance().saveValue("app_compagin_file_" + loginInfo.getUserId(), "app_compagin_needShowCount", needShowCount + 1, this);
                CommonUtil.handleSkipInfo(this, compaginActivity.getSkipInfo());
                break;
            case R.id.toolbar_right_layout_main:
                // Opens the reward rules page in a web view.
                WebActivity.startWebActivity(this, IHttpUrl.rewardRulesUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Back never closes the activity directly; it goes through the double-press check.
        exitOnDoubleBack();
    }

    private UserActivityBean userActivity;

    /**
     * Receives presenter results; methodType names the request and decides how bean is cast.
     */
    @Override
    public void onSuccess(Object bean, String methodType) {
        switch (methodType) {
            case "GetUserActivity":
                // Campaign data is handled only for a logged-in user.
                if (TextUtils.equals("Y", getLoginType())) {
                    UserActivityTotalBean totalBean = (UserActivityTotalBean) bean;
                    if (totalBean != null) {
                        List<UserActivityBean> activityBeans = totalBean.getCampaignObjs();
                        if (activityBeans != null && !activityBeans.isEmpty()) {
                            LoginNewBean loginNewBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
                            // Per-user campaign file. The first returned activity becomes the
                            // campaign shown in open_compagin_img.
                            String loginfo = "app_compagin_file" + "_" + loginNewBean.getUserId();
                            compaginActivity = activityBeans.get(0);
                            String needOpen = SharedPreferenceTool.getInstance().getString(loginfo, compaginActivity.getId() + "", this);

                            // 如果本地存储的时间和当前时间跨越一天，重置活动缓存
                            long lastDate = SharedPreferenceTool.getInstance().getLong(loginfo, "app_compagin_time", this);
                            // If the stored campaign time is at least a day old, the whole file is
                            // cleared, so the campaign is treated as new below.
                            if (lastDate > 0) {
                                long offset = TimeUtil.getDaysBetweenDates(lastDate, System.currentTimeMillis());
                                if (offset >= 1) {
                                    SharedPreferenceTool.getInstance().clearPrefs(loginfo, this);
                                    needOpen = null;
                                }
                            }

                            GlideUtils.loadImageWithFadeDefault(this, compaginActivity.getImg(), open_compagin_img);

                            // For a campaign that is already stored, its recorded count is checked
                            // against the limit in the activity. Example: with a limit of "3", a
                            // count of 4 stops it for good; a count of 3 keeps it, and an interval
                            // below the activity's showInterval clears compaginFirstShow.
                            if (!TextUtils.isEmpty(needOpen)) {
                                int needShowCount = SharedPreferenceTool.getInstance().getInt(loginfo, "app_compagin_needShowCount", this);
                                int showInterval = SharedPreferenceTool.getInstance().getInt(loginfo, "app_compagin_showInterval", this);
                                if (needShowCount > Integer.valueOf(compaginActivity.getNeedShowCount())) {
                                    compaginFirstShow = false;
                                    return;
                                }
                                if (showInterval >= Integer.valueOf(compaginActivity.getShowInterval())) {
                                    int selectedTab = currentTab;
                                    break;
                                }
                                compaginFirstShow = false;
                                break;
                            }
                            // For a new or expired campaign, the file is reset, the time and
                            // activity are saved, and the count starts at 1.
                            SharedPreferenceTool.getInstance().clearPrefs(loginfo, this);
                            SharedPreferenceTool.getInstance().saveValue(loginfo, "app_compagin_time", System.currentTimeMillis(), this);
                            SharedPreferenceTool.getInstance().saveSerializable(this, loginfo, compaginActivity.getId() + "", compaginActivity);
                            SharedPreferenceTool.getInstance().saveValue(loginfo, "app_compagin_needShowCount", 1, this);
                            int selectedTab = currentTab;
                        }
                    }
                }
                break;
            case "GetDialogActivity":
                // Dialog activities are only handled while the me page (index 3) is showing.
                if (currentPage != 3) {
                    return;
                }
                LoginNewBean loginNewBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
                // The lists are cleared only after the page check, so a dropped result leaves the
                // earlier selection as it was.
                dialogBeans.clear();
                dialogImages.clear();
                UserActivityTotalBean dialogActivityBean = (UserActivityTotalBean) bean;
                List<UserActivityBean> activityBeans = dialogActivityBean.getCampaignObjs();
                if (activityBeans == null || activityBeans.isEmpty()) {
                    return;
                }
                // 如果接口返回的总数和上次不一样，重置活动缓存
                int numLastRequest = SharedPreferenceTool.getInstance().getInt("app_activity_dialog_param_file_" + loginNewBean.getUserId(),
                        "num_last_request", this);
                // A stored 0 means there was no earlier request, so only a change from a real
                // earlier count resets the records. Example: 3 earlier and 4 now clears both
                // files, then 4 is stored.
                if (numLastRequest != 0 && numLastRequest != activityBeans.size()) {
                    SharedPreferenceTool.getInstance().clearPrefs("app_activity_dialog_param_file_" + loginNewBean.getUserId(), this);
                    SharedPreferenceTool.getInstance().clearPrefs("app_activity_dialog_file_" + loginNewBean.getUserId(), this);
                }
                SharedPreferenceTool.getInstance().saveValue("app_activity_dialog_param_file_" + loginNewBean.getUserId(),
                        "num_last_request", activityBeans.size(), this);

                // Limits from the whole response are kept in fields; the selection below uses each
                // bean's own needShowCount string.
                needShowCount = dialogActivityBean.getNeedShowCount();
                showInterval = dialogActivityBean.getShowInterval();
                HashMap<String, Integer> idMap = new HashMap<>();
                // Maps activity id to how many times it was picked, and is saved back after every
                // change.
                Map recordMap = SharedPreferenceTool.getInstance()
                        .getAll("app_activity_dialog_file_" + loginNewBean.getUserId(), this);
                hasDialogToShow = false;
                dialogQueued = false;

                // 第一条活动没被显示过则显示第一条，否则找下一条可显示的活动
                UserActivityBean firstActivityBean = activityBeans.get(0);
                // A first activity whose limit is 0 or less ends the selection without a dialog.
                if (Integer.parseInt(firstActivityBean.getNeedShowCount()) <= 0) {
                    return;
                }
                // The first activity is picked, with count 1, when it has never been recorded.
                if (!recordMap.containsKey(String.valueOf(firstActivityBean.getId()))) {
                    dialogBeans.add(firstActivityBean);
                    dialogImages.add(firstActivityBean.getImg());
                    hasDialogToShow = true;
                    recordMap.put(String.valueOf(firstActivityBean.getId()), 1);
                    SharedPreferenceTool.getInstance().saveAll("app_activity_dialog_file_" + loginNewBean.getUserId(), recordMap, this);
                } else {
                    // Otherwise the rest are scanned for an activity with a positive limit that is
                    // either unrecorded, or recorded fewer times than the first and still under
                    // its own limit. Example: first at 2 and second at 1 with a limit of 3 picks
                    // the second and raises it to 2.
                    int i = 1;
                    while (i < activityBeans.size()) {
                        if (Integer.parseInt(activityBeans.get(i).getNeedShowCount()) > 0) {
                            if (!recordMap.containsKey(String.valueOf(activityBeans.get(i).getId()))) {
                                dialogBeans.add(activityBeans.get(i));
                                dialogImages.add(activityBeans.get(i).getImg());
                                hasDialogToShow = true;
                                recordMap.put(String.valueOf(activityBeans.get(i).getId()), 1);
                                SharedPreferenceTool.getInstance().saveAll("app_activity_dialog_file_" + loginNewBean.getUserId(), recordMap, this);
                                break;
                            } else {
                                if ((Integer) recordMap.get(String.valueOf(activityBeans.get(i).getId())) < (Integer) recordMap.get(String.valueOf(firstActivityBean.getId()))
                                        && Integer.parseInt(activityBeans.get(i).getNeedShowCount()) > (Integer) recordMap.get(String.valueOf(activityBeans.get(i).getId()))) {
                                    dialogBeans.add(activityBeans.get(i));
                                    dialogImages.add(activityBeans.get(i).getImg());
                                    hasDialogToShow = true;
                                    recordMap.put(String.valueOf(activityBeans.get(i).getId()), (Integer) recordMap.get(String.valueOf(activityBeans.get(i).getId())) + 1);
                                    SharedPreferenceTool.getInstance().saveAll("app_activity_dialog_file_" + loginNewBean.getUserId(), recordMap, this);
                                    break;
                                }
                            }
                        }
                        i++;
                    }
                }

                // Fallback pass. The first activity still under its limit is picked. Each recorded
                // activity passed over along the way has its count raised anyway.
                if (!hasDialogToShow && !dialogQueued) {
                    for (UserActivityBean activityBean : activityBeans) {
                        if (!recordMap.containsKey(String.valueOf(activityBean.getId()))) {
                            continue;
                        }
                        // Example: a first activity with limit 2 and count 2 is raised to 3 and
                        // passed over, then a second with limit 3 and count 2 is picked and
                        // becomes 3.
                        if (Integer.parseInt(activityBean.getNeedShowCount()) > (Integer) recordMap.get(String.valueOf(activityBean.getId()))) {
                            dialogBeans.add(activityBean);
                            dialogImages.add(activityBean.getImg());
                            hasDialogToShow = true;
                            recordMap.put(String.valueOf(activityBean.getId()), (Integer) recordMap.get(String.valueOf(activityBean.getId())) + 1);
                            SharedPreferenceTool.getInstance().saveAll("app_activity_dialog_file_" + loginNewBean.getUserId(), recordMap, this);
                            break;
                        } else {
                            recordMap.put(String.valueOf(activityBean.getId()), (Integer) recordMap.get(String.valueOf(activityBean.getId())) + 1);
                            SharedPreferenceTool.getInstance().saveAll("app_activity_dialog_file_" + loginNewBean.getUserId(), recordMap, this);
                        }
                    }
                }

                // At most one activity is picked per result, so the dialog gets lists with a
                // single element.
                if (hasDialogToShow) {
                    UserActivityDialog userActivityDialog = new UserActivityDialog();
                    userActivityDialog.setData(context, dialogBeans, dialogImages);
                    userActivityDialog.show(getSupportFragmentManager(), "userActivityDialog");
                }
                break;
            case "shouldShowRegisterIcon":
                ShowRegisterIconBean showRegisterIconBean = (ShowRegisterIconBean) bean;
                // Shows the login entry with its reward text only when the response says "Y";
                // otherwise hides it.
                if (showRegisterIconBean != null) {
                    if (TextUtils.equals(showRegisterIconBean.getShow(), "Y")) {
                        open_login.setVisibility(View.VISIBLE);
                        rb_text.setText(((ShowRegisterIconBean) bean).getRegisterReward());
                    } else {
                        open_login.setVisibility(View.GONE);
                    }

                }
                break;
            case "userInfo":

                UserInfoBean userInfo = (UserInfoBean) bean;
                if (userInfo != null) {
                    saveUserInfo(userInfo);
                }
                break;
            case "allPackage":

                AllPackageBean pt = (AllPackageBean) bean;
                // Replaces the stored package list that AddBaiduBean events later append to.
                SharedPreferenceTool.getInstance().savePackageStr(context, pt.getAllPackage());
                break;
            case "openApp":
                // The pending package is posted once and then emptied; a user info refresh is
                // requested either way.
                if (pendingOpenPackage != null && !"".equals(pendingOpenPackage) && !TextUtils.isEmpty(pendingOpenPackage)) {//保存打开的百度包名的本地数据
                    EventBus.getDefault().post(new BaseEventBean<>(new AddBaiduBean("add_baidu_package", pendingOpenPackage)));
                    pendingOpenPackage = "";//打开动作完成后置空
                }
                EventBus.getDefault().post(new BaseEventBean<>("update_user_info"));
                break;
            case "refreshUserSid":
                LoginSid loginSid = (LoginSid) bean;
                // Only a successful refresh renews resid_task, so onResume stops asking until
                // another day has passed.
                if (loginSid != null) {
                    SharedPreferenceTool.getInstance().saveValue("resid_setting", "resid_task", System.currentTimeMillis(), this);
                    LoginNewBean loginInfo = SharedPreferenceTool.getInstance().getLoginInfo(this);
                    loginInfo.setSid(loginSid.getSid());
                    ConfigSingleton.INSTANCE.saveSid(loginSid.getSid());
                    SharedPreferenceTool.getInstance().saveLoginInfo(this, loginInfo);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onError2(int errorCode, String callMethod) {
    }

    @Override
    public void onSuccessMsg(int code, String callMethod) {
        // Any success message only closes the progress dialog.
        dismissProgressDialog();
    }

    /**
     * Returns "N" when no login info is stored, so logged-out users fail every "Y" check.
     */
    private String getLoginType() {
        LoginNewBean loginNewBean = SharedPreferenceTool.getInstance().getLoginInfo(context);
        if (loginNewBean != null) {
            return loginNewBean.getIsLoginType();
        }
        return "N";
    }

    /**
     * 展示新隐私协议
     */
    private void showPrivacyDialog() {
        // After 500 ms the privacy dialog is shown if is_first_start is still true, which is its
        // default. Only a click on the dialog stores false, so it comes back on each launch until
        // then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharedPrefUtils.getBooleanPref("zebra_user_config",
                        "is_first_start", true)) {
                    PrivacyDialog dialog = new PrivacyDialog();
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPrefUtils.putBooleanPref("zebra_user_config",
                                    "is_first_start", false);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "privacyDialog");
                }
            }
        }, 500);
    }

    private UserActivityBean compaginActivity;

    /**
     * Created and started in initLocation; stopped in onDestroy or after a saved fix.
     */
    public LocationClient locationClient = null;

    public BDLocationListener locationListener = new MyLocationListener();

    public MyLocationListener2 locationListener2 = new MyLocationListener2();

    DbManager dbManager;

    /**
     * Registers MyLocationListener2 before configureLocationOption starts the client, so the
     * listener is already in place when locating begins.
     */
    private void initLocation() {
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(locationListener2);
        //配置参数
        configureLocationOption();
    }

    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop时结束定位进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤gps仿真结果

        // The options must be set before the start call below.
        locationClient.setLocOption(option);

        //开启定位
        locationClient.start();
    }

    /**
     * Requested under code 1001, which onRequestPermissionsResult matches.
     */
    String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private void requestLocationPermissions() {
        ActivityCompat.requestPermissions(this, locationPermissions, 1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1001:
                // Every result branch is empty, so the outcome changes nothing here apart from a
                // log line.
                if (grantResults.length > 0) {
                    LogUtils.e("1001");
                    for (int result : grantResults) {
                        switch (result) {
                            case PackageManager.PERMISSION_DENIED:
                                break;
                            case PackageManager.PERMISSION_GRANTED:
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 实现BDLocationListener，如果得到定位结果，就会调用onReceiverLocation得到定位结果，
     * 在这个方法中把得到的定位结果保存起来下次好使用。
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * The longitude is turned into text, and a result whose text contains "4.9E" is skipped.
         * Otherwise city, province, coordinates, address and city code are saved to lbs_file and
         * the client stops, so one stored fix ends locating.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            String Address = location.getLongitude() + "";
            LogUtils.e("Address=" + Address);
            if ((Address.indexOf("4.9E")) == -1) {
                LogUtils.e("Address=" + location.getAddress());
                SharedPreferenceTool.getInstance().saveString("lbs_file", "City", location.getCity(), BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "Province", location.getProvince(), BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "Longitude", location.getLongitude() + "", BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "Latitude", location.getLatitude() + "", BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "address", location.getAddress().address + "", BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "cityCode", location.getCityCode() + "", BaseApplication.appContext);
                locationClient.stop();
            }
        }

    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener2 extends BDAbstractLocationListener {
        /**
         * Same logic as MyLocationListener; this is the listener that initLocation registers.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            String x = location.getLongitude() + "";
            LogUtils.e("Address=" + x);
            if ((x.indexOf("4.9E")) == -1) {
                LogUtils.e("Address=" + location.getAddress());
                SharedPreferenceTool.getInstance().saveString("lbs_file", "City", location.getCity(), BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "Province", location.getProvince(), BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "Longitude", location.getLongitude() + "", BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "Latitude", location.getLatitude() + "", BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "address", location.getAddress().address + "", BaseApplication.appContext);
                SharedPreferenceTool.getInstance().saveString("lbs_file", "cityCode", location.getCityCode() + "", BaseApplication.appContext);
                locationClient.stop();
            }
        }
    }

    /**
     * Stores the user info, then handles and reports any push still kept in preferences, using its
     * function id.
     */
    private void saveUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        SharedPreferenceTool.getInstance().saveUserInfo(context, userInfo);
        PushMsgInfoBean pushMsgInfoBean = SharedPreferenceTool.getInstance().getPushMsgInfo(context);
        if (pushMsgInfoBean != null) {
            LogUtils.e("pushMsgInfo 操作推送: " + pushMsgInfoBean.toString());
            CommonUtil.handlePushMsg(context, pushMsgInfoBean);
            ((MainPresenter) presenter).reportMsgOpen(pushMsgInfoBean.getFunctionId());
        }
    }

    /**
     * Holds the activity through a weak reference so queued messages do not keep a destroyed
     * activity alive.
     */
    private static class PreviewHandler extends Handler {

        private WeakReference<MainActivity> activityRef;

        PreviewHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message xMessage) {

            MainActivity activity = activityRef.get();
            // Once the activity has been collected, the message is ignored.
            if (activity == null) {
                return;
            }

            // 主线程处理逻辑
            int what = xMessage.what;
            // The message's what value is used as both the page index and the tab index, with no
            // animation.
            activity.mViewPager.setCurrentItem(what, false);
            activity.mTabLayout.getTabAt(what).getCustomView().setSelected(true);
        }
    }
}
