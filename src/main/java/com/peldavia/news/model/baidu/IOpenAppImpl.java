package com.peldavia.news.model.baidu;

/**
 * Callback told each time an app is opened.
 */
public interface IOpenAppImpl {
    void onAppOpened(Boolean aBoolean);
}
