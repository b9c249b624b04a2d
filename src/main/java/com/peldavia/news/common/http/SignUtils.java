/*
 * Signs request parameters: sign sorts them by key, joins them as key=value pairs, appends the
 * secret key and returns the MD5 of that string, and toBytes encodes a string in a named or
 * default charset.
 */
package com.peldavia.news.common.http;

import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.MD5Tool;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * description:请求参数签名工具类
 */

public class SignUtils {

    /**
     * 签名算法<br/>
     * 将所有传入参数按照字段名排序，按照"key=value&key=value"的格式拼接字符串
     * 在最后加入secretKey，再进行MD5加密
     */
    public static String sign(Map<String, Object> params, String secretKey,
                       String charset) {
        String sign = "";
        try {
            // The TreeMap orders keys in natural String order, so the signature does not depend on
            // the caller's map order; a null key makes this constructor throw, and the catch
            // rewraps it.
            TreeMap<String, Object> treeMap = new TreeMap<>(params);
            LogUtils.e("treeMap = "+treeMap.toString());
            // Values are read back through this JSONObject, so each becomes text as JSONObject
            // renders it.
            JSONObject json = new JSONObject(treeMap);
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, Object> kv : treeMap.entrySet())
            {
                String key = kv.getKey();
                Object v = kv.getValue();
                // 基本类型和字符串直接取字符串值，其他类型按JSON对象输出
                String value = null;
                if (v instanceof Integer || v instanceof Short
                        || v instanceof Long || v instanceof Boolean
                        || v instanceof Float || v instanceof Double
                        || v instanceof Character || v instanceof String)
                {
                    value = json.getString(key);
                }
                else
                {
                    // Any other value must be readable as a JSONObject, such as a nested Map, or
                    // getJSONObject throws and signing fails.
                    value = json.getJSONObject(key).toString();
                }
                sb.append(key);
                sb.append("=");
                sb.append(value);
                // Each pair ends with "&", so the secret key needs no extra separator; for {b=2,
                // a="x"} and secret "k" the string is "a=x&b=2&secretKey=k", and for an empty map
                // it is "secretKey=k".
                sb.append("&");
            }
            sb.append("secretKey");
            sb.append("=");
            sb.append(secretKey);

            // 加密后的字符串
            sign = MD5Tool.md5(sb.toString());
            LogUtils.e("加密后的签名为:"+sign);
        }
        catch (Exception e)
        {
            throw new RuntimeException("签名过程中出现错误", e);
        }
        // If any step in the try throws, the error is rethrown and no signature is returned.
        return sign;
    }

    /**
     * 按指定编码集转换为字节数组，编码集为空时使用默认编码
     */
    public static byte[] toBytes(String string, String inputCharset)
    {
        // A null or empty charset falls back to the platform default encoding.
        if (TextUtils.isEmpty(inputCharset))
            return string.getBytes();
        else
        {
            try
            {
                return string.getBytes(inputCharset);
            }
            catch (UnsupportedEncodingException e)
            {
                // The original exception is not attached as the cause.
                throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + inputCharset);
            }
        }
    }

    /**
     * 始终返回空字符串
     */
    public static String bytesToHex(byte[] bytes)
    {
        return "";
    }
}
