package com.peldavia.news.model.user.shop;

/**
 * The status is the raw resultStatus string, "9000" on success. It may be null.
 */
public interface OnAliPayListener {
    /**
     * 支付结果回调
     * @param status 支付状态
     */
    void onPayResult(String status);
}
