/*
 * Holds three fully qualified telephony manager class names as string constants, in the form that
 * a reflective Class.forName lookup takes.
 */
package com.peldavia.news.common.utils.dualsim.util;

public class Constants {

    public static final String TELEPHONY_MANAGER_CLASS_NAME = "android.telephony.TelephonyManager";
    public static final String MULTI_SIM_TELEPHONY_MANAGER_CLASS_NAME = "android.telephony.MultiSimTelephonyManager";
    public static final String MTK_TELEPHONY_MANAGER_EX_CLASS_NAME = "com.mediatek.telephony.TelephonyManagerEx";

}
