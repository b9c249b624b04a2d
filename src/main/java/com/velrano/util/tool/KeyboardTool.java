/*
 * Shows and hides the soft keyboard through InputMethodManager. showKeyboard focuses the EditText
 * and asks for the keyboard 200 ms later from a Timer thread. hideKeyboard hides it for the view
 * that holds focus in an Activity, and hideKeyboardOnFocusLoss installs a listener that hides it
 * once an EditText loses focus.
 */
package com.velrano.util.tool;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardTool {

    /**
     * Taken from the first Context passed to hideKeyboard and reused on every later call, whatever
     * Context those calls pass.
     */
    private static InputMethodManager inputMethodManager;

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param activity  用于获取输入法服务的上下文
     */
    public static void showKeyboard(final EditText mEditText, final Context activity) {
        // 请求获得焦点
        mEditText.requestFocus();
        // 调用系统输入法
        final Timer timer = new Timer();
        // The task runs once after 200 ms on the Timer's own thread, not the main thread;
        // cancelling the timer inside the task lets that thread end.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 200);


    }


    /**
     * 强制隐藏输入法键盘
     */
    public static void hideKeyboard(Context activity) {
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            boolean isOpen = inputMethodManager.isActive();                    // 隐藏软键盘
            if (isOpen) {
                //没有Focus对象会报错
                View currentFocus = ((Activity) activity).getCurrentFocus();
                if (currentFocus != null)
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces any focus listener already on the EditText, and hides using windowView's window
     * token rather than the EditText's.
     */
    public static void hideKeyboardOnFocusLoss(EditText editText, final Context context, final View windowView) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(windowView.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });
    }
}
