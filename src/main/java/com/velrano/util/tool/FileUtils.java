/*
 * Writes a Bitmap to storage as a full-quality JPEG. A relative dir is placed under the external
 * storage root, and missing folders are created first. It returns the absolute path of the written
 * file, or null when opening or writing the file throws IOException.
 */
package com.velrano.util.tool;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具
 */
public class FileUtils {

    /**
     * 把 bitmap 以 jpg 保存到目录 dir（相对路径时放在外部存储根目录下），返回文件路径；失败返回 null
     */
    public static String saveBitmapToFile(Bitmap bitmap, String filename, String dir) {
        File folder = new File(dir);
        if (!folder.isAbsolute()) {
            folder = new File(Environment.getExternalStorageDirectory(), dir);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The ".jpg" extension is always added, so filename should be given without one.
        // FileOutputStream replaces an existing file of the same name.
        File file = new File(folder, filename + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
