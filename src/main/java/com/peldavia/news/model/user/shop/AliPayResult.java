/*
 * Wraps the map returned by an Alipay payment call by copying its "resultStatus", "result" and
 * "memo" entries into fields. Keys other than these three are ignored, and a missing key leaves
 * its field null.
 */
package com.peldavia.news.model.user.shop;

import android.text.TextUtils;

import com.peldavia.news.config.ConfigSingleton;

import java.util.Map;

/**
 * 支付宝支付结果包装类
 * resultStatus 为结果码，9000 表示支付成功，其它值表示支付未成功
 */
public class AliPayResult {
    /**
     * 支付结果数据
     */
    private String result;

    /**
     * 结果码，具体见上方注释
     */
    private String resultStatus;

    /**
     * 结果描述
     */
    private String memo;

    /**
     * A null map returns at once and leaves all three fields null, so callers must expect
     * getResultStatus() to return null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Serializes the three fields to JSON through the shared Gson instance.
        return ConfigSingleton.INSTANCE.getGson().toJson(this);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
