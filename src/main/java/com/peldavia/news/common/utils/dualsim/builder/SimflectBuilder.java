/*
 * Picks how to read dual-SIM details by probing which telephony classes exist at runtime, fetches
 * a PhoneDetails through TelephoneUtil and passes it straight to the callback on the calling
 * thread.
 */
package com.peldavia.news.common.utils.dualsim.builder;

import android.content.Context;

import com.peldavia.news.common.utils.dualsim.SimManager;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;
import com.peldavia.news.common.utils.dualsim.util.Constants;
import com.peldavia.news.common.utils.dualsim.util.TelephoneUtil;

/**
 * 按机型（MTK / 高通 / 其它）通过反射读取双卡信息，读完回调
 */
public class SimflectBuilder {

    private static boolean hasClass(String className) {
        try {
            // Only ClassNotFoundException is caught; a found class is loaded and initialized as a
            // side effect.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void build(Context context, SimManager.setOnPhoneDetailsFetched callBack) {
        PhoneDetails details;
        // The MTK class is checked first, so a device having both classes takes the MTK path; with
        // neither, the MTK default reader is used.
        if (hasClass(Constants.MTK_TELEPHONY_MANAGER_EX_CLASS_NAME)) {
            details = TelephoneUtil.getMtkPhoneDetails(context);
        } else if (hasClass("android.telephony.MSimTelephonyManager")) {
            details = TelephoneUtil.getQualcommPhoneDetails(context);
        } else {
            details = TelephoneUtil.getMtkDefaultPhoneDetails(context);
        }
        // A null callback means the details are read and then discarded.
        if (callBack != null) {
            callBack.onPhoneDetailsFetched(details);
        }
    }
}
