// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, Gson wrapper): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.commonutils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON through one Gson; text that does not parse gives null. */
public class JsonUtils {
    private static final Gson mGson = new Gson();

    public static String toJson(Object object) {
        return mGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return mGson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return mGson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
