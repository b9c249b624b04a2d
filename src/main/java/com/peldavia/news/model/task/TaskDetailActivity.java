/*
 * Shows one task's details, loaded from the server by task id, and runs the flow in which opening
 * the task's app earns a reward. initData registers on EventBus, reads the id and banner image
 * from the Intent and asks the presenter for the detail. onSuccess then branches on the result tag
 * to fill the views, reload after an upload, or finish an app-open report. The action button shows
 * a popup, launches the installed app under a timer whose ticks OpenAppImpl counts up to
 * needOpenTime before reporting, or opens the task page. onRestart uploads a hash of a newly
 * installed package once, and onDestroy unregisters and cancels the timer.
 */
package com.peldavia.news.model.task;

import android.content.Context;
import android.content.Intent;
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
import com.velrano.util.ViewUIUtil;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.ToastUtil;
import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.OpenAppBean;
import com.peldavia.news.bean.TaskListBean;
import com.peldavia.news.bean.eventbus.AddBaiduBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.app.BaseApplication;
import com.peldavia.news.common.dialog.LockDialog;
import com.peldavia.news.common.dialog.TaskStepDialog;
import com.peldavia.news.common.mvp.activity.CommonActivity;
import com.peldavia.news.common.mvp.presenter.BasePresenter;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.OpenPageUtil;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.common.utils.SnackbarUtil;
import com.peldavia.news.common.view.TempLayout;
import com.peldavia.news.model.baidu.IOpenAppImpl;
import com.peldavia.news.model.baidu.TaskBaiduDetailPresenter;
import com.peldavia.news.model.uploaddata.UploadAppService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDetailActivity extends CommonActivity {

    @BindView(R.id.iv_logo_cash_detail)
    ImageView iv_logo;

    @BindView(R.id.tv_title_cash_detail)
    TextView tv_title;

    @BindView(R.id.txt_news_ad_point)
    TextView txt_news_ad_point;

    @BindView(R.id.tv_install_count_cash_detail)
    TextView tv_install_count;

    @BindView(R.id.tv_step_desc_cash_detail)
    TextView tv_step_desc;

    @BindView(R.id.tv_detail_description_cash_detail)
    TextView tv_detail_description;

    @BindView(R.id.tv_action_cash_detail)
    TextView tv_action;

    @BindView(R.id.detail_bar_image)
    ImageView detail_bar_image;

    @BindView(R.id.rb_news_ad)
    RatingBar rb_news_ad;

    @BindView(R.id.txt_news_ad_rating)
    TextView txt_news_ad_rating;

    /**
     * A daemon timer, so it never keeps the process alive; openAppWithTimer replaces it and
     * onDestroy cancels whichever instance is current.
     */
    private Timer timer = new Timer(true);
    private int cashId;
    private String cashImageRes;
    private TaskListBean task;
    /**
     * Counts OpenAppImpl callbacks since the last launch and is sent as openTime; needOpenTime
     * holds the target count and stays -1 until showDetail sets it from the task.
     */
    private int timeIndex = 0;
    private int needOpenTime = -1;
    /**
     * Limits the install upload in onRestart to one per screen instance; it is also set when the
     * server answers "addData".
     */
    private boolean uploadDone = false;
    /**
     * While true, OpenAppImpl ignores every callback; only a click on the action button sets it
     * back to false.
     */
    private boolean returnedFromApp = false;
    private OpenAppImpl openAppListener;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context, int taskId, String imgRes) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("cash_id", taskId);
        intent.putExtra("cash_img_res", imgRes);
        // setFlags replaces any earlier flags. CLEAR_TOP closes activities above an existing
        // instance, and NO_USER_ACTION suppresses the leaving activity's onUserLeaveHint.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    public TaskBaiduDetailPresenter newPresenter() {
        return new TaskBaiduDetailPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_cash_detail_new;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        tempLayout.showLoading();
        // A missing extra gives -1, which loadDetail still sends as the taskId.
        cashId = getIntent().getIntExtra("cash_id", -1);
        cashImageRes = getIntent().getStringExtra("cash_img_res");
        LogUtils.e("cash_id: " + cashId + "---cash_img_res: " + cashImageRes);
        GlideUtils.loadImageWithFadeDefault(context, cashImageRes, detail_bar_image);
        loadDetail(cashId);
    }

    /**
     * Runs on the main thread. Only the string payload "upload_app_success" triggers a reload, so
     * other BaseEventBean events pass through, and the catch keeps a reload failure inside this
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEventBean eventBean) {
        try {
            if (eventBean != null && (eventBean.getT() instanceof String)
                    && "upload_app_success".equals((String) eventBean.getT())) {
                loadDetail(cashId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDetail(int taskId) {
        // With no network it only shows a toast, so no progress dialog opens and, on first load,
        // tempLayout stays in its loading state.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastUtil.showTopLongResId(context, R.string.text_network_unavailable);
            return;
        }
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        ((TaskBaiduDetailPresenter) presenter).loadCashDetailAlt(map);
    }

    @Override
    public void onSuccess(Object result, String tag) {
        dismissProgressDialog();

        switch (tag) {
            case "openApp": {
                // Setting this first makes any timer tick still in flight return early in
                // OpenAppImpl, so the open is reported only once.
                returnedFromApp = true;
                timeIndex = 0;

                CommonUtil.cancelAppTimer(task.getAppPackage(), true, timer, null);
                EventBus.getDefault().post(new BaseEventBean<>(new AddBaiduBean("add_baidu_package", task.getAppPackage())));
                EventBus.getDefault().post(new BaseEventBean<>("update_user_info"));
                OpenAppBean restDataBean = (OpenAppBean) result;
                // An empty price ends handling here; "0" skips the reward; any other value, e.g.
                // "10", shows the reward text followed by "  10" and records the reward time.
                if (TextUtils.isEmpty(restDataBean.getPrice())) {
                    return;
                }
                if (!"0".equals(restDataBean.getPrice())) {
                    Snackbar snackBar = SnackbarUtil.makeShortStyledSnackbar(getWindow().getDecorView().getRootView(), "", 2);
                    View view = SnackbarUtil.inflateCustomView(snackBar, R.layout.layout_readreward_snackbar);
                    TextView pointTV = (TextView) view.findViewById(R.id.txt_readreward_snackbar);
                    pointTV.setText(getString(R.string.text_reward_point)+"  "+restDataBean.getPrice());
                    snackBar.show();
                    CommonUtil.notifyReward(context);
                    SharedPreferenceTool.getInstance().saveRewardTime(context, TimeUtil.formatCurrentTime(TimeUtil.DATE_PATTERN));
                    EventBus.getDefault().post(new BaseEventBean<>("Filter_reward_task"));
                }
                break;
            }
            case "loadCashDetail":
                // task stays null until this point, and doClick and onDestroy check for that
                // before using it.
                task = (TaskListBean) result;
                showDetail(task);
                tempLayout.showContent();
                break;
            case "addData":
                // Reloads so the detail reflects the install that was just uploaded.
                uploadDone = true;
                loadDetail(cashId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen counts as having returned from the app, which stops
        // OpenAppImpl from counting further ticks.
        returnedFromApp = true;
        if (task != null && IntentTool.isAppInstalled(context, task.getAppPackage()) && !uploadDone) {
            // Set before the request is sent, so a second restart while the upload is still
            // pending does not send it again.
            uploadDone = true;
            List<String> list = new ArrayList<>();
            String path = CommonUtil.getAppMd5Sha1(BaseApplication
                    .getInstance().getApplicationContext(), task.getAppPackage());
            LogUtils.e("UploadAppService md5sha1Str: " + path);
            list.add(path);
            Map<String, Object> map = new HashMap<>();
            map.put("packageList", list);
            ((TaskBaiduDetailPresenter) presenter).addData(map);
        }
    }

    @Override
    public void onSuccessMsg(int code, String msg) {
        dismissProgressDialog();
        // Only code 5001 gets extra handling: a LockDialog whose action exits the whole app. For
        // any other code the progress dialog is just dismissed.
        if (code == 5001) {
            new LockDialog(context, new LockDialog.ActionCallback() {
                @Override
                public void onAction() {
                    AppManager.getInstance().exitApp();
                }
            }).build(false).show();
        }
    }

    @Override
    public void onError2(int code, String msg) {
        dismissProgressDialog();
        ToastUtil.showShort(context, msg);
    }

    @OnClick({R.id.tv_action_cash_detail})
    public void doClick(View v) {
        if (null == v) {
            return;
        }

        if (null == task) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_action_cash_detail) {
            // Cleared before the fast-click check, so even a click that is then dropped turns
            // OpenAppImpl's counting back on.
            returnedFromApp = false;

            if(ViewUIUtil.isFastClick()){
                return;
            }

            // Posted before branching, so every accepted click refreshes the list, whether it ends
            // in the popup, an app launch or the task page.
            EventBus.getDefault().post(new BaseEventBean<>("refresh_cash_list"));
            // With the popup, the dialog's action launches the app through the same timed path.
            if(shouldShowPopUp()){
                new TaskStepDialog(context, task.getPopUpContent(), new TaskStepDialog.OnMainActionCallback(){
                    @Override
                    public void onAction() {
                        openAppWithTimer();
                    }
                }).build().show();
                return;
            }

            // The button label decides the branch: showDetail sets the open-app text only for an
            // installed package. A matching label with a non-empty package launches the app;
            // anything else, such as an uninstalled app, opens the task page.
            if (isOpenAppState()) {
                openAppWithTimer();
            } else {
                openTaskPage();
            }
        }
    }

    private boolean shouldShowPopUp(){
        boolean needPopUp = task.isNeedPopUp();
        String popUpContent = task.getPopUpContent();

        return needPopUp && !TextUtils.isEmpty(popUpContent);
    }

    private boolean isOpenAppState() {
        return CommonUtil.getResString(context, R.string.text_open_app).equals(tv_action.getText().toString())
                && task.getAppPackage() != null
                && !TextUtils.isEmpty(task.getAppPackage());
    }

    /**
     * Cancels any earlier timer, starts a new one and restarts the count at 0, so each launch is
     * counted afresh.
     */
    private void openAppWithTimer() {
        if (null != timer) {
            // Cancels any earlier timer, starts a new one and resets the count to 0, so each
            // launch is counted afresh.
            timer.cancel();
        }
        timer = new Timer(true);
        timeIndex = 0;
        openAppListener = new OpenAppImpl();
        IntentTool.launchApp(context, task.getAppPackage(), false, timer, openAppListener);
    }

    private void openTaskPage() {
        String openType = task.getOpenType();
        String titleStr = task.getTitle();
        String url = task.getUrl();
        OpenPageUtil.openPage(context, openType, titleStr, url, task.getTaskId(), task.getBannerImgUrl(), null, null, "");
    }

    private void showDetail(TaskListBean task) {
        GlideUtils.loadImageWithFade(context, task.getSmallImgUrl(), iv_logo);
        // Read here so OpenAppImpl compares against this task's target count rather than the -1 it
        // starts with.
        needOpenTime = task.getNeedOpenTime();
        configureToolbarRightText(R.id.toolbar_fixed, R.drawable.icon_back_left, task.getTitle());
        tv_title.setText(task.getTitle());
        tv_install_count.setText(task.getInstallCount() + "次下载");
        tv_detail_description.setText(Html.fromHtml(task.getTaskDesc()));
        tv_step_desc.setText(Html.fromHtml(task.getNextStepDesc()));
        GlideUtils.loadImageWithFadeDefault(context, task.getBannerImgUrl(), detail_bar_image);
        // A rating such as "4.5" shows both the bar and its text, and an empty rating hides both.
        if (!TextUtils.isEmpty(task.getStarRating())) {
            float progress = Float.parseFloat(task.getStarRating());
            rb_news_ad.setVisibility(View.VISIBLE);
            txt_news_ad_rating.setVisibility(View.VISIBLE);
            rb_news_ad.setRating(progress);
            txt_news_ad_rating.setText(task.getStarRating());
        } else {
            rb_news_ad.setVisibility(View.GONE);
            txt_news_ad_rating.setVisibility(View.GONE);
        }

        String price = task.getPrice();
        txt_news_ad_point.setText(price);

        // With the price "only_visit" the button keeps its current text. Otherwise it shows the
        // server's operate text, with "Install" swapped for the localized string.
        if (!"only_visit".equals(price)) {
            String operateDesc = task.getOperateDesc();
            if(TextUtils.equals("Install", operateDesc)){
                operateDesc = getString(R.string.text_install);
            }
            tv_action.setText(operateDesc);
        }

        String pkgName = task.getAppPackage();
        // An installed package overrides the label with the open-app text that isOpenAppState
        // later matches, and starts UploadAppService.
        if (pkgName != null && !TextUtils.isEmpty(pkgName)) {
            boolean flag = IntentTool.isAppInstalled(context, pkgName);
            LogUtils.e("flag: " + flag + ",appPkgName: " + pkgName);
            if (flag) {
                tv_action.setText(CommonUtil.getResString(context, R.string.text_open_app));
                startService(new Intent(this, UploadAppService.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without going through the superclass's back handling.
        finish();
    }

    /**
     * Receives the launch timer's callbacks and counts them up to needOpenTime before reporting
     * the open. With needOpenTime 3, calls one to three raise timeIndex to 3 and the fourth
     * reports openTime 3. With needOpenTime 0, the first call reports openTime 0.
     */
    private class OpenAppImpl implements IOpenAppImpl {

        @Override
        public void onAppOpened(Boolean appState) {
            LogUtils.e("flag:" + appState);
            if (returnedFromApp) {
                return;
            }
            if (needOpenTime != 0 && timeIndex != needOpenTime) {
                timeIndex++;
                LogUtils.e("timeIndex: " + timeIndex);
                return;
            }
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                // Without network the report is skipped but the timer keeps running; timeIndex
                // already equals the target, so the next tick tries again.
                return;
            }
            showProgressDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("taskId", cashId);
            map.put("appPackageName", CommonUtil.getAppMd5Sha1(BaseApplication.getInstance()
                    .getApplicationContext(), task.getAppPackage()));
            map.put("openTime", timeIndex);
            ((TaskBaiduDetailPresenter) presenter).openApp(map);

            // Cancelled once the report is sent, so no further ticks arrive for this launch.
            CommonUtil.cancelAppTimer(task.getAppPackage(), true, timer, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The task is still null when its details never loaded
        if (task != null) {
            CommonUtil.cancelAppTimer(task.getAppPackage(), true, timer, null);
        }
        timer.cancel();
    }
}
