package com.peldavia.news.bean;

import java.io.Serializable;

/**
 * 屏蔽原因（同 ReasonListBean）
 */
public class ReasonBean extends ReasonListBean {
}
