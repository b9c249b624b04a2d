/*
 * Exposes two requests on the shared HTTP service. Each wraps its params with
 * JSONNetData.buildRequestData and sends them through BaseProtocol.request under its own reqType,
 * so one callback can tell the replies apart.
 */
package com.peldavia.news.base;

import com.peldavia.news.common.http.JSONNetData;

import java.util.Map;

/**
 * IHttpService 的回调式请求
 */
public class CommonProtocol extends BaseProtocol {

    /**
     * These codes are echoed back to the callback as reqType.
     */
    public static final int REQ_CUSTOMER_URL = 1111;
    public static final int REQ_LOGIN_BY_PHONE = 1112;

    /**
     * 客服链接
     */
    public void customerUrl(OnHttpCallback callback, Map<String, Object> params) {
        request(REQ_CUSTOMER_URL, RetrofitManager.getHttpService().customerUrl(JSONNetData.buildRequestData(params)), callback);
    }

    /**
     * 手机登录
     */
    public void loginByPhone2(OnHttpCallback callback, Map<String, Object> params) {
        request(REQ_LOGIN_BY_PHONE, RetrofitManager.getHttpService().loginByPhone2(JSONNetData.buildRequestData(params)), callback);
    }
}
