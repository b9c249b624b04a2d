/*
 * Parses an Alipay auth result map. It keeps resultStatus and the raw result string, splits result
 * on "&", and splits each pair at its first "=". It stores the values of result_code and
 * alipay_open_id, and the getters return what was found or null.
 */
package com.peldavia.news.model.login;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、result（key=value 以 & 分隔），从 result 中取 result_code、alipay_open_id
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets 是否去掉 result 中取出的值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map, or an empty or missing result, leaves the remaining fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int index = pair.indexOf("=");
            // Pairs without '=' are skipped; splitting at the first '=' keeps any later '=' inside
            // the value.
            if (index < 0) {
                continue;
            }
            String value = pair.substring(index + 1);
            // Quotes are stripped only when both ends have one and the value has at least two
            // characters: "\"200\"" becomes "200", while a lone "\"" is kept.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, index);
            // Other keys are ignored; if a key repeats, its last value wins.
            if (TextUtils.equals(key, "result_code")) {
                resultCode = value;
            } else if (TextUtils.equals(key, "alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
