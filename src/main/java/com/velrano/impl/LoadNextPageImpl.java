/*
 * Three no-argument callbacks for a load's start, success and error.
 */
package com.velrano.impl;

/**
 * 分页加载下一页
 */
public interface LoadNextPageImpl {

    void onLoadStart();

    void onLoadSuccess();

    void onLoadError();

}
