/*
 * Shows an upgrade prompt filled from a CheckUpgradeDataEntity and starts the download when the
 * upgrade view is tapped. Calls must run in the order setUpgradeData, build, show. build runs
 * initViews, which runs bindData, which reads the stored entity and copies its fields. A tap
 * either opens the url in a browser or starts DownloadService. showDownloadNotification posts its
 * own ongoing notification and never touches the dialog.
 */
package com.peldavia.news.common.dialog;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.peldavia.news.R;
import com.peldavia.news.bean.CheckUpgradeDataEntity;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.model.update.DownloadService;

public class AppUpgradeDialog implements View.OnClickListener {

    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView versionView;
    private TextView upgradeButton;
    private TextView contentView;
    private LinearLayout bottomLayout;
    private ImageView closeButton;
    private CheckUpgradeDataEntity upgradeData;
    // 更新信息
    private String openBrowser;
    private String alertMsg;
    private int upgrade;
    private String url;
    private String version;

    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    private Intent intent;
    private PendingIntent pendingIntent;

    public AppUpgradeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Only stores the entity; nothing reads it until build, so this must be called before build.
     */
    public void setUpgradeData(final CheckUpgradeDataEntity upgradeData) {
        this.upgradeData = upgradeData;
    }

    /**
     * The deprecated getWidth returns the display width, which becomes the layout's minimum width
     * so the panel spans the screen. setCancelable(false) stops the back key from closing the
     * dialog, which leaves the close button and the download-service path in startUpgrade as the
     * ways out.
     */
    @SuppressWarnings("deprecation")
    public AppUpgradeDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_app_upgrade, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        initViews(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogSweetStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // 自定义Dialog位置和大小
        Window dialogWindow = dialog.getWindow();
        // Left gravity with x and y at 0 pins the window to the left edge and centres it
        // vertically.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    private void initViews(final View layout) {
        versionView = (TextView) layout.findViewById(R.id.tv_version_app_upgrade);
        upgradeButton = (TextView) layout.findViewById(R.id.tv_upgrade_app_upgrade);
        contentView = (TextView) layout.findViewById(R.id.tv_content_app_upgrade);
        bottomLayout = (LinearLayout) layout.findViewById(R.id.layout_bottom_app_upgrade);
        closeButton = (ImageView) layout.findViewById(R.id.iv_close_app_upgrade);

        upgradeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        bindData();
    }

    private void bindData() {
        openBrowser = upgradeData.getOpenBrowser();
        alertMsg = upgradeData.getAlertMsg();
        upgrade = upgradeData.getUpgrade();
        url = upgradeData.getUrl();
        version = upgradeData.getVersion();

        // alertMsg is parsed as HTML, so its tags render as styling; a version of 2.1 is shown as
        // V2.1.
        contentView.setText(Html.fromHtml(alertMsg));
        versionView.setText("V" + version);

        // An upgrade value of 1 hides bottomLayout and 2 shows it; any other value keeps the
        // visibility set in the layout file.
        switch (upgrade) {
            case 1:
                bottomLayout.setVisibility(View.GONE);
                break;

            case 2:
                bottomLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    private void startUpgrade() {
        // Comparing against the literal sends a null openBrowser down the service path. "Y" hands
        // the url to the browser and leaves the dialog open; otherwise DownloadService receives
        // the app name and url as extras, and the dialog closes.
        if ("Y".equals(openBrowser)) {// 打开浏览器下载
            IntentTool.openUri(context, url);
        } else {// 通过下载服务下载
            context.startService(new Intent(context, DownloadService.class)
                    .putExtra("Key_App_Name", CommonUtil.getString(context, R.string.app_name))
                    .putExtra("Key_Down_Url", url));
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_upgrade_app_upgrade:
                startUpgrade();
                break;

            case R.id.iv_close_app_upgrade:
                dismiss();
                break;

            default:
                break;
        }
    }

    public void showDownloadNotification() {
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away. The layout id also
        // serves as the notification id, so a later notify with that id replaces this
        // notification.
        notification = new Notification(R.drawable.ic_launcher, "", System.currentTimeMillis());
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_item);
        remoteViews.setTextViewText(R.id.notificationTitle, "Cashsaku正在下载...");

        remoteViews.setTextViewText(R.id.notificationPercent, "0%");
        notification.contentView = remoteViews;

        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(R.layout.notification_item, notification);
    }

    public void show() {
        // Skips the call when the dialog is already visible; build must have run first, or dialog
        // is null.
        if (!isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
