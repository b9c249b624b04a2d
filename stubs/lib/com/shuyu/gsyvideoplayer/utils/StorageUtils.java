// Stand-in for GSYVideoPlayer's StorageUtils (library not served here): where the play-while-
// caching files live.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "video-cache";

    /** The app's cache directory (external when mounted) plus "video-cache". */
    public static File getIndividualCacheDirectory(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, INDIVIDUAL_DIR_NAME);
    }
}
