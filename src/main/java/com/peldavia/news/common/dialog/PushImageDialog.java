/*
 * Shows a centered, non-cancelable popup whose body is an image taken from a push message, with a
 * close and a skip button. A caller gets the shared instance, calls setMsgInfo, then build and
 * show. build reads the message's image right away, so the message info must be set first. Skip
 * posts the message on the default EventBus and opens it, or first requires a stored login when
 * the message asks for one. No size is set in code, so the window's size comes from the layout and
 * the dialog style.
 */
package com.peldavia.news.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class PushImageDialog implements View.OnClickListener{

    private static final String TAG = "PushImageDialog";
    private static PushImageDialog instance;
    private Context context;
    private Display display;
    private Dialog dialog;
    private Button closeButton, skipButton;
    private ImageView imageView;
    private PushMsgInfoBean msgInfo;

    public PushImageDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        if (dialog == null) {
            dialog = new Dialog(context, R.style.ActionSheetDialogSweetStyle);
        }

    }

    /**
     * One shared instance. A new one is created when a different context is passed.
     */
    public static PushImageDialog getInstance(Context context) {
        // Compared by reference: any other context object replaces the instance and its Dialog.
        if (instance == null || instance.context != context) {
            instance = new PushImageDialog(context);
        }
        return instance;
    }

    public void setMsgInfo(PushMsgInfoBean msgInfo){
        this.msgInfo = msgInfo;
    }

    public PushImageDialog build() {
        // Each build inflates a new view and replaces the dialog's content, so the image is loaded
        // again for the current msgInfo.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jpush_image, null);

        initViews(view);

        dialog.setContentView(view);
        // The back key cannot close it, so the close and skip buttons are what end the popup.
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        return this;
    }

    public void initViews(View view){
        closeButton = (Button) view.findViewById(R.id.close);
        skipButton = (Button) view.findViewById(R.id.skip);
        imageView = (ImageView) view.findViewById(R.id.image);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Uses the message's image through the GlideUtils helper; msgInfo must already be set when
        // build runs.
        GlideUtils.loadImageWithFadeMipmap(context, msgInfo.getImage(), imageView);

        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.skip:
                // Posted before any login check, so the event goes out even when the message is
                // not opened.
                EventBus.getDefault().post(new BaseEventBean<PushMsgInfoBean>(msgInfo));
                // An exact lowercase "y" requires a login. When checkLogin fails, the popup stays
                // open while the login screen opens.
                if (msgInfo.getLogined().equals("y")) {
                    if (checkLogin()) {
                        dismiss();
                        CommonUtil.openPushMessage(context, msgInfo);
                    }
                } else {
                    dismiss();
                    CommonUtil.openPushMessage(context, msgInfo);
                }
                break;
        }
    }

    public void show() {
        if(!isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    /**
     * Returns true only when stored login info exists with a login type of exactly "Y". Otherwise
     * it opens LoginActivity and returns false.
     */
    private boolean checkLogin() {
        LoginNewBean userBean = SharedPreferenceTool
                .getInstance().getLoginInfo(context);
        if (userBean != null) {
            if (TextUtils.equals("Y", userBean.getIsLoginType())) {
                return true;
            } else {
                IntentTool.openActivity(context, LoginActivity.class);
            }
        } else {
            IntentTool
                    .openActivity(context, LoginActivity.class);
        }
        return false;
    }
}
