/*
 * Serializable, read-only holder of a customer-service URL; CustomerServiceBean extends it
 * unchanged.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 客服链接
 */
public class CustomerDataLinkBean implements Serializable {

    private String customerUrl;

    public String getCustomerUrl() {
        return customerUrl;
    }
}
