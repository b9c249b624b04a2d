/*
 * Serializable, read-only wrapper around a list of CouponCardBean entries.
 */
package com.peldavia.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponBean implements Serializable {

    private List<CouponCardBean> couponPriceListBeanList;

    public List<CouponCardBean> getCouponPriceListBeanList() {
        return couponPriceListBeanList;
    }
}
