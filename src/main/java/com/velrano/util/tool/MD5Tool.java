package com.velrano.util.tool;

import com.peldavia.news.common.utils.MD5Util;

/**
 * MD5 工具：md5(String) 由 MD5Util 提供（小写十六进制摘要）
 */
public class MD5Tool extends MD5Util {
}
