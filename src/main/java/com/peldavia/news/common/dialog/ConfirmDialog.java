/*
 * Shows confirm or OK-only sheets docked to the bottom of an Activity and forwards the tapped
 * button to an OnConfirmListener. The show methods chain. showWithResIds resolves the message
 * resource, showWithMessage adds no title and a visible cancel button, showWithButtonRes resolves
 * the button texts, and showDialog builds and shows the Dialog. showOkDialog builds a one-button
 * variant directly. Each show call replaces dialog, listener and cancelable, which onClick reads
 * to decide whether to close the dialog before notifying the listener.
 */
package com.peldavia.news.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldavia.news.R;

public class ConfirmDialog implements View.OnClickListener {

    private Dialog dialog;
    private OnConfirmListener listener;
    /**
     * Mirrors the last cancelButtonVisible or canceled argument. When it is false, onClick leaves
     * the dialog open and only calls the listener.
     */
    private boolean cancelable = false;

    public void showWithResIds(Activity context, int messageResId, int okButtonResId,
            int cancelButtonResId, OnConfirmListener listener) {
        showWithMessage(context, context.getText(messageResId), okButtonResId, cancelButtonResId,
                listener);
    }

    public void showWithMessage(Activity context, CharSequence message, int okButtonResId,
            int cancelButtonResId, OnConfirmListener listener) {
        showWithButtonRes(context, null, message, okButtonResId, cancelButtonResId, true, listener);
    }

    public void showWithButtonRes(Activity context, CharSequence title, CharSequence message,
            int okButtonResId, int cancelButtonResId, Boolean cancelButtonVisible,
            OnConfirmListener listener) {
        CharSequence okButtonRes = context.getText(okButtonResId);
        CharSequence cancelButtonRes = context.getText(cancelButtonResId);
        showDialog(context, title, message, okButtonRes, cancelButtonRes, cancelButtonVisible, listener);
    }

    public void showDialog(Activity context, CharSequence title, CharSequence message,
            CharSequence okButtonRes, CharSequence cancelButtonRes, Boolean cancelButtonVisible,
            OnConfirmListener listener) {
        // Unboxing here means a null cancelButtonVisible throws a NullPointerException.
        this.cancelable = cancelButtonVisible;
        this.listener = listener;
        this.dialog = new Dialog(context, R.style.CustomDialog);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirm = mInflater.inflate(R.layout.confirm_dialog_view, null);
        TextView messageTextView = (TextView) confirm.findViewById(R.id.tv_message);
        messageTextView.setText(message);
        // The message aligns left only when the OK text equals the title_update_now string, for
        // example when showWithResIds is given that resource as okButtonResId.
        if (okButtonRes.equals(context.getText(R.string.title_update_now))) {
            messageTextView.setGravity(Gravity.LEFT);
        }
        TextView cancel = (TextView) confirm.findViewById(R.id.btn_cancel);
        // A hidden cancel button gets no listener, and the back key and outside touches are
        // disabled below, so the listener only ever hears onConfirm.
        if (cancelButtonVisible) {
            cancel.setOnClickListener(this);
            cancel.setText(cancelButtonRes);
        }
        else {
            cancel.setVisibility(View.GONE);
        }
        TextView ok = (TextView) confirm.findViewById(R.id.btn_ok);
        ok.setOnClickListener(this);
        ok.setText(okButtonRes);

        TextView tvTitle = (TextView) confirm.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        dialog.setContentView(confirm);

        // Setting the width to the display width with bottom gravity gives a full-width sheet at
        // the foot of the screen.
        Display display = context.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(cancelButtonVisible);
        dialog.setCanceledOnTouchOutside(cancelButtonVisible);
        dialog.show();
    }

    /**
     * Sets the cancelable field from canceled, so clicking OK closes this dialog only when
     * canceled is true.
     */
    public void showOkDialog(Activity context, CharSequence title, CharSequence message,
            int okButtonRes, boolean canceled, OnConfirmListener listener) {
        this.cancelable = canceled;
        this.listener = listener;
        // The ok_dialog_view layout is bound here with a message, a title and an OK view only, and
        // no cancel listener is set.
        this.dialog = new Dialog(context, R.style.CustomDialog);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirm = mInflater.inflate(R.layout.ok_dialog_view, null);
        TextView tvMessage = (TextView) confirm.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        TextView ok = (TextView) confirm.findViewById(R.id.btn_ok);
        ok.setOnClickListener(this);
        ok.setText(okButtonRes);

        TextView tvTitle = (TextView) confirm.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        dialog.setContentView(confirm);

        Display display = context.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(canceled);
        dialog.setCanceledOnTouchOutside(canceled);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // cancel() runs first, so the dialog closes before the listener is called. dialog is then
        // cleared, so a second tap on the same instance skips the cancel. Both buttons share this
        // path; the switch only chooses between onCancel and onConfirm.
        if (cancelable && dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (this.listener != null) {
                    listener.onCancel();
                }
                break;

            case R.id.btn_ok:
                if (this.listener != null) {
                    listener.onConfirm();
                }
                break;

            default:
                break;
        }
    }

    /**
     * onCancel comes only from btn_cancel and onConfirm only from btn_ok; a cancel by back key or
     * outside touch calls neither.
     */
    public interface OnConfirmListener {
        void onConfirm();
        void onCancel();
    }

}
