package com.velrano.util;

import com.peldavia.news.common.utils.RepeatedClickUtils;

/**
 * 防重复点击：isFastClick() 由 RepeatedClickUtils 提供
 */
public class ViewUIUtil extends RepeatedClickUtils {
}
