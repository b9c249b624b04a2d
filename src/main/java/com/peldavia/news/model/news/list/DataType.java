/*
 * Gives each of the four list-data sources a rank from 0 to 3, read through getDataType so callers
 * can compare sources.
 */
package com.peldavia.news.model.news.list;

/**
 * 0-伪数据
 * 1-请求缓存数据
 * 2-请求预加载数据
 * 3-请求服务器数据
 */
public enum DataType {

    FAKE(0), CACHE(1), PRELOAD(2), SERVER(3);

    DataType(int type) {
        dataType = type;
    }

    public int getDataType() {
        return dataType;
    }

    int dataType;
}
