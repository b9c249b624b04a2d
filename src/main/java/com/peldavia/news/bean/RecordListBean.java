package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 订阅记录（SubscriptionBean.recordList 的元素）
 */
public class RecordListBean implements Serializable {
}
