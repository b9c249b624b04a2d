/*
 * Measures and clears two on-disk caches: the image cache folder under the app cache dir and the
 * video player's cache folder. getCacheSize adds their folder sizes, and clearCache empties both.
 */
package com.peldavia.news.common.cache;

import android.content.Context;

import com.velrano.util.LogUtils;
import com.velrano.util.tool.glide.GlideCacheUtil;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;
import com.peldavia.news.common.utils.FileUtils;

import java.io.File;

public class CacheUtils {

    /**
     * 获取缓存大小（图片缓存与视频缓存之和）
     */
    public static long getCacheSize(Context context) {
        // A null context yields a size of 0 rather than an exception.
        if (context == null) {
            return 0;
        }
        long glideCacheSize = 0;
        long videoCacheSize = 0;
        File glideCacheDir = new File(context.getCacheDir() + "/image_manager_disk_cache");
        File videoCacheDirectory= StorageUtils.getIndividualCacheDirectory(context);
        // Each folder is measured in its own try block, so a failure on one still lets the other
        // be counted. For example, if the image folder throws and the video folder holds 5000
        // bytes, the result is 0 + 5000 = 5000.
        try {
            glideCacheSize = FileUtils.getFolderSize(glideCacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            videoCacheSize = FileUtils.getFolderSize(videoCacheDirectory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.log("glideCacheDir=" + glideCacheSize + " videoCahceSize=" + videoCacheSize);
        return glideCacheSize + videoCacheSize;
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        // Both steps share one try block, so if clearing the image cache throws, the video folder
        // is not deleted.
        try {
            GlideCacheUtil.getInstance().clearImageCache(context);
            FileUtils.deleteRecursively(StorageUtils.getIndividualCacheDirectory(context).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
