/*
 * Reads SIM and device identifiers from Android's TelephonyManager, either for the default
 * subscription or for two SIM slots at once. The single-SIM helpers call public TelephonyManager
 * getters directly and return the raw values or a formatted text report. Each of the three
 * dual-SIM readers fills a fresh PhoneDetails with paired first and second values. One uses
 * per-slot methods found by reflection on TelephonyManager, one uses per-slot manager instances
 * from a reflective getDefault(int), and one uses an MSimTelephonyManager service object. No state
 * is shared, and each dual-SIM reader catches any Exception and returns whatever fields it set
 * before the failure.
 */
package com.peldavia.news.common.utils.dualsim.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TelephoneUtil {

    /**
     * 国际移动用户识别码
     */
    public static String getImsi(Context context) {
        // getSubscriberId needs phone-state permission; without it the platform throws
        // SecurityException, which is not caught here, so callers must hold that permission.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The result is returned as is, including null when no subscriber ID is available; it is
        // not logged, as the system log is shared.
        String imsi = telephonyManager.getSubscriberId();
        return imsi;
    }
    /**
     * 获取IMEI信息
     */
    public static String getImei(Context context) {
        // The same permission rule as in getImsi applies to getDeviceId, and a SecurityException
        // reaches the caller unchanged.
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returned unchanged, null included, and not logged.
        String sImei= tm.getDeviceId();
        return sImei;
    }


    /**
     * 将手机信息统一打印出来
     */
    public static String getPhoneInfoReport(Context context) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // pattern gives zero-padded local time in 24-hour form.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String date_str = sDateFormat.format(date);

        StringBuilder out = new StringBuilder();
        out.append("_______ 手机信息  " + date_str + " ______________");

        TelephonyManager mTelephonyMgr;
        mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // The operator label depends only on the IMSI prefix: 46000 or 46002 picks the first
        // label, 46001 the second and 46003 the third, while any other prefix or a null IMSI
        // leaves operator null.
        String imsi = mTelephonyMgr.getSubscriberId();
        String operator = null;
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                operator = "中国移动";
            } else if (imsi.startsWith("46001")) {
                operator = "中国联通";
            } else if (imsi.startsWith("46003")) {
                operator = "中国电信";
            }
        }
        // A null operator is concatenated as the text "null", so the report header keeps the same
        // shape whether or not a prefix matched.
        out.append(operator+"  手机号：");
        out.append(mTelephonyMgr.getLine1Number()+" IMSI是："+imsi);
        // Each following line is a padded label plus the raw getter value; null results print as
        // "null", and NetworkType, PhoneType and SimState print as the platform's integer codes
        // rather than names.
        out.append("\nDeviceID(IMEI)       :" + mTelephonyMgr.getDeviceId());
        out.append("\nDeviceSoftwareVersion:" + mTelephonyMgr.getDeviceSoftwareVersion());
        // getLine1Number and getSubscriberId were already read above; each call here queries the
        // service again, so the values can differ if the SIM state changed in between.
        out.append("\ngetLine1Number       :" + mTelephonyMgr.getLine1Number());
        out.append("\nNetworkCountryIso    :" + mTelephonyMgr.getNetworkCountryIso());
        out.append("\nNetworkOperator      :" + mTelephonyMgr.getNetworkOperator());
        out.append("\nNetworkOperatorName  :" + mTelephonyMgr.getNetworkOperatorName());
        out.append("\nNetworkType          :" + mTelephonyMgr.getNetworkType());
        out.append("\nPhoneType            :" + mTelephonyMgr.getPhoneType());
        out.append("\nSimCountryIso        :" + mTelephonyMgr.getSimCountryIso());
        out.append("\nSimOperator          :" + mTelephonyMgr.getSimOperator());
        out.append("\nSimOperatorName      :" + mTelephonyMgr.getSimOperatorName());
        out.append("\nSimSerialNumber      :" + mTelephonyMgr.getSimSerialNumber());
        out.append("\ngetSimState          :" + mTelephonyMgr.getSimState());
        out.append("\nSubscriberId         :" + mTelephonyMgr.getSubscriberId());
        out.append("\nVoiceMailNumber      :" + mTelephonyMgr.getVoiceMailNumber());

        // The report holds every identifier, so it is only returned, never logged.
        return out.toString();
    }

   /**
    * 获取MTK手机双卡信息
    */
    public static PhoneDetails getMtkPhoneDetails(Context context){
        // Created before the try, so a failure at any step still returns this object with only the
        // fields set before that failure.
        PhoneDetails details = new PhoneDetails();
        try {

            int gemini_simid_first = 0;
            int gemini_simid_second = 0;
            // The slot ids come from the GEMINI_SIM_1 and GEMINI_SIM_2 fields of an internal
            // platform class, read with get(null) as static fields and unboxed by the Integer
            // cast; if the class or a field is absent, the catch returns an empty PhoneDetails.
            Class<?> c2 = Class.forName("com.android.internal.telephony.Phone");
            Field f2_first = c2.getField("GEMINI_SIM_1");
            f2_first.setAccessible(true);
            gemini_simid_first = (Integer) f2_first.get(null);

            Field f2_second = c2.getField("GEMINI_SIM_2");
            f2_second.setAccessible(true);
            gemini_simid_second = (Integer) f2_second.get(null);

            TelephonyManager telephony =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeclaredMethod finds only methods declared by TelephonyManager itself that take
            // one int slot parameter; every lookup below follows this pattern, and each found
            // method is invoked once per slot id.
            Method get_imsi_gemini =
                    TelephonyManager.class.getDeclaredMethod(
                            "getSubscriberIdGemini", new Class[]{int.class});
            // The order of setting matters on failure: the IMSIs are stored first, so if a later
            // lookup throws, they stay set and every field after the failing step stays unset.
            String imsi_1 = (String) get_imsi_gemini.invoke(telephony,gemini_simid_first);
            String imsi_2 = (String) get_imsi_gemini.invoke(telephony,gemini_simid_second);
            details.setFirstImsi(imsi_1);
            details.setSecondImsi(imsi_2);
            //imei
            Method get_device_id = TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", new Class[]{int.class});

            details.setFirstImei((String)get_device_id.invoke(telephony,gemini_simid_first));
            details.setSecondImei((String)get_device_id.invoke(telephony,gemini_simid_second));
            //SimID
            Method simId = TelephonyManager.class.getDeclaredMethod("getSimSerialNumberGemini", new Class[]{int.class});
            details.setFirstSimID((String)simId.invoke(telephony,gemini_simid_first));
            details.setSecondSimID((String)simId.invoke(telephony,gemini_simid_second));
            //CountryIso
            Method simCountryIso = TelephonyManager.class.getDeclaredMethod("getSimCountryIsoGemini", new Class[]{int.class});
            details.setFirstCountryIso((String)simCountryIso.invoke(telephony,gemini_simid_first));
            details.setSecondCountryIso((String)simCountryIso.invoke(telephony,gemini_simid_second));
            //OPERATOR
            Method simOperator = TelephonyManager.class.getDeclaredMethod("getSimOperatorGemini", new Class[]{int.class});
            details.setFirstSimOperator((String)simOperator.invoke(telephony,gemini_simid_first));
            details.setSecondSimOperator((String)simOperator.invoke(telephony,gemini_simid_second));
            //OPERATOR NAME
            Method simOperatorName = TelephonyManager.class.getDeclaredMethod("getSimOperatorNameGemini", new Class[]{int.class});
            details.setFirstSimOperatorName((String)simOperatorName.invoke(telephony,gemini_simid_first));
            details.setSecondSimOperatorName((String)simOperatorName.invoke(telephony, gemini_simid_second));

            //networkOwn
            Method networkOwn = TelephonyManager.class.getDeclaredMethod("getNetworkOperatorGemini", new Class[]{int.class});
            details.setFirstNetworkOwn((String)networkOwn.invoke(telephony,gemini_simid_first));
            details.setSecondNetworkOwn((String)networkOwn.invoke(telephony,gemini_simid_second));
            //networkOwnName
            Method networkOwnName = TelephonyManager.class.getDeclaredMethod("getNetworkOperatorNameGemini", new Class[]{int.class});
            details.setFirstNetworkOwnName((String)networkOwnName.invoke(telephony,gemini_simid_first));
            details.setSecondNetworkOwnName((String)networkOwnName.invoke(telephony,gemini_simid_second));
            //networkType
            Method networkType = TelephonyManager.class.getDeclaredMethod("getNetworkTypeGemini", new Class[]{int.class});
            // Method.invoke returns primitive results boxed, so the network type code arrives as
            // an Integer and is cast from Object.
            details.setFirstNetworkType((Integer)networkType.invoke(telephony,gemini_simid_first));
            details.setSecondNetworkType((Integer)networkType.invoke(telephony,gemini_simid_second));
            //number
            Method number = TelephonyManager.class.getDeclaredMethod("getLine1NumberGemini", new Class[]{int.class});
            details.setFirstNumber((String)number.invoke(telephony,gemini_simid_first));
            details.setSecondNumber((String)number.invoke(telephony,gemini_simid_second));

        } catch (Exception e) {
            // Any reflection error, including an InvocationTargetException that wraps an exception
            // thrown by the invoked method, ends the sequence here; it is printed and not
            // rethrown.
            e.printStackTrace();
        }
        return details;
    }



    /**
     * 通过 getDefault 获取MTK手机双卡信息
     */
    public static PhoneDetails getMtkDefaultPhoneDetails(Context context) {

        PhoneDetails details = new PhoneDetails();
        try {
            TelephonyManager telephony =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int gemini_simid_first = 0;
            int gemini_simid_second = 0;
            // This uses the same GEMINI slot-id lookup as getMtkPhoneDetails, and the ids must be
            // read before getDefault is called for each slot.
            Class<?> c2 = Class.forName("com.android.internal.telephony.Phone");
            Field f2_first = c2.getField("GEMINI_SIM_1");
            f2_first.setAccessible(true);
            gemini_simid_first = (Integer) f2_first.get(null);

            Field f2_second = c2.getField("GEMINI_SIM_2");
            f2_second.setAccessible(true);
            gemini_simid_second = (Integer) f2_second.get(null);

            // getMethod, unlike getDeclaredMethod, also finds inherited public methods; the cast
            // requires getDefault(int) to return a TelephonyManager, and after it only the
            // ordinary public getters are used.
            Method m1 = TelephonyManager.class.getMethod("getDefault", new Class[]{int.class});
            TelephonyManager tm_1 = (TelephonyManager) m1.invoke(telephony,gemini_simid_first);
            TelephonyManager tm_2 = (TelephonyManager) m1.invoke(telephony,gemini_simid_second);
            // If getDefault returns null for a slot, this first getter call throws
            // NullPointerException, which the catch absorbs, leaving details empty.
            details.setFirstImsi(tm_1.getSubscriberId());
            details.setSecondImsi(tm_2.getSubscriberId());
            details.setFirstImei(tm_1.getDeviceId());
            details.setSecondImei(tm_2.getDeviceId());
            details.setFirstSimID(tm_1.getSimSerialNumber());
            details.setSecondSimID(tm_2.getSimSerialNumber());
            details.setFirstCountryIso(tm_1.getSimCountryIso());
            details.setSecondCountryIso(tm_2.getSimCountryIso());
            details.setFirstSimOperator(tm_1.getSimOperator());
            details.setSecondSimOperator(tm_2.getSimOperator());
            details.setFirstSimOperatorName(tm_1.getSimOperatorName());
            details.setSecondSimOperatorName(tm_2.getSimOperatorName());
            details.setFirstNetworkOwn(tm_1.getNetworkOperator());
            details.setSecondNetworkOwn(tm_2.getNetworkOperator());
            details.setFirstNetworkOwnName(tm_1.getNetworkOperatorName());
            details.setSecondNetworkOwnName(tm_2.getNetworkOperatorName());
            // getNetworkType is called directly here and returns an int code, so no cast from a
            // boxed Integer is needed, unlike in the reflective readers.
            details.setFirstNetworkType(tm_1.getNetworkType());
            details.setSecondNetworkType(tm_2.getNetworkType());
            details.setFirstNumber(tm_1.getLine1Number());
            details.setSecondNumber(tm_2.getLine1Number());

        }catch (Exception e){
            // As in the other dual-SIM readers, the exception is printed and swallowed, and the
            // partly filled details are still returned.
            e.printStackTrace();
        }
        return details;

    }

    /**
     * 获取高通手机双卡信息
     */
    public static PhoneDetails getQualcommPhoneDetails(Context context){
        PhoneDetails details = new PhoneDetails();
        try {
            TelephonyManager telephony =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Class.forName throws ClassNotFoundException where this class does not exist, which
            // jumps to the catch and returns an empty PhoneDetails.
            Class<?> cMSimTM = Class.forName("android.telephony.MSimTelephonyManager");
            // The service is fetched by the name phone_msim and kept as Object, because its type
            // is known only through cMSimTM; if it is null and the methods are instance methods,
            // the first invoke throws NullPointerException and the catch returns an empty result.
            Object miPhone = context.getSystemService("phone_msim");

            //IMSI 手机信息
            Method mSubscrId = cMSimTM.getMethod("getSubscriberId", new Class[]{int.class});
            // Here the slots are the literal indexes 0 and 1, not ids read from a platform class
            // as in the MTK readers.
            String imsi_1 = (String) mSubscrId.invoke(miPhone,0);
            String imsi_2 = (String) mSubscrId.invoke(miPhone, 1);
            details.setFirstImsi(imsi_1);
            details.setSecondImsi(imsi_2);
            //IMEI
            Method mDeviceId = cMSimTM.getMethod("getDeviceId", new Class[]{int.class});
            details.setFirstImei((String)mDeviceId.invoke(miPhone,0));
            details.setSecondImei((String)mDeviceId.invoke(miPhone,1));
            //SimID
            Method mSimId = cMSimTM.getMethod("getSimSerialNumber", new Class[]{int.class});
            details.setFirstSimID((String)mSimId.invoke(miPhone,0));
            details.setSecondSimID((String)mSimId.invoke(miPhone,1));
            //CountryIso
            Method msimCountryIso = cMSimTM.getMethod("getSimCountryIso", new Class[]{int.class});
            details.setFirstCountryIso((String)msimCountryIso.invoke(miPhone,0));
            details.setSecondCountryIso((String)msimCountryIso.invoke(miPhone,1));
            //OPERATOR
            Method msimOperator = cMSimTM.getMethod("getSimOperator", new Class[]{int.class});
            details.setFirstSimOperator((String)msimOperator.invoke(miPhone,0));
            details.setSecondSimOperator((String)msimOperator.invoke(miPhone,1));
            //OPERATOR NAME
            Method msimOperatorName = cMSimTM.getMethod("getSimOperatorName", new Class[]{int.class});
            details.setFirstSimOperatorName((String)msimOperatorName.invoke(miPhone,0));
            details.setSecondSimOperatorName((String)msimOperatorName.invoke(miPhone, 1));
            //networkOwn
            Method networkOwn = cMSimTM.getMethod("getNetworkOperator", new Class[]{int.class});
            details.setFirstNetworkOwn((String)networkOwn.invoke(miPhone,0));
            details.setSecondNetworkOwn((String)networkOwn.invoke(miPhone,1));
            //networkOwnName
            Method networkOwnName = cMSimTM.getMethod("getNetworkOperatorName", new Class[]{int.class});
            details.setFirstNetworkOwnName((String)networkOwnName.invoke(miPhone,0));
            details.setSecondNetworkOwnName((String)networkOwnName.invoke(miPhone,1));
            //networkType
            Method networkType = cMSimTM.getMethod("getNetworkType", new Class[]{int.class});
            // The Integer cast takes the boxed int code that invoke returns for the network type.
            details.setFirstNetworkType((Integer)networkType.invoke(miPhone,0));
            details.setSecondNetworkType((Integer)networkType.invoke(miPhone,1));
            //number
            Method number = cMSimTM.getMethod("getLine1Number", new Class[]{int.class});
            details.setFirstNumber((String)number.invoke(miPhone,0));
            details.setSecondNumber((String)number.invoke(miPhone,1));

        }catch (Exception e){
            // Any failure in the lookups or calls is printed and swallowed, so the fields set
            // before it are kept in the returned details.
            e.printStackTrace();
        }
        return details;
    }
}
