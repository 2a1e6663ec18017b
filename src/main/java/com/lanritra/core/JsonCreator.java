/*
 * Turns loosely typed data into instances of concrete JSONObject subclasses. Input may be a
 * Response (its data object is used), a String, a JSONObject, a JSONArray, or anything else
 * through toString. toJsonJsonObject and toJsonJsonArray reduce it to one object or one array, and
 * generateObject builds the instance by trying the class's declared constructors through
 * InstanceCreator. createJsonList does this for each array element and lets a Matcher keep, skip
 * or stop.
 */
package com.lanritra.core;

import com.lanritra.api.Matcher;
import com.lanritra.api.Response;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Json;
import com.lanritra.data.Matchable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonCreator {

    /**
     * Returns null for null data or for an interface, abstract or non-JSONObject class; otherwise
     * it returns a list, which is empty when nothing converts. Elements that fail to convert are
     * logged and left out.
     */
    public final <T extends JSONObject> List<T> createJsonList(Class<T> tClass, Object data, Matcher<T> matcher) {
        if (data == null) {
            return null;
        } else if (data instanceof Response) {
            return createJsonList(tClass, ((Response) data).getDataObject(), matcher);
        } else if (tClass == null || tClass.isInterface() || Modifier.isAbstract(tClass.getModifiers())) {
            Debug.W("Fail convert json array which class NONE or not INVALID.");
            return null;
        } else if (!JSONObject.class.isAssignableFrom(tClass)) {
            Debug.W("Fail convert json array which class not SUPPORT.");
            return null;
        }
        final List<T> datas = new ArrayList<>();
        // A single object becomes a one-element array.
        final JSONArray array = toJsonJsonArray(data);
        int length = array != null ? array.length() : 0;
        for (int i = 0; i < length; i++) {
            final T config = createJsonObject(tClass, array.opt(i));
            if (config == null) {
                Debug.W("Fail convert json object which create fail." + i + " " + array.opt(i));
            } else {
                final Integer match = matcher != null ? matcher.onMatch(config) : null;
                // MATCHED adds the item, BREAK stops and keeps what was collected, anything else skips it.
                if (match == null || match == Matchable.MATCHED) {
                    datas.add(config);
                } else if (match == Matchable.BREAK) {
                    break;
                }
            }
        }
        return datas;
    }

    /**
     * Returns null on the same bad inputs as createJsonList; an array input yields its first
     * element, and an empty array yields null.
     */
    public final <T extends JSONObject> T createJsonObject(Class<T> tClass, Object data) {
        if (data == null) {
            return null;
        } else if (data instanceof Response) {
            return createJsonObject(tClass, ((Response) data).getDataObject());
        } else if (tClass == null || tClass.isInterface() || Modifier.isAbstract(tClass.getModifiers())) {
            Debug.W("Fail convert json object which class NONE or not INVALID.");
            return null;
        } else if (!JSONObject.class.isAssignableFrom(tClass)) {
            Debug.W("Fail convert json object which class not SUPPORT.");
            return null;
        }
        final JSONObject obj = toJsonJsonObject(data);
        return obj != null ? generateObject(tClass, obj) : null;
    }

    private JSONObject toJsonJsonObject(Object data) {
        JSONObject obj = null;
        if (data == null) {
            obj = null;
        } else if (data instanceof String) {
            // A string is parsed as an object first and as an array only when that gives null.
            final Object parsed = Json.create((String) data);
            obj = toJsonJsonObject(parsed == null ? Json.createArray((String) data) : parsed);
        } else if (data instanceof JSONObject) {
            obj = (JSONObject) data;
        } else if (data instanceof JSONArray) {
            final JSONArray array = (JSONArray) data;
            obj = toJsonJsonObject(array.length() > 0 ? array.opt(0) : null);
        } else {
            // Other types are converted through their string form.
            obj = toJsonJsonObject(data.toString());
        }
        return obj;
    }

    private JSONArray toJsonJsonArray(Object data) {
        JSONArray array = null;
        if (data == null) {
            array = null;
        } else if (data instanceof String) {
            final Object value = Json.createArray((String) data);
            // Here the order is reversed: array first, then object, which is then wrapped in an
            // array.
            array = toJsonJsonArray(value == null ? Json.create((String) data) : value);
        } else if (data instanceof JSONObject) {
            array = new JSONArray();
            array.put(data);
        } else if (data instanceof JSONArray) {
            array = (JSONArray) data;
        } else {
            array = toJsonJsonArray(data.toString());
        }
        return array;
    }

    /**
     * Tries each declared constructor with body, then with body.toString(), and returns the first
     * non-null result, or null when none succeeds. Java does not fix the order of
     * getDeclaredConstructors, so when several constructors accept the input, which one wins is
     * not guaranteed.
     */
    public final <T extends JSONObject> T generateObject(Class<T> cla, Object body) {
        T object = null;
        if (cla == null || body == null) {
            return object;
        }
        final Constructor<?>[] cons = cla.getDeclaredConstructors();
        if (cons != null && cons.length > 0) {
            final InstanceCreator instanceCreator = new InstanceCreator();
            for (Constructor<?> c : cons) {
                object = (T) instanceCreator.create(c, body);
                if (object != null) {
                    break;
                } else {
                    object = (T) instanceCreator.create(c, body.toString());
                    if (object != null) {
                        break;
                    }
                }
            }
        }
        return object;
    }
}
