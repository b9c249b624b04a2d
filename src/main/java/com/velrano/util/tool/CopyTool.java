/*
 * Copies text to the clipboard by handing it straight to StringTool.copyToClipboard.
 */
package com.velrano.util.tool;

import android.content.Context;

/**
 * 复制文本到剪贴板
 */
public class CopyTool {

    public static void copyText(Context context, String text) {
        StringTool.copyToClipboard(context, text);
    }
}
