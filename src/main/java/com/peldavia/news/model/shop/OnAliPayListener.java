/*
 * Callback that receives the status string of a finished Alipay payment.
 */
package com.peldavia.news.model.shop;

public interface OnAliPayListener {

	/**
	 * 支付结果
	 */
	void onResult(String aliPayResult);
}
