/*
 * Turns JSON text or a JSONObject into an instance of a given class with Gson, returning null for
 * null input.
 */
package com.lanritra.data;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class Convertor {
    public final <T> T convert(JSONObject object, Class<T> cls) {
        return object != null ? convert(object.toString(), cls) : null;
    }

    public final <T> T convert(String json, Class<T> cls) {
        T obj = null;

        if (json != null && json.length() > 0) {
            // Only text wrapped in braces is parsed, so array text such as [1] yields null.
            if (json.startsWith("{") && json.endsWith("}")) {
                obj = (new Gson()).fromJson(json, cls);
            }
        }

        return obj;
    }
}
