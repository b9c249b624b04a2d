/*
 * Probes the device's TelephonyManager by reflection to find per-SIM telephony objects, then fills
 * two SimSlotInfo records with SIM state, SIM serial and IMEI. detect first tries a getter for a
 * second manager, then slot-indexed getters, and falls back to the default manager for both slots.
 * It then walks lists of candidate state, serial and IMEI method names, stopping at the first name
 * that yields data. The result is kept in a static instance that getInstance reuses until reset
 * clears it. Every reflective call goes through invokeTelephony, which retries with a long
 * argument when the int form fails.
 */
package com.peldavia.news.common.utils.dualsim;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DualTelephonyInfo {
    /**
     * These are the telephony objects for slot one and slot two. Both refer to the default manager
     * when no per-slot object was found.
     */
    private Object primaryTelephony;
    private Object secondaryTelephony;
    private SimSlotInfo slotOne = new SimSlotInfo();
    private SimSlotInfo slotTwo = new SimSlotInfo();

    /**
     * When true, the probes call no-argument methods on each per-slot object. When false, they
     * call slot-indexed methods with 0 and 1 on the shared manager.
     */
    private boolean dualSimDetected = false;

    /**
     * Each field records the candidate method that produced data for its probe, or "None" until
     * one succeeds. Only the serial name is exposed, through getSerialSource.
     */
    private String tmMethodName = "None";
    private String serialMethodName = "None";
    private String imeiMethodName = "None";
    private String simStateMethodName = "None";

    /**
     * This is overwritten on every detect and is used by the single-SIM fallbacks at the end of
     * detect.
     */
    private static TelephonyManager telephonyManager;
    private static DualTelephonyInfo instance = null;

    /**
     * Candidate names in each array are tried in order, and the first one that gives a usable
     * result wins.
     */
    private static String[] tmMethodNames = {
            "getTmBySlot",
            "getDefault"
    };


    private static String[] serialMethodNames = {
            "getSimSerialNumber",
            "getSimSerialNumberGemini"
    };

    private static String[] imeiMethodNames = {
            "getImei",
            "getImeiGemini",
            "getImeiInCDMAGSMPhone",
            "getDeviceId"
    };

    private static String[] simStateMethodNames = {
            "getSimStateDs",
            "getSimState",
            "getSimStateGemini"
    };

    private DualTelephonyInfo() {
    }

    public boolean hasSimInfo() {
        // The result is true when both slots report a positive SIM state or when slot two has a
        // non-empty serial. For example, state 5 in slot one, state 0 in slot two and a serial
        // only in slot one gives false.
        if ((slotOne.getSimState() > 0 && slotTwo.getSimState() > 0)
                || (!TextUtils.isEmpty(slotOne.getSerialNumber()) && !TextUtils.isEmpty(slotTwo.getSerialNumber()))
                || (!TextUtils.isEmpty(slotTwo.getSerialNumber()))) {
            return true;
        } else {
            return false;
        }
    }

    public static DualTelephonyInfo detect(Context context) {
        telephonyManager = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));
        // A fresh instance always replaces the cached one, so calling detect again discards
        // earlier results.
        instance = new DualTelephonyInfo();

        try {
            // A slot of -1 calls a no-argument method. The first attempt looks for a dedicated
            // getter for the second manager.
            instance.secondaryTelephony = invokeTelephony(telephonyManager,
                    "get2ndTm", -1);
            if (instance.secondaryTelephony != null) {
                instance.tmMethodName = "get2ndTm";
            }
        } catch (DualTelephonyInfoException e2) {
            e2.printStackTrace();
        }

        if (instance.secondaryTelephony != null) {
            try {
                // Once a second manager is found, getDefault supplies the first. If that call
                // throws, dualSimDetected stays false and the slot-indexed search below runs.
                instance.primaryTelephony = invokeTelephony(telephonyManager,
                        "getDefault", -1);
                instance.dualSimDetected = true;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

        if(!instance.dualSimDetected) {
            // Each slot-indexed getter is called with 0 and with 1, and the first name that
            // returns two non-null objects is kept.
            for (String tmMethodName : tmMethodNames) {
                try {
                    instance.primaryTelephony = invokeTelephony(telephonyManager,
                            tmMethodName, 0);
                    instance.secondaryTelephony = invokeTelephony(telephonyManager,
                            tmMethodName, 1);

                    if (instance.primaryTelephony != null && instance.secondaryTelephony != null) {
                        instance.tmMethodName = tmMethodName;
                        instance.dualSimDetected = true;
                        break;
                    }

                } catch (DualTelephonyInfoException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // 无法取得分卡的 TelephonyManager 时退回默认实例
        if (instance.primaryTelephony == null || instance.secondaryTelephony == null) {

            // With both slots sharing one manager, the probes below pass the slot indices 0 and 1
            // instead of -1.
            instance.primaryTelephony = telephonyManager;
            instance.secondaryTelephony = telephonyManager;
            instance.dualSimDetected = false;
        }

        // For SIM state, the first candidate that gives either slot a positive value wins. A null
        // result counts as 0 through toSlotValue.
        for (String simStateMethodName : simStateMethodNames) {
            try {
                Object simState1 = invokeTelephony(instance.primaryTelephony,
                        simStateMethodName,
                        instance.dualSimDetected ? -1 : 0);

                Object simState2 = invokeTelephony(instance.secondaryTelephony,
                        simStateMethodName,
                        instance.dualSimDetected ? -1 : 1);

                instance.slotOne.setSimState(toSlotValue(simState1));
                instance.slotTwo.setSimState(toSlotValue(simState2));

                if (instance.slotOne.getSimState() > 0 || instance.slotTwo.getSimState() > 0) {
                    instance.simStateMethodName = simStateMethodName;
                    break;
                }

            } catch (DualTelephonyInfoException e) {
                e.printStackTrace();
            }
        }

        // A non-empty serial also marks its slot as READY. The loop stops at the first method that
        // gives either slot a serial.
        for (String serialMethodName : serialMethodNames) {

            try {
                Object serial1 = invokeTelephony(instance.primaryTelephony,
                        serialMethodName,
                        instance.dualSimDetected ? -1 : 0);

                Object serial2 = invokeTelephony(instance.secondaryTelephony,
                        serialMethodName,
                        instance.dualSimDetected ? -1 : 1);

                if (serial1 != null && !TextUtils.isEmpty(serial1.toString())) {
                    instance.slotOne.setSerialNumber(context,serial1.toString());
                    instance.slotOne.setSimState(TelephonyManager.SIM_STATE_READY);
                }

                if (serial2 != null && !TextUtils.isEmpty(serial2.toString())) {
                    // Slot two's serial is kept only if it differs from slot one's, so one card
                    // reported for both indices is stored once.
                    if (!(serial1 != null && serial1.toString().equals(serial2.toString()))) {
                        instance.slotTwo.setSerialNumber(context,serial2.toString());
                        instance.slotTwo.setSimState(TelephonyManager.SIM_STATE_READY);
                    }

                }

                if (!TextUtils.isEmpty(instance.slotOne.getSerialNumber())
                        || !TextUtils.isEmpty(instance.slotTwo.getSerialNumber())) {
                    instance.serialMethodName = serialMethodName;
                    break;
                }
            } catch (DualTelephonyInfoException e) {
                e.printStackTrace();
            }
        }

        // IMEI is probed the same way. A slot whose state is still UNKNOWN (0) becomes ABSENT if
        // it has no serial and READY if it has one. Slot two's IMEI is dropped when it equals slot
        // one's.
        for (String imeiMethodName : imeiMethodNames) {

            try {
                Object imei1 = invokeTelephony(instance.primaryTelephony,
                        imeiMethodName,
                        instance.dualSimDetected ? -1 : 0);

                Object imei2 = invokeTelephony(instance.secondaryTelephony,
                        imeiMethodName,
                        instance.dualSimDetected ? -1 : 1);

                if (imei1 != null && !TextUtils.isEmpty(imei1.toString())) {
                    instance.slotOne.setImei(imei1.toString());

                    if ((instance.slotOne.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN)) {
                        if ((TextUtils.isEmpty(instance.slotOne.getSerialNumber()))) {
                            instance.slotOne.setSimState(TelephonyManager.SIM_STATE_ABSENT);
                        } else {
                            instance.slotOne.setSimState(TelephonyManager.SIM_STATE_READY);
                        }
                    }
                }

                if (imei2 != null && !TextUtils.isEmpty(imei2.toString())) {
                    if (!(imei1 != null && imei1.toString().equals(imei2.toString()))) {
                        instance.slotTwo.setImei(imei2.toString());

                        if ((instance.slotTwo.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN)) {
                            if ((TextUtils.isEmpty(instance.slotTwo.getSerialNumber()))) {
                                instance.slotTwo.setSimState(TelephonyManager.SIM_STATE_ABSENT);
                            } else {
                                instance.slotTwo.setSimState(TelephonyManager.SIM_STATE_READY);
                            }
                        }
                    }

                }

                if (!TextUtils.isEmpty(instance.slotOne.getImei())
                        || !TextUtils.isEmpty(instance.slotTwo.getImei())) {
                    instance.imeiMethodName = imeiMethodName;
                    break;
                }
            } catch (DualTelephonyInfoException e) {
                e.printStackTrace();
            }
        }

        // If no candidate gave a serial, the default manager's getSimSerialNumber fills slot two
        // when slot two is READY, and slot one otherwise.
        if (TextUtils.isEmpty(instance.slotOne.getSerialNumber()) && TextUtils.isEmpty(instance.slotTwo.getSerialNumber())) {
            instance.serialMethodName = "Single-getSimSerialNumber";

            if (instance.slotTwo.getSimState() == TelephonyManager.SIM_STATE_READY) {
                instance.slotTwo.setSerialNumber(context,telephonyManager.getSimSerialNumber());
            } else {
                instance.slotOne.setSerialNumber(context,telephonyManager.getSimSerialNumber());
            }
        }

        // The IMEI fallback follows the same rule, using getDeviceId on the default manager.
        if (TextUtils.isEmpty(instance.slotOne.getImei()) && TextUtils.isEmpty(instance.slotTwo.getImei())) {
            instance.imeiMethodName = "Single-getDeviceId";

            if (instance.slotTwo.getSimState() == TelephonyManager.SIM_STATE_READY) {
                instance.slotTwo.setImei(telephonyManager.getDeviceId());
            } else {
                instance.slotOne.setImei(telephonyManager.getDeviceId());
            }
        }

        return instance;
    }

    /**
     * Returns the cached result and runs detect only on the first call or after reset.
     */
    public static DualTelephonyInfo getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            return detect(context);
        }
    }

    public static void reset() {
        instance = null;
    }


    // 先按 int 参数调用，失败再按 long 参数调用
    private static Object invokeTelephony(Object telephonyObj, String method, Integer slot)
            throws DualTelephonyInfoException {
        Object result = null;
        try {
            result = invokeTelephonyWithType(telephonyObj, method, slot, int.class);
        } catch (Exception e) {
            try {
                result = invokeTelephonyWithType(telephonyObj, method, slot, long.class);
            } catch (Exception e1) {
                throw new DualTelephonyInfoException(method);
            }
        }

        return result;
    }

    // slot 小于 0 时调用无参方法
    private static Object invokeTelephonyWithType(Object telephonyObj, String method, Integer slot, Class type)
            throws DualTelephonyInfoException {
        // The method is looked up with getMethod on the object's runtime class, so only public
        // methods, including inherited ones, are found. With slot -1 both arrays stay null, and
        // getMethod and invoke then treat the call as taking no arguments.
        try {
            Class<?> telephonyService = Class
                    .forName(telephonyObj.getClass().getName());
            Class[] parameter = null;
            Object[] parameterValues = null;
            if (slot >= 0) {
                parameter = new Class[1];
                parameter[0] = type;
                parameterValues = new Object[1];
                if (type.equals(int.class)) {
                    parameterValues[0] = slot;
                } else {
                    parameterValues[0] = (long) slot;
                }
            }

            Method getSimID = telephonyService.getMethod(method, parameter);

            Object object = getSimID.invoke(telephonyObj, parameterValues);

            return object;
        } catch (Exception e) {
            throw new DualTelephonyInfoException(method);
        }
    }

    /**
     * Collects the non-empty serials with slot one first, giving zero, one or two entries.
     */
    public List<String> getSerialNumbers(Context context) {
        List<String> serialNumbers = new ArrayList<>();
        if (getSlotOne() != null) {
            if (!TextUtils.isEmpty(getSlotOne().getSerialNumber())) {
                serialNumbers.add(getSlotOne().getSerialNumber());
            }
        }

        if (getSlotTwo() != null) {
            if (!TextUtils.isEmpty(getSlotTwo().getSerialNumber())) {
                serialNumbers.add(getSlotTwo().getSerialNumber());
            }
        }

        return serialNumbers;
    }

    /**
     * Null maps to 0. Otherwise the value's text is parsed as a decimal int, so an Integer 5 gives
     * 5.
     */
    private static int toSlotValue(Object objectValue) {
        return objectValue == null ? 0 : Integer.parseInt(objectValue.toString());
    }

    /**
     * Checked exception that signals a failed reflective lookup or call. The probe loops in detect
     * catch it and move on to the next candidate.
     */
    private static class DualTelephonyInfoException extends Exception {
        private static final long serialVersionUID = -996812356902545308L;

        public DualTelephonyInfoException(String detailMessage) {
            super(detailMessage);
        }

    }

    public SimSlotInfo getSlotOne() {
        return slotOne;
    }

    public SimSlotInfo getSlotTwo() {
        return slotTwo;
    }

    /**
     * Gives the name of the method that produced the serials, or "Single-getSimSerialNumber" when
     * the fallback was used.
     */
    public String getSerialSource() {
        return serialMethodName;
    }

}
