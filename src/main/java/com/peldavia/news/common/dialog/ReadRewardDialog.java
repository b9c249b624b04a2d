/*
 * Shows a centered reward popup with the earned points and, optionally, a prompt to log in. build
 * stores the points and the hint flag, creates a new Dialog and fills its views; show and dismiss
 * do nothing until build has run. A tap on the close icon or on the login text dismisses the popup
 * and then reports to the optional close callback.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavia.news.R;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.model.login.LoginActivity;

public class ReadRewardDialog implements View.OnClickListener{

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView rewardPointView, congratulationsView, loginView;
    private ImageView closeView;
    private OnCloseActionCallback callback;
    private int rewardPoint;
    private boolean showLoginHint;

    public ReadRewardDialog(Context context, OnCloseActionCallback callback) {
        this.context = context;
        this.callback = callback;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ReadRewardDialog build(int rewardPoint, boolean showLoginHint) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_readreward_dialog, null);

        view.setMinimumWidth(display.getWidth());

        // Stored before initViews runs, which reads both to set the text and the hint visibility.
        this.rewardPoint = rewardPoint;
        this.showLoginHint = showLoginHint;

        dialog = new Dialog(context, R.style.ActionSheetDialogNormalStyle);
        dialog.setContentView(view);
        // Neither the back key nor an outside touch closes it, so the popup normally ends through
        // onClick and its callback.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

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
        rewardPointView = (TextView) view.findViewById(R.id.txt_reward_point);
        congratulationsView = (TextView) view.findViewById(R.id.txt_congratulations);
        loginView = (TextView) view.findViewById(R.id.txt_login);

        // When the flag is false, these two views keep the visibility the layout gives them.
        if (showLoginHint) {
            congratulationsView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.VISIBLE);
        }

        closeView = (ImageView) view.findViewById(R.id.iv_close_reward);

        // A reward of 20 shows as "RP+20". Calling setRewardPoint after build changes only the
        // field, not this text.
        rewardPointView.setText("RP+" + rewardPoint);

        closeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_reward:
                dismiss();
                break;

            case R.id.txt_login:
                // The login screen opens, then control continues to the shared dismiss and
                // callback below.
                IntentTool.openActivity(context, LoginActivity.class);
                break;
        }

        // Runs for every click handled here, including the login tap, so the popup closes and the
        // callback fires whichever view was touched.
        dismiss();
        if (callback != null) {
            callback.onClose();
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

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public interface OnCloseActionCallback {
        void onClose();
    }
}
