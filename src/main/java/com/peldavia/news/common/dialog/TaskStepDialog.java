/*
 * Shows a centered popup with an HTML-formatted tip, an action button and a close icon. The
 * constructor stores the tip and an optional callback. build creates the Dialog and fills the
 * views, and show and dismiss do nothing until then. Tapping the action runs the callback, and
 * tapping either view closes the popup.
 */
package com.peldavia.news.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavia.news.R;

public class TaskStepDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView tipView, actionView;
    private ImageView closeView;
    private OnMainActionCallback callback;
    private String tipHtml;

    public TaskStepDialog(Context context, String tipHtml, OnMainActionCallback callback) {
        this.context = context;
        this.tipHtml = tipHtml;
        this.callback = callback;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TaskStepDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_taskstep_dialog, null);
        // The minimum width is the full screen width.
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.ActionSheetDialogNormalStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        initViews(view);

        return this;
    }

    private void initViews(View view) {
        tipView = (TextView) view.findViewById(R.id.tv_tip_taskstep_dialog);
        actionView = (TextView) view.findViewById(R.id.tv_action_taskstep_dialog);
        closeView = (ImageView) view.findViewById(R.id.iv_close_taskstep_dialog);

        // The tip is parsed as HTML into styled text, so markup such as bold tags shows as
        // formatting rather than as raw tags.
        tipView.setText(Html.fromHtml(tipHtml));

        actionView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_taskstep_dialog:
                if(callback != null) {
                    // The callback runs before the dismiss below, while the popup is still
                    // showing.
                    callback.onAction();
                }
                break;

            case R.id.iv_close_taskstep_dialog:
                dismiss();
                break;
        }
        // Every handled tap ends here, so the action button closes the popup as the close icon
        // does.
        dismiss();
    }

    public void show() {
        // The dialog stays null until build runs, so calling show early does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnMainActionCallback {
        void onAction();
    }
}
