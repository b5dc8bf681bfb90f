/*
 * Shares one plain Gson, created on first use, for fromJson2 and toJson2. A null json string gives
 * null without any parsing.
 */
package com.lanlatra.basic.util;

import com.google.gson.Gson;

/**
 * 数据转化
 *
 */

public class GsonUtils {

    static Gson gson;

    /**
     * Gson解析
     *
     * @param json json数据
     * @param cls  解析目标类型
     * @param <T>  解析结果
     */
    public static <T> T fromJson2(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        return getGson().fromJson(json, cls);
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static String toJson2(Object src) {
        return getGson().toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJson2(json, cls);
    }

    public static String toJson(Object src) {
        return toJson2(src);
    }
}
