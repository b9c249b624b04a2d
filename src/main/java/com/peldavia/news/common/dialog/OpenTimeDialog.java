/*
 * Shows a centred tip built from delaySeconds, with an action view that calls back and closes the
 * dialog. build inflates the layout, creates the Dialog, finds the tip and action views and then
 * runs setupViews. Without an IOpenTimeCallback, setupViews closes the dialog at once instead of
 * wiring the action view. An optional DismissLisenler is told when the dialog closes.
 */
package com.peldavia.news.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrano.util.LogUtils;
import com.peldavia.news.R;

public class OpenTimeDialog implements View.OnClickListener {

    private static final String TAG = "OpenTimeDialog";

    private Context context;
    private Display display;
    private Dialog dialog;
    private View layoutView;

    private TextView tipView;
    private TextView actionView;

    private int delaySeconds;

    private IOpenTimeCallback callback;

    /**
     * Read only when the dialog closes, so it can be set before or after build.
     */
    private DismissLisenler dismissListener;

    public void setDismissListener(DismissLisenler dismissListener) {
        this.dismissListener = dismissListener;
    }

    public OpenTimeDialog(Context context, int delaySeconds, IOpenTimeCallback callback) {
        this.context = context;
        this.delaySeconds = delaySeconds;
        this.callback = callback;

        // 获取窗口管理器
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Leaves callback null, so build makes setupViews call dismiss instead of wiring the action
     * view.
     */
    public OpenTimeDialog(Context context, int delaySeconds) {
        this.context = context;
        this.delaySeconds = delaySeconds;

        // 获取窗口管理器
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressWarnings("deprecation")
    public OpenTimeDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_opentime_dialog, null);
        layoutView = view;
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogNormalStyle);
        dialog.setContentView(view);

        // 自定义Dialog位置和大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        // Only when dismissListener is set, setupViews runs again before its onDismiss. With no
        // callback, that run calls dismiss again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    setupViews();
                    dismissListener.onDismiss();
                }
            }
        });

        // Both views must be found before setupViews, which writes to each of them.
        tipView = (TextView) view.findViewById(R.id.tv_tip_opentime_dialog);
        actionView = (TextView) view.findViewById(R.id.tv_action_opentime_dialog);

        setupViews();

        return this;
    }

    /**
     * delaySeconds is placed inside a red font tag, so a value of 5 renders "5 detik" in red
     * within the tip. The tip text is rewritten even when dismiss has just been called.
     */
    private void setupViews() {
        if (callback == null) {
            dismiss();
        }
        else {
            actionView.setOnClickListener(this);
        }

        tipView.setText(Html.fromHtml("Buka applikasi dan tunggu lebih dari <font color='#FF0000'>"
                + delaySeconds + " detik </font>akan mendapatkan rewards"));
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // The callback runs before dismiss, and dismiss then triggers the dismiss listener if one
        // is set.
        if (v.getId() == R.id.tv_action_opentime_dialog) {
            LogUtils.e(TAG + " tv_action_opentime_dialog click");

            if (callback != null) {
                callback.onAction();
            }

            dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Invoked once per tap on the action view, before the dialog closes.
     */
    public interface IOpenTimeCallback {
        void onAction();
    }

    public interface DismissLisenler {
        void onDismiss();
    }

}
