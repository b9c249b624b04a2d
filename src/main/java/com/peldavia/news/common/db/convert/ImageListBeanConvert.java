/*
 * Converts a list of ImageListBean to and from a JSON string so greenDAO can keep the list in one
 * text column, using the shared Gson instance from ConfigSingleton. Both converter methods only
 * delegate to the public helpers, which catch any exception, print it and return null on read or
 * an empty string on write.
 */
package com.peldavia.news.common.db.convert;

import com.velrano.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.peldavia.news.bean.ImageListBean;
import com.peldavia.news.config.ConfigSingleton;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ImageListBeanConvert implements PropertyConverter<List<ImageListBean>, String> {
    @Override
    public List<ImageListBean> convertToEntityProperty(String json) {
        return jsonToImageList(json);
    }

    @Override
    public String convertToDatabaseValue(List<ImageListBean> list) {
        return imageListToJson(list);
    }

    public List<ImageListBean> jsonToImageList(String json) {
        LogUtils.log("convertToEntityProperty " + json);
        try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds ImageListBean items instead of generic maps.
            return ConfigSingleton.INSTANCE.getGson().fromJson(json, new TypeToken<List<ImageListBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String imageListToJson(List<ImageListBean> list) {
        LogUtils.log("convertToDatabaseValue ");
        try {
            return ConfigSingleton.INSTANCE.getGson().toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
