package com.peldavia.news.model.news.listener;

/**
 * 标记接口
 */
public interface IResultAdmobBean {
}
