/*
 * Holds one SIM slot's IMSI, operator and state. isReady is true only when the state equals
 * TelephonyManager.SIM_STATE_READY.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimSlotInfo {//SIM卡信息
    private String imsi;
    private String operator;
    //SIM卡状态
    private int state = TelephonyManager.SIM_STATE_UNKNOWN;

    private String serial;

    public String getImsi() {
        return imsi;
    }

    /**
     * Replaces imsi with whatever DualTelephonyInfo.getImsi returns for this operator ID.
     */
    public void loadImsi(Context context, String operatorID) {
        imsi = DualTelephonyInfo.getImsi(context, operatorID);
    }

    public String getSerial() {
        return serial;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isReady() {
        return state == TelephonyManager.SIM_STATE_READY;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String opt) {
        this.operator = opt;
    }
}
