/*
 * Serializable, read-only coupon: a numeric id, the coupon value and spending threshold as display
 * strings, and enoughPay kept as a string rather than a boolean.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponCardBean implements Serializable {

    private int couponId;
    private String couponAmountStr;
    private String expendAmountStr;
    private String enoughPay;

    public int getCouponId() {
        return couponId;
    }

    public String getCouponAmountStr() {
        return couponAmountStr;
    }

    public String getExpendAmountStr() {
        return expendAmountStr;
    }

    public String getEnoughPay() {
        return enoughPay;
    }
}
