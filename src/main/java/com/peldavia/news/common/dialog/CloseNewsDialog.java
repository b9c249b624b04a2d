/*
 * Shows a centred menu of four reasons for closing a news item. Whichever reason is tapped, the
 * item's position is reported to a callback. build stores the position, creates the Dialog and
 * wires the four views; show and dismiss do nothing until build has run. getPosition and
 * setPosition read and replace the stored position, which onClick reads at tap time.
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

public class CloseNewsDialog implements View.OnClickListener {

    private Context context;
    private Display display;
    private Dialog dialog;

    /**
     * Read in onClick rather than captured at build time, so a setPosition call after build
     * changes the value the callback receives.
     */
    private int position;
    private OnCloseActionCallback callback;

    private TextView dislikeArticlesView;
    private TextView contentDontMeanView;
    private TextView notInterestedView;
    private TextView readItView;

    /**
     * callback may be null; a tap then only closes the dialog.
     */
    public CloseNewsDialog(Context context,OnCloseActionCallback callback) {
        this.context = context;
        this.callback = callback;
        // 获取窗口管理器
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Outside touches close the dialog through setCanceledOnTouchOutside(true). Each call makes a
     * new Dialog and replaces the reference, so show and dismiss act only on the most recent one.
     */
    @SuppressWarnings("deprecation")
    public CloseNewsDialog build(int position) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_closenews_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        this.position = position;

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogNormalStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        // 自定义Dialog位置和大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        initViews(view);

        return this;
    }

    private void initViews(final View layout) {
        notInterestedView = (TextView) layout.findViewById(R.id.txt_not_interested);
        readItView = (TextView) layout.findViewById(R.id.text_read_it);
        contentDontMeanView = (TextView) layout.findViewById(R.id.text_content_dont_mean);
        dislikeArticlesView = (TextView) layout.findViewById(R.id.text_dislike_articles);
        notInterestedView.setOnClickListener(this);
        readItView.setOnClickListener(this);
        contentDontMeanView.setOnClickListener(this);
        dislikeArticlesView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four reasons call onCloseAction with the same position and pass no reason, so the
        // callback cannot tell them apart. dismiss runs after the switch for any clicked view,
        // whether or not a callback is set.
        switch (v.getId()){
            case R.id.txt_not_interested:
                if(null != callback){
                    callback.onCloseAction(position);
                }
                break;
            case R.id.text_read_it:
                if (null != callback){
                    callback.onCloseAction(position);
                }
                break;
            case R.id.text_content_dont_mean:
                if (null != callback){
                    callback.onCloseAction(position);
                }
                break;
            case R.id.text_dislike_articles:
                if (null != callback){
                    callback.onCloseAction(position);
                }
                break;
        }
        dismiss();
    }

    public void show() {
        if(dialog != null){
            dialog.show();
        }
    }

    public void dismiss() {
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Receives the position given to build or setPosition, and is called before the dialog is
     * dismissed.
     */
    public interface OnCloseActionCallback{
        void onCloseAction(int position);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
