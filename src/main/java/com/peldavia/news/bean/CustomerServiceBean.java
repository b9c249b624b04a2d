package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 客服链接（同 CustomerDataLinkBean）
 */
public class CustomerServiceBean extends CustomerDataLinkBean {
}
