/*
 * Converts a list of strings to and from a JSON string so greenDAO can store it in a single text
 * column, through the Gson instance held by ConfigSingleton. The converter methods delegate to
 * public helpers that log, catch any exception and then return null when reading or an empty
 * string when writing.
 */
package com.peldavia.news.common.db.convert;

import com.velrano.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.peldavia.news.config.ConfigSingleton;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringConvert implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String json) {
        return jsonToStringList(json);
    }

    @Override
    public String convertToDatabaseValue(List<String> list) {
        return stringListToJson(list);
    }

    public List<String> jsonToStringList(String json) {
        LogUtils.log("convertToEntityProperty " + json);
        try {
            // The TypeToken subclass carries the List of String type so Gson can build the typed
            // list.
            return ConfigSingleton.INSTANCE.getGson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String stringListToJson(List<String> list) {
        LogUtils.log("convertToDatabaseValue ");
        try {
            return ConfigSingleton.INSTANCE.getGson().toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
