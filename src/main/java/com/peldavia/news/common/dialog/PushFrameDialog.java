/*
 * Shows a centered, non-cancelable popup for a push message with a title, body text and a close
 * and a skip button. A caller gets the shared instance, sets the title, content and message info,
 * then calls build and then show. build copies the current title and content into freshly inflated
 * views, so setters called after build do not reach the screen. Skip posts the message on the
 * default EventBus, checks the message's login flag against the stored login state, and then
 * either opens the message or sends the user to the login screen while the popup stays open.
 */
package com.peldavia.news.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldavia.news.R;
import com.peldavia.news.bean.LoginNewBean;
import com.peldavia.news.bean.PushMsgInfoBean;
import com.peldavia.news.bean.eventbus.BaseEventBean;
import com.peldavia.news.common.utils.CommonUtil;
import com.peldavia.news.common.utils.IntentTool;
import com.peldavia.news.common.utils.SharedPreferenceTool;
import com.peldavia.news.model.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class PushFrameDialog implements View.OnClickListener{

    private static final String TAG = "PushFrameDialog";
    private static PushFrameDialog instance;
    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private Button closeButton, skipButton;
    private PushMsgInfoBean msgInfo;

    private String title, content;

    public PushFrameDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        if (dialog == null) {
            dialog = new Dialog(context, R.style.ActionSheetDialogSweetStyle);
        }

    }

    /**
     * Keeps one shared instance. It is created again when a different context is passed, so the
     * dialog stays bound to the latest caller's context.
     */
    public static PushFrameDialog getInstance(Context context) {
        // The context comparison is by reference, so any different context object, even for the
        // same screen, yields a new instance with its own new Dialog.
        if (instance == null || instance.context != context) {
            instance = new PushFrameDialog(context);
        }
        return instance;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setMsgInfo(PushMsgInfoBean msgInfo){
        this.msgInfo = msgInfo;
    }

    public PushFrameDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_jpush_frame, null);

        // Integer division happens first: a 1080-pixel width gives 1080 / 24 = 45, times 23 =
        // 1035. A 1920-pixel height gives a 640-pixel minimum height.
        view.setMinimumWidth(display.getWidth() / 24 * 23);
        view.setMinimumHeight(display.getHeight()/3);

        initViews(view);

        dialog.setContentView(view);
        // With cancel disabled, the back key does not close the popup, so its buttons are what
        // close it.
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims whatever lies behind the popup to half strength.
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        if(dialog != null){
            // dialog takes 95% of the hosting activity's screen width
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int)(dm.widthPixels * 0.95), LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // Zero offsets keep the window exactly at its centered gravity position.
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void initViews(View view){
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        closeButton = (Button) view.findViewById(R.id.close);
        skipButton = (Button) view.findViewById(R.id.skip);

        bindListeners();

        // The title and content fields are read only here, so they must be set before build.
        titleView.setText(title);
        contentView.setText(content);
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
                // The event is posted before the login check, so listeners hear about the tap even
                // when the user is then sent to log in instead.
                EventBus.getDefault().post(new BaseEventBean<PushMsgInfoBean>(msgInfo));
                // Only an exact lowercase "y" marks the message as needing a signed-in user. If
                // checkLogin fails, the popup stays open and only the login screen opens.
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
     * Returns true only when stored login info exists and its login type is exactly "Y". In both
     * other cases it opens LoginActivity itself and returns false, so callers need not open it.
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
