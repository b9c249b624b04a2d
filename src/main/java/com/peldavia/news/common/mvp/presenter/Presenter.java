package com.peldavia.news.common.mvp.presenter;

/**
 * MVP管理接口，主要负责MVP的关联挂载和取消
 */
public interface Presenter<T> {
    /**
     * 绑定View
     * @param view
     */
    void attachView(T view);

    /**
     * 取消绑定View
     */
    void detachView();
}
