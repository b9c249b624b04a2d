/*
 * Converts between resource names and numeric ids in the running app's own package, returning -1
 * or an empty string when the context or an argument is missing.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 读取资源文件类
 */
public class ResourcesUtils {


    public static final String TYPE_COLOR="color";
    public static final String TYPE_DRAWABLE="drawable";
    public static final String TYPE_RAW="raw";

    /**
     * 获取资源id
     * @param i_name_str
     * @param i_type_str
     * @return int
     */
    public static int getResourceId(Context context,String i_name_str,String i_type_str){
        if(context == null || TextUtils.isEmpty(i_name_str) || TextUtils.isEmpty(i_type_str)){
            return -1;
        }
        // getIdentifier gives 0, not -1, when no resource of that name and type exists, so callers
        // see -1 for bad arguments and 0 for an unknown name.
        return context.getResources().getIdentifier(i_name_str,i_type_str,context.getPackageName());
    }

    /**
     * 通过id获取不带前缀的名称
     * @param i_resource_id
     * @return String
     */
    public static String getResourceName(Context context,int i_resource_id){
        if(context == null || i_resource_id==0){
            return "";
        }
        // Returns only the entry part of the name, without the package and type prefix.
        return context.getResources().getResourceEntryName(i_resource_id);
    }
}
