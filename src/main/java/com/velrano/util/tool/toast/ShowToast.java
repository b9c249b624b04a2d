/*
 * Shows message as a short toast through ToastUtil.showShort, which takes the context first, so
 * the arguments are swapped.
 */
package com.velrano.util.tool.toast;

import android.content.Context;

import com.velrano.util.tool.ToastUtil;

/**
 * 短提示
 */
public class ShowToast {

    public static void show(String message, Context context) {
        ToastUtil.showShort(context, message);
    }
}
