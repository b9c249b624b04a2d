/*
 * Static string helpers: taking the value after the last equals sign, clipboard copy and read with
 * a pre-API-11 path, joining and splitting, removing whitespace, resource lookups and locale-aware
 * number formatting. The split helpers treat their separator as a regular expression.
 */
package com.velrano.util.tool;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.velrano.util.LogUtils;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

/**
 * stringutlis
 */
public class StringTool {

    /**
     * Returns everything after the last '=', so "a?x=1&y=2" gives "2". No '=', a trailing '=', or
     * null or empty input gives "".
     */
    public static String getAfterLastEquals(String url) {

        String target = "";
        if (url == null || url.length() <= 0) {
            return target;
        }
        int index = url.lastIndexOf("=");

        if (index != -1) {
            target = url.substring(index + 1, url.length());
        }
        return target;
    }

    /**
     * On API 11 and above, this returns true only when the clipboard reports a primary clip after
     * it is set. Null or empty text returns false without touching the clipboard, and any
     * exception is printed and gives false.
     */
    @SuppressLint("NewApi")
    public static boolean copyToClipboard(Context context, String text) {
        try {
            if (text == null || text.length() <= 0) {
                return false;
            } else if (Build.VERSION.SDK_INT < 11) {
                android.text.ClipboardManager clip = (android.text.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(text); // 复制
                return true;
            } else {
                android.content.ClipboardManager clip = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(null, text);
                clip.setPrimaryClip(data);
                if (clip.hasPrimaryClip()) {
                    clip.getPrimaryClip().getItemAt(0).getText();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the clipboard text trimmed. Any exception, including one caused by the clipboard
     * returning no text, is printed and yields null.
     */
    @SuppressLint("NewApi")
    public static String getClipboardText(Context context) {


        try {
            if (Build.VERSION.SDK_INT >= 11) {
                android.content.ClipboardManager cmb = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                String target = cmb.getText().toString().trim();
                return target;
            } else {
                ClipboardManager cmb = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                String target = cmb.getText().toString().trim();
                return target;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends each element's toString and the separator, then cuts the final character, which is
     * the trailing separator: [a, b] with ',' gives "a,b". An empty list gives "", and a null
     * element appears as "null".
     */
    public static String joinWithSeparator(List data, char separator) {
        if (data == null) return null;
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            s.append(data.get(i)).append(separator);
        }
        if (s.length() == 0) return "";
        return s.toString().substring(0, s.toString().length() - 1);
    }

    public static boolean isNotEmpty(String txt) {
        return !TextUtils.isEmpty(txt);
    }


    /**
     * Removes all whitespace, not only at the ends: " a b\tc " gives "abc". Null or empty input
     * comes back unchanged.
     */
    public static String removeWhitespace(String txt) {
        return !TextUtils.isEmpty(txt) ? txt.trim().replaceAll("\\s+", "") : txt;
    }


    /**
     * Uses the first occurrence of each marker: ("x[ab]y", "[", "]") gives "ab". If start is
     * absent, the whole string comes back. The end marker is searched from the beginning, so it
     * must occur at or after the end of start or substring throws.
     */
    public static String substringBetween(String original, String start, String end) {
        int s = original.indexOf(start);
        int e = original.indexOf(end);

        if (s >= 0) {
            return original.substring(s + start.length(), e);
        } else {
            return original;
        }
    }

    /**
     * Fills the resource's format string with argString, using the literal "null" when argString
     * is null or empty.
     */
    public static String getFormattedString(Context context, int stringId, String argString) {
        return String.format(context.getResources().getString(stringId), TextUtils.isEmpty(argString) ? "null" : argString);
    }

    public static String getStringResource(Context ctx, int stringId) {
        return ctx.getResources().getString(stringId);
    }

    public static String getString(Context ctx, int stringId) {
        return getStringResource(ctx, stringId);
    }

    /**
     * 设备的 ANDROID_ID
     */
    public static String getAid(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    //split with split char ,return arr
    public static String[] splitToArray(String source, String splitChar) {
        // splitChar is a regular expression, so "." or "|" must be escaped. String.split also
        // drops trailing empty strings, so "a,b,," gives [a, b].
        if (TextUtils.isEmpty(source)) return null;
        return source.split(splitChar);
    }

    //split with split char ,return list
    public static List<String> splitToList(String source, String splitChar) {
        if (TextUtils.isEmpty(source)) return null;
        // Arrays.asList gives a fixed-size list, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(source.split(splitChar));
    }

    /**
     * Groups digits by the default locale, for example 1234567 becomes "1,234,567" in an English
     * locale.
     */
    public static String formatNumber(int number) {
        return NumberFormat.getNumberInstance().format(number);
    }

    /**
     * Gives the same result as splitToList and also logs the first element and the list.
     */
    public static List<String> splitImageUrls(String imageUrl, String splitChar) {
        if (TextUtils.isEmpty(imageUrl)) return null;
        String[] url = splitToArray(imageUrl, splitChar);
        if (url != null && url.length > 0) LogUtils.e("imageview=url=" + url[0]);
        if (url != null) {
            List<String> split = Arrays.asList(url);
            LogUtils.e("imageview=list=" + split.toString());
            return split;
        }

        return null;
    }

    /**
     * The literal "\\n" is a backslash followed by n, so only that two-character sequence is
     * replaced; real newline characters are left alone.
     */
    public static String replaceNewlinesWithBr(String content) {
        if (TextUtils.isEmpty(content)) return null;
        content = content.replace("\\n", "<br/>");
        return content;
    }
}
