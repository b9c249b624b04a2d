/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager. Every public
 * method ends in either the show path or the hide path. Both paths skip the call when no manager
 * is available.
 */
package com.velrano.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyBordUtil {

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInput(View view) {
        // The input method shows only for a focused view, so the view is first made focusable and
        // asked to take focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = getManager(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = getManager(editText.getContext());
        if (imm != null) {
            // Hiding goes through the window token, which is null until the view is attached, so
            // the view must be attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(EditText editText) {
        hideSoftInput(editText);
    }

    /**
     * 根据 show 弹出或隐藏软键盘
     */
    public static void toggleSoftInput(Context context, EditText editText, boolean show) {
        if (show) {
            showSoftInput(editText);
        } else {
            hideSoftInput(editText);
        }
    }
}
