/*
 * Resolves and manages files in the app's own storage. getFile and getSaveFile map a relative path
 * to the app's external files folder, or to its cache folder when that is unavailable, and create
 * the parent folders. The remaining helpers delete a tree, total a folder's size and format a byte
 * count for display.
 */
package com.peldavia.news.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.velrano.util.LogUtils;
import com.peldavia.news.common.app.BaseApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件操作的工具类
 */
public class FileUtils {

    /**
     * 获取文件
     */
    public static File getFile(String filePath) {
        if (BaseApplication.getInstance() == null) {
            // With no application instance there is no context to resolve storage against.
            return null;
        } else {
            return getSaveFile(BaseApplication.getInstance(), filePath);
        }
    }

    /**
     * 获取外部存储的保存路径
     */
    public static File getSaveFile(Context context, String folder) {
        String cachePath = null;
        try {
            // 获取保存路径
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                // getExternalFilesDir can return null; the resulting exception is caught below and
                // the cache folder is used instead.
                cachePath = context.getExternalFilesDir("newssaku").getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(cachePath)) {
            cachePath = context.getCacheDir().getPath();
        }
        // Example: folder "img/a.jpg" gives <files dir>/newssaku/img/a.jpg; the img folder is
        // created, but not the file.
        String path = cachePath + File.separator + folder;

        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        LogUtils.log("getSavePath:" + path);
        return new File(path);
    }

    /**
     * 递归删除文件夹
     */
    public static void deleteRecursively(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                // 递规的方式删除文件夹
                for (String fileName : file.list()) {
                    deleteRecursively(filePath + File.separator + fileName);
                }
                file.delete();//如要保留文件夹，只删除文件，请注释这行
            }
        }
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File f) throws Exception {
        // Sums file lengths recursively. On an error, the size counted so far is returned; a folder
        // that doesn't exist yet counts as empty.
        long size = 0;
        try {
            File flist[] = f.listFiles();
            if (flist == null) {
                return size;
            }
            for (File value : flist) {
                if (value.isDirectory()) {
                    size = size + getFolderSize(value);
                } else {
                    size = size + value.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String formatFileSize(double fileS) {
        double KB = fileS / 1024;
        if (KB < 1) {
            // Values under 1024 keep the double's own form, so 512 gives "512.0B".
            return fileS + "B";
        }
        double MB = KB / 1024;
        if (MB < 1) {
            // Larger values round half up to two places, e.g. 1536 gives 1.5 KB, shown as
            // "1.50KB".
            return new BigDecimal(Double.toString(KB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double GB = MB / 1024;
        if (GB < 1) {
            return new BigDecimal(Double.toString(MB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double TB = GB / 1024;
        if (TB < 1) {
            return new BigDecimal(Double.toString(GB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        // Every unit step divides by 1024; from 1024 GB upwards the result stays in TB.
        return new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
