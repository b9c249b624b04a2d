/*
 * Bottom sheet dialog that offers two share choices and a cancel, and reports the choice through
 * an IPicChooseDialog listener. The constructor only stores the context and the default display.
 * build must be called next, to inflate the layout, create the Dialog and hook up the three
 * options. setCancelable, setCanceledOnTouchOutside, show and dismiss all use that dialog, so
 * calling any of them before build throws NullPointerException. Any click on one of the three
 * options dismisses the dialog; the two share options call the listener first, so it must be set
 * before the user can tap them.
 */
package com.peldavia.news.model.user;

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

/**
 * 分享对话框
 * -- 分享到 fb
 *    分享出去
 */
public class PicChooseDialog implements View.OnClickListener {
    private static final String TAG = "ShareDialog";
    private String shareContent;
    private String shareTitle;

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView shareFbView;//分享到fb
    private TextView shareMoreView;//分享到其它App
    private TextView cancelView;//取消分享
    IPicChooseDialog listener;
    public PicChooseDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so that build can stretch the sheet to the full screen width.
        display = windowManager.getDefaultDisplay();
        this.context = context;
    }

    public PicChooseDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_pic_choose, null);
        // Giving the root view the display's width as its minimum makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());
        bindViews(view);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle2);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y set to 0 pins the sheet to the bottom-left corner,
        // flush with the edges.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }
    private void bindViews(View view) {
        shareFbView = (TextView) view.findViewById(R.id.invite_detail_share_fb);
        shareMoreView = (TextView) view.findViewById(R.id.invite_detail_share_more);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel_share);
        setListeners();
    }

    private void setListeners() {
        shareFbView.setOnClickListener(this);
        shareMoreView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // A null view is ignored and leaves the dialog open.
        if (v == null) return;
        // The cancel option matches neither case, so it only reaches dismiss and the listener is
        // not called.
        switch (v.getId()) {
            case R.id.invite_detail_share_fb:
                listener.onShareFb();
                break;
            case R.id.invite_detail_share_more:
                listener.onShareMore();
                break;
        }
        dismiss();
    }

    /**
     * Callback for the two share choices. Each method is called just before the dialog closes.
     */
    public interface IPicChooseDialog{

        void onShareFb();
        void onShareMore();
    }
    /**
     * Returns this for chaining; it only works after build.
     */
    public PicChooseDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }
    public PicChooseDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    public void show() {
        dialog.show();
    }
    public void dismiss() {
        dialog.dismiss();
    }
    public IPicChooseDialog getListener() {
        return listener;
    }

    public void setListener(IPicChooseDialog listener) {
        this.listener = listener;
    }
}
