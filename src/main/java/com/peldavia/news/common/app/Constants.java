/*
 * Holds app-wide values: one mutable string and one external-storage path fixed when the class
 * loads.
 */
package com.peldavia.news.common.app;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constants {
    /**
     * 微信支付的 appid, 下单时由订单里的 appid 覆盖
     */
    public static String APP_ID = "";

    /**
     * 拍照头像的保存目录
     */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() + "/newssaku/photo/";
    /**
     * The same path under a second name; both are computed once at class load.
     */
    public static final String photoDir = PHOTO_DIR;
}
