/*
 * Forwards bitmap saving to FileUtils.saveBitmapToFile and returns the path it gives back.
 */
package com.velrano.util;

import android.graphics.Bitmap;

import com.velrano.util.tool.FileUtils;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 保存拍照得到的图片，返回保存后的路径
     */
    public static String saveBitmap(Bitmap bitmap, String name, String dir) {
        return FileUtils.saveBitmapToFile(bitmap, name, dir);
    }
}
