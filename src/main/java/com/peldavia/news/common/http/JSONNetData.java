/*
 * Builds the flat JSON request bodies that the API methods post. Caller parameters are converted
 * with the app's shared Gson instance and copied key by key into a new object, then the current
 * session id is added as "sid". For paged calls the page parameters are copied into the same level
 * afterwards. Each other public method is a one-line alias of one of the two builders.
 */
package com.peldavia.news.common.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldavia.news.config.ConfigSingleton;

import java.util.Map;

/**
 * 构建接口请求体: 一个平铺的 JSON 对象, 包含调用方的参数、sid, 分页请求再合并 page/size
 */
public class JSONNetData {

    /**
     * 请求参数 + sid, map 可以为 null
     */
    public static JsonObject buildRequestData(Map<String, ?> map) {
        JsonObject data = new JsonObject();
        // A null map still yields a body holding only "sid".
        if (map != null) {
            // Gson turns the map into a JSON object, so each value keeps its serialized form; an
            // Integer, for example, becomes a JSON number.
            for (Map.Entry<String, JsonElement> entry : ConfigSingleton.INSTANCE.getGson().toJsonTree(map).getAsJsonObject().entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        // Written after the caller's entries, so a "sid" key in map is replaced by the session's
        // own value.
        data.addProperty("sid", ConfigSingleton.INSTANCE.getSid());
        return data;
    }

    /**
     * 分页请求: 分页参数 (page, size) 与请求参数合并在同一层
     */
    public static JsonObject buildRequestDataWithPage(Map<String, ?> map, Map<String, ?> pageMap) {
        JsonObject data = buildRequestData(map);
        // Page entries are added last and replace equal keys. For example, map {catalogId: 3} and
        // pageMap {page: 1, size: 20} give {"catalogId":3,"sid":…,"page":1,"size":20}, and a "sid"
        // in pageMap would override the session id.
        if (pageMap != null) {
            for (Map.Entry<String, JsonElement> entry : ConfigSingleton.INSTANCE.getGson().toJsonTree(pageMap).getAsJsonObject().entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        return data;
    }

    /**
     * The build, create, from and to methods below forward unchanged to buildRequestData or
     * buildRequestDataWithPage, so they produce identical bodies.
     */
    public static JsonObject build(Map<String, ?> map) {
        return buildRequestData(map);
    }

    public static JsonObject build(Map<String, ?> map, Map<String, ?> pageMap) {
        return buildRequestDataWithPage(map, pageMap);
    }

    public static JsonObject buildParams(Map<String, ?> map) {
        return buildRequestData(map);
    }

    public static JsonObject buildParamsWithPage(Map<String, ?> map, Map<String, ?> pageMap) {
        return buildRequestDataWithPage(map, pageMap);
    }

    public static JsonObject buildPagedParams(Map<String, ?> map, Map<String, ?> pageMap) {
        return buildRequestDataWithPage(map, pageMap);
    }

    public static JsonObject create(Map<String, ?> map) {
        return buildRequestData(map);
    }

    public static JsonObject createBody(Map<String, ?> map) {
        return buildRequestData(map);
    }

    public static JsonObject createWithParams(Map<String, ?> map, Map<String, ?> pageMap) {
        return buildRequestDataWithPage(map, pageMap);
    }

    public static JsonObject fromMap(Map<String, ?> map) {
        return buildRequestData(map);
    }

    public static JsonObject toRequestBody(Map<String, ?> map) {
        return buildRequestData(map);
    }

    public static JsonObject toPagedRequestBody(Map<String, ?> map, Map<String, ?> pageMap) {
        return buildRequestDataWithPage(map, pageMap);
    }
}
