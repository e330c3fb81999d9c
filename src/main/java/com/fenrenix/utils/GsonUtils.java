package com.fenrenix.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * Holds shared Gson and GsonBuilder instances.
 */
public class GsonUtils {
    private static Gson mGson = null;
    private static GsonBuilder sGsonBuilder = null;
    private static GsonUtils mGsonUtils;

    public static GsonUtils getInstance() {
        if (mGsonUtils == null) {
            mGsonUtils = new GsonUtils();
        }
        return mGsonUtils;
    }

    /**
     * 获取Gson实例
     */
    public static synchronized Gson getGsonInstance() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * 获取GsonBuilder实例
     */
    public static synchronized GsonBuilder getGsonBuilderInstance() {
        if (sGsonBuilder == null) {
            sGsonBuilder = new GsonBuilder();
        }
        return sGsonBuilder;
    }

    public Object getConversion(Class<?> type, Object typeAdapter, JsonObject json) {
        return getGsonAndAdapter(type, typeAdapter).fromJson(json, type);
    }

    public Gson getGsonAndAdapter(Class<?> type, Object typeAdapter) {
        // Every call registers on the same shared builder, so adapters and serializeNulls build up
        // across calls. typeAdapter must be a type Gson accepts as an adapter, or
        // registration throws IllegalArgumentException.
        return getGsonBuilderInstance().registerTypeAdapter(type, typeAdapter).serializeNulls().create();
    }
}
