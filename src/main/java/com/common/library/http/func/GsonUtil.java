package com.common.library.http.func;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to beans through Gson.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T gsonToBean(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
