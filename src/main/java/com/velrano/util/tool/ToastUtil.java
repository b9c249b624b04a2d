/*
 * Static Toast helpers behind a global switch: while enabled is false, every method shows nothing.
 * Only showShort checks for a null Context and empty text; the other variants pass their arguments
 * straight to Toast.makeText. show and showToast both forward to showShort.
 */
package com.velrano.util.tool;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Public and read on every call, so setting it turns all toasts off or on at once.
     */
    public static boolean enabled = true;
    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    public static void showShort(Context context, CharSequence message) {
        if (enabled && context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortResId(Context context, int message) {
        if (enabled)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        if (enabled)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLongResId(Context context, int message) {
        if (enabled)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * duration is passed through unchanged; Toast expects LENGTH_SHORT or LENGTH_LONG here.
     */
    public static void showWithDuration(Context context, CharSequence message, int duration) {
        if (enabled)
            Toast.makeText(context, message, duration).show();
    }

    /**
     * This variant sits flush at the top edge, while showTopLong is offset 100 pixels down.
     */
    public static void showTopLongResId(Context context, int message) {
        if (enabled) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public static void showTopLong(Context context, String message) {
        if (enabled) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 100);
            toast.show();
        }
    }

    public static void showWithDurationResId(Context context, int message, int duration) {
        if (enabled)
            Toast.makeText(context, message, duration).show();
    }

    public static void showCenterShort(Context context, String message) {
        if (enabled) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // With CENTER_VERTICAL, a positive y offset moves the toast down, so it appears 100
            // pixels below the vertical centre.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
            toast.show();
        }
    }

    public static void show(Context context, CharSequence message) {
        showShort(context, message);
    }

    public static void showToast(Context context, CharSequence message) {
        showShort(context, message);
    }
}
