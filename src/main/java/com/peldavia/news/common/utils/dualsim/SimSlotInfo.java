/*
 * Mutable holder for one SIM slot's IMEI, serial number and state, which DualTelephonyInfo fills
 * in during detection.
 */
package com.peldavia.news.common.utils.dualsim;

import android.content.Context;

public class SimSlotInfo {

    private String imei;
    private String providerName;
    private String serialNumber;
    /**
     * Starts at 0, the value of TelephonyManager.SIM_STATE_UNKNOWN.
     */
    private int simState = 0;

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * The context argument is not stored; only the serial is kept.
     */
    public void setSerialNumber(Context context,String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getProviderName() {
        return providerName;
    }

    public int getSimState() {
        return simState;
    }

    public void setSimState(int simState) {
        this.simState = simState;
    }

    public boolean isSimReady(){
        // 5 is TelephonyManager.SIM_STATE_READY, the value detect writes when it finds a serial.
        return this.simState == 5;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String toString() {
        return "SimSlotInfo{" +
                "imei='" + imei + '\'' +
                ", providerName='" + providerName + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", simState=" + simState +
                '}';
    }
}
