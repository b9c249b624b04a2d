/*
 * Shows a task's detail page, lets the user launch the task's app, and reports how long it stayed
 * open. initData turns the intent extras from start into a request map and asks the presenter for
 * the task detail, which onSuccess hands to bindTask. A tap on the action button launches the app
 * by package and creates, without starting, a countdown of needOpenTime seconds. onStop posts
 * message 1, which starts the countdown, and onResume cancels it. So the openApp report with
 * taskId, package hash and open time is sent only if the user stays away for the whole countdown.
 * onRestart uploads the installed package's hash once, and EventBus events toggle the progress
 * dialog and the open button.
 */
package com.peldavia.news.model.baidu;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.TimeUtil;
import com.velrano.util.tool.ToastUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.OpenAppBean;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.SnackbarUtil;
import com.peldavia.news.common.view.TempLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so showOpenAppButton can pass the activity itself to
 * setOnClickListener.
 */
public class TaskBaiduDetailActivity extends CommonActivity implements View.OnClickListener, IOpenAppImpl {

    /**
     * Shows loading from initData until bindTask switches it to content.
     */
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;//模板布局

    @BindView(R.id.iv_logo_cash_detail)
    ImageView iv_logo;

    @BindView(R.id.tv_title_cash_detail)
    TextView tv_title;

    @BindView(R.id.tv_view_count_cash_detail)
    TextView tv_view_count;

    @BindView(R.id.txt_news_ad_point)//任务下载积分
            TextView txt_news_ad_point;

    @BindView(R.id.tv_detail_description_cash_detail)
    TextView tv_detail_description;

    @BindView(R.id.tv_step_desc_cash_detail)
    TextView tv_step_desc;

    @BindView(R.id.tv_action_cash_detail)
    TextView tv_action;

    @BindView(R.id.detail_bar_image)
    ImageView detail_bar_image;

    @BindView(R.id.tv_step_desc_title_cash_detail)
    TextView tv_step_desc_title_cash_detail;

    @BindView(R.id.rb_news_ad)//任务星级
            RatingBar rb_news_ad;

    @BindView(R.id.txt_news_ad_rating)
    TextView txt_news_ad_rating;

    /**
     * -1 until initData reads the intent extra; bindTask then replaces it with the server value,
     * which sizes the countdown in seconds.
     */
    private int needOpenTime = -1;
    /**
     * Holds the last reward price returned by an openApp response.
     */
    private String price = "0";

    /**
     * Set only when an addData request succeeds, so onRestart uploads the package hash at most
     * once per successful upload.
     */
    private boolean dataAdded = false;

    //启动任务详情页
    public static void start(Context context,
                             String nativeType,
                             String idY,
                            String adCallToAction,
                            String idX,
                            String type,
                            String source,
                            String title,
                            String appPackage,
                            String adsUrl,
                            String iconUrl,
                            String body,
                             String cash_img_res,

                            int taskRank,

                             int needOpenTime,

                             float starRating) {
        // Each extra key matches a getXxxExtra call in initData; cash_img_res and needOpenTime are
        // read there but not sent in the request map.
        Intent detailIntent = new Intent(context, TaskBaiduDetailActivity.class);
        detailIntent.putExtra("nativeType", nativeType);
        detailIntent.putExtra("idY", idY);
        detailIntent.putExtra("adCallToAction", adCallToAction);
        detailIntent.putExtra("idX", idX);
        detailIntent.putExtra("type", type);

        detailIntent.putExtra("source", source);
        detailIntent.putExtra("title", title);
        detailIntent.putExtra("appPackage", appPackage);
        detailIntent.putExtra("adsUrl", adsUrl);
        detailIntent.putExtra("iconUrl", iconUrl);
        detailIntent.putExtra("body", body);
        detailIntent.putExtra("cash_img_res", cash_img_res);

        detailIntent.putExtra("taskRank", taskRank);
        detailIntent.putExtra("needOpenTime", needOpenTime);
        detailIntent.putExtra("starRating", starRating);

        context.startActivity(detailIntent);
    }

    /**
     * The casts of presenter to TaskBaiduDetailPresenter in this class depend on this return type.
     */
    @Override
    public TaskBaiduDetailPresenter createPresenter() {
        return new TaskBaiduDetailPresenter(this);
    }

    /**
     * Built in initData from the intent extras and sent once to loadCashDetail.
     */
    Map<String, Object> params;

    @Override
    public Object getContentLayout() {
        return R.layout.activity_cash_detail_new;
    }

    @Override
    public void initData() {
        tempLayout.showLoading();
        // Registered before the network check, so events arrive even when initData returns early;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // cashImgRes and iconUrl are read before the network check, so they are set even when
        // there is no network and no request is made.
        cashImgRes = getIntent().getStringExtra("cash_img_res");
        String iconUrl = getIntent().getStringExtra("iconUrl");
        this.iconUrl = iconUrl;

        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }

        params = new HashMap<>();

        String nativeType = getIntent().getStringExtra("nativeType");
        String idY = getIntent().getStringExtra("idY");
        String adCallToAction = getIntent().getStringExtra("adCallToAction");
        String idX = getIntent().getStringExtra("idX");
        String type = getIntent().getStringExtra("type");

        String source = getIntent().getStringExtra("source");
        String title = getIntent().getStringExtra("title");
        String appPackage = getIntent().getStringExtra("appPackage");
        String adsUrl = getIntent().getStringExtra("adsUrl");
        iconUrl = getIntent().getStringExtra("iconUrl");
        String body = getIntent().getStringExtra("body");

        params.put("nativeType", nativeType);
        params.put("idY", idY);
        params.put("adCallToAction", adCallToAction);
        params.put("idX", idX);
        params.put("type", type);

        params.put("source", source);
        params.put("title", title);
        params.put("appPackage", appPackage);
        params.put("adsUrl", adsUrl);
        params.put("iconUrl", iconUrl);
        params.put("body", body);
        // Missing extras default to 0 for taskRank and starRating.
        params.put("taskRank", getIntent().getIntExtra("taskRank", 0));

        params.put("starRating", getIntent().getFloatExtra("starRating", 0));

        // Defaults to -1 when the caller passed no needOpenTime.
        needOpenTime = getIntent().getIntExtra("needOpenTime", -1);

        ((TaskBaiduDetailPresenter) presenter).loadCashDetail(params);

    }

    private String cashImgRes;

    //百度广告加载状态与应用上传结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean bean) {
        // Delivered on the main thread; only String payloads matching one of three tags have an
        // effect, and other payloads are ignored.
        if (bean == null) {
            return;
        }
        try {
            Object t = bean.getT();
            if (t instanceof String) {
                String tag = (String) t;
                if (TextUtils.equals("baidu_loading", tag)) {
                    showProgressDialog();
                } else if (TextUtils.equals("baidu_onFinish", tag)) {
                    dismissProgressDialog();
                } else if (TextUtils.equals("upload_app_success", tag)) {
                    // The button changes only if the package is now installed.
                    showOpenAppButton();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back before the countdown finishes cancels it, so no openApp report is sent.
        // Nulling openTimer also stops the handler from starting a cancelled timer.
        dismissProgressDialog();
        if (openTimer != null) {
            openTimer.cancel();
            openTimer = null;
        }
    }

    private void showOpenAppButton() {
        // When installed, this replaces the debounced listener set at bind time with a direct call
        // to onClick.
        if (IntentTool.isAppInstalled(context, appPackage)) {
            tv_action.setText(CommonUtil.getResString(context, R.string.text_open_app));
            tv_action.setOnClickListener(this);
        }
    }

    private CountDownTimer openTimer;

    @Override
    protected void onRestart() {
        super.onRestart();
        showOpenAppButton();
        // Runs on each return from a stopped state; once dataAdded is true, the upload is skipped.
        if (IntentTool.isAppInstalled(context, appPackage) && !dataAdded) {
            List<String> list = new ArrayList<>();
            // The package is sent as its digest string, wrapped in a one-item list under
            // "packageList".
            String md5sha1Str = CommonUtil.getPackageMd5Sha1(BaseApplication.getInstance().getApplicationContext(), appPackage);
            LogUtils.e("UploadAppService md5sha1Str: " + md5sha1Str);
            list.add(md5sha1Str);
            Map<String, Object> map = new HashMap<>();
            map.put("packageList", list);
            ((TaskBaiduDetailPresenter) presenter).addData(map);
        }
    }

    @Override
    public void onSuccess(Object o, String where) {
        dismissProgressDialog();
        // where is the tag the presenter passed with each request, so each case must match a tag
        // used in TaskBaiduDetailPresenter.
        switch (where) {
            case "loadCashDetail":
                // The loadCashDetail result is expected to be a TaskListBean.
                taskBean = (TaskListBean) o;
                bindTask(taskBean);
                break;

            case "openApp":
                OpenAppBean openAppBean = (OpenAppBean) o;
                // notifyReward runs for any non-empty price, even "0"; the snackbar, saved reward
                // date and Filter_reward_task event need a price other than "0". For example,
                // price "5" shows the reward text followed by 5.
                if (!TextUtils.isEmpty(openAppBean.getPrice())) {
                    CommonUtil.notifyReward(context);
                    this.price = openAppBean.getPrice();
                    if (!TextUtils.isEmpty(price)&&!"0".equals(price)) {
                        Snackbar snackbar =
                                SnackbarUtil.makeShortStyledSnackbar(getWindow().getDecorView().getRootView(), "", 2);
                        View customView = SnackbarUtil.inflateCustomView(snackbar, R.layout.layout_readreward_snackbar);
                        TextView txt_readreward_snackbar = (TextView) customView.findViewById(R.id.txt_readreward_snackbar);
                        txt_readreward_snackbar.setText(getString(R.string.text_reward_point) + price);
                        snackbar.show();
                        //储存时间
                        SharedPreferenceTool.getInstance().saveRewardTime(context, TimeUtil.getCurrentTime(TimeUtil.FORMAT_DATE));
                        //发送Filter_reward_task消息
                        EventBus.getDefault().post(new BaseEventBean<>("Filter_reward_task"));
                    }
                }
                break;
            case "addData":
                // Stops onRestart from uploading the package hash again.
                dataAdded = true;
                break;
        }
    }

    public void onAppOpened(Boolean aBoolean) {

    }

    @Override
    public void onError2(int code, String msg) {
        // The server message is shown as-is; the loading layout is not switched to content here.
        dismissProgressDialog();
        ToastUtil.showShort(context, msg);
    }

    private void bindTask(TaskListBean taskListBean) {
        // Kept for the openApp report sent when the countdown finishes.
        taskId = taskListBean.getTaskId();

        // The server value overrides the one from the intent.
        needOpenTime = taskListBean.getNeedOpenTime();

        // The icon comes from the intent's iconUrl, while the header image comes from the loaded
        // task.
        GlideUtils.loadImageWithFadeMipmap(context, iconUrl, iv_logo);
        GlideUtils.loadImageWithFadeDefault(
                context, taskListBean.getBackgroundImgUrl(),
                detail_bar_image);
        configureToolbarRightText(R.id.toolbar_fixed, R.drawable.icon_back_left, taskListBean.getTitle());
        tv_title.setText(taskListBean.getTitle());
        // The count is followed by the fixed suffix " dibaca".
        tv_view_count.setText(taskListBean.getViewCount() + " dibaca");
        // Description and next-step text arrive as HTML markup and are rendered as styled text.
        tv_detail_description.setText(Html.fromHtml(taskListBean.getTaskDesc()));
        tv_action.setText(taskListBean.getOperateDesc());
        tv_step_desc.setText(Html.fromHtml(taskListBean.getNextStepDesc()));

        // A reward value of "N" hides the step title; any other value leaves it as laid out.
        if (TextUtils.equals(taskListBean.getReward(), "N")) {
            tv_step_desc_title_cash_detail.setVisibility(View.GONE);
        }
        // An empty rating leaves the bar and its label at their layout defaults.
        if (!TextUtils.isEmpty(taskListBean.getStarRating())) {
            float starRating = Float.parseFloat(taskListBean.getStarRating());
            rb_news_ad.setRating(starRating);
            txt_news_ad_rating.setText(taskListBean.getStarRating());
        }
        txt_news_ad_point.setText(taskListBean.getPrice());
        // Stored for showOpenAppButton, onRestart, the launch in onClick and the countdown's
        // report.
        appPackage = taskListBean.getAppPackage();
        if (appPackage != null && !TextUtils.isEmpty(appPackage) &&
                IntentTool.isAppInstalled(context, appPackage)) {
            tv_action.setText(CommonUtil.getResString(context, R.string.text_open_app));
        }

        tempLayout.showContent();
    }

    private int taskId;
    private TaskListBean taskBean;
    private boolean appLaunched = false;

    private String appPackage;

    private String iconUrl;

    /**
     * Created on the main thread, so the timer is started on the main looper after onStop has
     * returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (openTimer != null) {
                    openTimer.start();
                }
            }
        }
    };

    @Override
    @OnClick(R.id.tv_action_cash_detail)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_cash_detail:
                LogUtils.e("已安装该百度应用");
                try {
                    // appLaunched is set before the launch. If anything below throws, the flag
                    // is cleared, the loading state is dismissed and no timer is created.
                    showLoading();
                    appLaunched = true;
                    Intent mIntent = getPackageManager().getLaunchIntentForPackage(appPackage);
                    startActivity(mIntent);

                    // The countdown is only created here; for needOpenTime 30 it runs 30000 ms
                    // with a tick every 1000 ms, once the handler starts it.
                    openTimer = new CountDownTimer(needOpenTime * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            LogUtils.e("needOpenTime=" + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            // The countdown may outlive the presenter, so a missing presenter
                            // skips the report.
                            if (presenter == null) {
                                return;
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("taskId", taskId);
                            // The package is reported as its digest string under appPackageName,
                            // not as the package name.
                            String md5sha1Str = CommonUtil.getPackageMd5Sha1(BaseApplication.getInstance().getApplicationContext(), appPackage);
                            map.put("appPackageName", md5sha1Str);
                            map.put("openTime", needOpenTime);
                            ((TaskBaiduDetailPresenter) presenter).openApp(map);
                        }
                    };
                } catch (Exception e) {
                    appLaunched = false;
                    hideLoading();
                    ToastUtil.showShortResId(context, R.string.text_install_or_upgrade_first);
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
        // The flag is consumed here, so only the first stop after a launch starts the countdown.
        if (appLaunched) {
            appLaunched = false;
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked first because unregister is only valid for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
