package com.peldavia.news.common.mvp.view;

/**
 * 定义前端View的统一接口，主要封装数据请求成功和失败的回调，同时也定义UI相关的业务接口
 */
public interface IView {

    /**成功返回数据
     * @param result
     */
    void onSuccess(Object result, String tag);

    /**请求失败
     * @param error_code
     * @param error
     */
    void onFailure2(int error_code, String error, String tag);
    /**
     * 请求结束时调用
     * @param error_code
     * @param tag
     */
    void onComplete(int error_code, String tag);

    /**
     *Presenter回调方法用于错误
     *
     * @param error_code
     * @param error
     */
    void onError2(int error_code, String error);

    /**
     * 显示和隐藏UI
     */
    void showLoading();
    /**
     * Paired with showLoading.
     */
    void hideLoading();

    /**
     * The untagged variant carries no data. The tagged one below carries the data and the request
     * tag.
     */
    void onSuccessMsg(int code, String msg);
    void onSuccessMsg(int code, String msg, Object object, String tag);
}
