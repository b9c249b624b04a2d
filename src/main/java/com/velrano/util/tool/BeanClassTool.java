/*
 * Turns a Serializable object into Base64 text of its Java serialization and back again. Both
 * directions return null for null or empty input or on any exception. The other method names are
 * aliases.
 */
package com.velrano.util.tool;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Bean 与字符串互转：对象序列化后 Base64 编码保存到 SharedPreferences，读取时反序列化
 */
public class BeanClassTool {

    /**
     * 序列化对象（需实现 Serializable），失败返回 null
     */
    public static String serialize(Object object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // NO_WRAP gives a single line with no breaks, and deserialize decodes with the same
            // flag.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // e.g. an object that isn't Serializable throws NotSerializableException and ends up
            // here as null.
            return null;
        }
    }

    /**
     * 反序列化对象，空字符串或失败返回 null
     */
    public static Object deserialize(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            // The result is a plain Object, which the caller must cast to the expected type.
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String beanToString(Object object) {
        return serialize(object);
    }

    public static String toJson(Object object) {
        return serialize(object);
    }

    public static Object stringToBean(String str) {
        return deserialize(str);
    }

    public static Object stringToObject(String str) {
        return deserialize(str);
    }

    public static Object parseSettingBean(String str) {
        return deserialize(str);
    }
}
