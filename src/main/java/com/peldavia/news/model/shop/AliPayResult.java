/*
 * Holds the three fields of an Alipay payment result map and prints itself as JSON through the
 * app's shared Gson instance.
 */
package com.peldavia.news.model.shop;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldavia.news.config.ConfigSingleton;

import java.util.Map;

public class AliPayResult {
	private String memo;
	private String result;
	private String resultStatus;

	/**
	 * A null map leaves all fields null; keys other than resultStatus, result and memo are
	 * ignored.
	 */
	public AliPayResult(Map<String, String> rawOutPay) {
		if (rawOutPay == null)
			return;

		for (String key : rawOutPay.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = rawOutPay.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = rawOutPay.get(key);
			} else if (TextUtils.equals(key, "memo")) {
				memo = rawOutPay.get(key);
			}
		}
	}

	@Override
	public String toString() {
		// Serializes this object's fields with the Gson instance kept by ConfigSingleton.
		Gson gson= ConfigSingleton.INSTANCE.getGson();
		return gson.toJson(this);
	}

	/**
	 * @return the resultStatus
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
}
