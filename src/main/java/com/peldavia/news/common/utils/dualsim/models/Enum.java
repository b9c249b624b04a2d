/*
 * Wraps one nested enum whose six constants name kinds of SIM and device data.
 */
package com.peldavia.news.common.utils.dualsim.models;

public class Enum {
    public enum methodType {
        deviceID,
        serialNumberID,
        simState,
        operatorName,
        operatorDetail,
        subscriptionInfo;
    }

}
