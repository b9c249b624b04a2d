/*
 * Shows a bottom sheet offering camera, album or cancel, built on a plain Dialog rather than a
 * fragment. build inflates the layout, registers this object as the click handler for all three
 * options, and creates the window. setCancelable, setCanceledOnTouchOutside, show and dismiss all
 * use the dialog that build creates, so build must succeed first. A tap on camera or album reports
 * to the listener, and every tap closes the sheet.
 */
package com.peldavia.news.model.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldavia.news.R;
import com.peldavia.news.common.utils.ScreenUtils;

public class PicChooseDialog implements View.OnClickListener {
    public interface OnSelectedListener {
        void onAlbumSelected();

        void onCameraSelected();
    }

    private Context context;
    /**
     * Null until build runs, and the delegating methods below use it without checking.
     */
    private Dialog dialog;
    private OnSelectedListener listener;

    public PicChooseDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns null when context is null, so a chain such as build().show() would fail then.
     * Otherwise it returns this so calls can be chained.
     */
    public PicChooseDialog build() {
        if (context == null)
            return null;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_choose, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(ScreenUtils.getScreenWidth());

        // 获取自定义Dialog布局中的控件
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView album = (TextView) view.findViewById(R.id.tv_album);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // 绑定事件
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle2);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y offsets of zero, together with the screen-width minimum
        // set above, pins the sheet to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        // Cancel has no case here, so it only reaches dismiss.
        switch (v.getId()) {
            case R.id.tv_camera:
                if (listener != null)
                    listener.onCameraSelected();
                break;
            case R.id.tv_album:
                if (listener != null)
                    listener.onAlbumSelected();
                break;
        }
        dismiss();
    }

    /**
     * Must follow a successful build, since it writes to the dialog that build created.
     */
    public PicChooseDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public PicChooseDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
