package com.velrano.impl;

/**
 * 请求返回数据应答接口
 *
 * @param <T> 实体类
 */
public interface ResponseImpl<T> {

    void onSuccess(T model);

    /**
     * The failure path carries an int code and a message instead of a model.
     */
    void onError(int code, String errorMsg);
}
