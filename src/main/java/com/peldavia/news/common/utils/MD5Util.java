/*
 * Computes the MD5 digest of a string and renders it as 32 lowercase hex characters, with null
 * returned if hashing throws.
 */
package com.peldavia.news.common.utils;

import java.security.MessageDigest;

public class MD5Util {
    /**
     * 计算字符串的MD5摘要
     *
     * @param text 原始字符串
     * @return 十六进制形式的摘要，出错时返回null
     */
    public static final String md5Hex(String text) {

        // 十六进制下数字到字符的影射数组
        char[] hexDigits = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            // getBytes uses the platform default charset, so non-ASCII text hashes by that
            // charset. A null text throws and is caught, giving null.
            byte[] strTemp = text.getBytes();
            // 使用MD5创建MessageDigest对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            // Each of the 16 digest bytes becomes two characters, high nibble first. Example: byte
            // 0xA3 gives 'a' then '3'. The & 0xf drops the sign bits that >>> brings in for
            // negative bytes.
            char str[] = new char[j * 2];
            int k = 0;
            // 每个字节转成两个十六进制字符
            for (byte b : md) {
                // 取字节的高4位作为hexDigits的index
                str[k++] = hexDigits[b >>> 4 & 0xf];
                // 取字节的低4位，措施同上。
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String text) {
        // Alias of md5Hex.
        return md5Hex(text);
    }

    public static String encode(String text) {
        return null;
    }

    public String emptyString() {
        return "";
    }
}
