/*
 * Shows a centred dialog whose only wired view is an action view; tapping it calls back and closes
 * the dialog. build inflates layout_lock_dialog, creates the Dialog, wires the view and then
 * applies configureCancel. show, dismiss and configureCancel do nothing while dialog is still null
 * before build.
 */
package com.peldavia.news.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldavia.news.R;

public class LockDialog implements View.OnClickListener {

    private Context context;
    private Display display;
    private Dialog dialog;

    private TextView actionView;

    /**
     * May be null; a tap on the action view then only closes the dialog.
     */
    private ActionCallback callback;

    public LockDialog(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call makes a new Dialog and replaces the reference, so show and dismiss reach only the
     * most recent build.
     */
    @SuppressWarnings("deprecation")
    public LockDialog build(boolean isCancel) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lock_dialog, null);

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

        initViews(view);
        configureCancel(isCancel);
        return this;
    }

    /**
     * Allows or blocks both the back key and outside touches. When blocked, the dialog closes only
     * through the action view or dismiss().
     */
    public void configureCancel(boolean isCancel) {
        if (dialog != null) {
            dialog.setCancelable(isCancel);
            dialog.setCanceledOnTouchOutside(isCancel);
        }
    }

    private void initViews(View view) {
        actionView = (TextView) view.findViewById(R.id.tv_action_lock);

        actionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it still sees the dialog open; the id check keeps
        // any other view from triggering it.
        if (v.getId() == R.id.tv_action_lock && callback != null) {
            callback.onAction();
        }

        dismiss();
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
    public interface ActionCallback {
        void onAction();
    }

}
