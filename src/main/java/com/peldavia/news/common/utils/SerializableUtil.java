/*
 * Writes one Serializable object to a file path and reads one back using Java object streams. A
 * helper makes sure the folder and file exist first. The writer reports failure through its
 * boolean result and a debug log, and the reader returns null. createFile is the only method that
 * declares IOException to its caller.
 */
package com.peldavia.news.common.utils;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtil {

    /**
     * 软序列化对象写入文件
     *
     * @param t   需要序列化的对象，>=Serializable
     * @param out 输出文件路径
     * @return 序列化成功则返回true
     * 序列化失败或者异常则返回false
     */
    public static <T extends Serializable> boolean writeObjectToFile(T t, String out) {

        boolean isSerializable = false;
        ObjectOutputStream oos = null;

        try {
            // Opening the FileOutputStream truncates any existing content, so the file holds only
            // the latest object written.
            oos = new ObjectOutputStream(new FileOutputStream(out));
            oos.writeObject(t);
            isSerializable = true;
            Log.d("SplashDemo", "序列化成功 " + t.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("SplashDemo", "序列化失败 " + e.getMessage());
        } finally {
            // Closing the object stream flushes it and closes the wrapped file stream. A close
            // failure is printed but leaves the already-set result unchanged.
            if (null != oos) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSerializable;
    }

    /**
     * 反序列化读取文件，并返回对象
     *
     * @param file 输入文件路径
     * @return 从文件中读取到的对象，读取失败为null
     */
    public static <T extends Serializable> Object readObjectFromFile(File file) {

        Object objectInFile = null;
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // On an empty file this constructor already reaches end of stream while reading the
            // header, so the method returns null.
            objectInputStream = new ObjectInputStream(fileInputStream);
            // Reads only the first object in the file. The type parameter is not used for a cast,
            // so callers must cast the returned Object themselves.
            objectInFile = objectInputStream.readObject();
        } catch (EOFException e) {//不是错误，正常现象
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Only one stream is closed. The object stream closes the file stream it wraps, and
            // the file stream is closed directly only when the object stream was never built.
            if (null != objectInputStream) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return objectInFile;
    }

    /**
     * 创建文件
     *
     * @param folderPath 文件夹路径
     * @param fileName   文件名
     * @return 返回生成的文件
     * @throws IOException 创建失败会抛出IO异常
     */
    public static File createFile(String folderPath, String fileName) throws IOException {
        File destDir = new File(folderPath);
        // An existing folder or file is reused as is, so repeat calls return the same File without
        // clearing its content.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File file = new File(folderPath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }
}
