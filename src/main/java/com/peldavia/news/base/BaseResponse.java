package com.peldavia.news.base;

/**
 * 回调式请求返回数据的基类
 */
public class BaseResponse {
}
