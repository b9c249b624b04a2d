package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 百度任务位置（BaiduBean.baiduPosition 的元素）
 */
public class BaiduPosition implements Serializable {
}
