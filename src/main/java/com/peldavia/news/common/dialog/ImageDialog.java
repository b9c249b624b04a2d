/*
 * Shows a single image, loaded from a url, in a dialog pinned to the left edge of the screen. The
 * constructor stores the url. build inflates the layout, starts the image load and creates the
 * Dialog, and show and dismiss then act on that Dialog.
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

import com.velrano.util.tool.glide.GlideUtils;
import com.peldavia.news.R;

public class ImageDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private ImageView imageView;
    private String imageUrl;

    public ImageDialog(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The screen-wide minimum width, left gravity and x and y at 0 make the image panel span the
     * screen from the left edge.
     */
    @SuppressWarnings("deprecation")
    public ImageDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        initViews(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogSweetStyle);
        dialog.setContentView(view);

        // 自定义Dialog位置和大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // 点击外部或返回键可关闭
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return this;
    }

    private void initViews(final View layout) {
        imageView = (ImageView) layout.findViewById(R.id.iv_image_dialog);
        // The url and the target view are passed to GlideUtils.loadImageWithFadeDefault, which
        // performs the load.
        GlideUtils.loadImageWithFadeDefault(context, imageUrl, imageView);
    }

    /**
     * There is no null check, so show and dismiss need build to have run first.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
