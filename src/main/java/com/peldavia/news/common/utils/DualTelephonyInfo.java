/*
 * Returns the subscriber ID of the current SIM only when its operator code equals the one asked
 * for, and null otherwise or when the permission check throws.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 按运营商读取卡槽的 IMSI
 */
public class DualTelephonyInfo {

    /**
     * 当前 SIM 的运营商等于 operatorID 时返回其 IMSI，否则（或无权限）返回 null
     */
    public static String getImsi(Context context, String operatorID) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // TextUtils.equals treats two nulls as equal, so a null operatorID matches only a null
            // operator code.
            if (tm != null && TextUtils.equals(operatorID, tm.getSimOperator())) {
                return tm.getSubscriberId();
            }
        } catch (SecurityException e) {
            // The exception is printed and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
