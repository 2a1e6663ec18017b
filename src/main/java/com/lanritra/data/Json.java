package com.lanritra.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSONObject with null-safe puts and typed getters that fall back to a default. The "Safe" calls
 * never throw: a put that fails leaves the object as it was.
 */
public class Json extends JSONObject {

    public Json() {
        super();
    }

    /**
     * Copies the keys of json (a shallow copy); a null json gives an empty object.
     */
    public Json(JSONObject json) {
        super();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    super.put(key, json.opt(key));
                } catch (JSONException e) {
                    // a key that JSONObject held already is always valid
                }
            }
        }
    }

    public Json(String text) throws JSONException {
        super(text);
    }

    /**
     * A Json as is, a JSONObject copied, a String parsed; null for anything else or for text that
     * is not a JSON object.
     */
    public static Json create(Object obj) {
        if (obj instanceof Json) {
            return (Json) obj;
        }
        if (obj instanceof JSONObject) {
            return new Json((JSONObject) obj);
        }
        if (obj instanceof CharSequence) {
            String text = obj.toString().trim();
            if (text.startsWith("{")) {
                try {
                    return new Json(new JSONObject(text));
                } catch (JSONException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * A JSONArray as is, a String parsed; null otherwise.
     */
    public static JSONArray createArray(Object obj) {
        if (obj instanceof JSONArray) {
            return (JSONArray) obj;
        }
        if (obj instanceof CharSequence) {
            String text = obj.toString().trim();
            if (text.startsWith("[")) {
                try {
                    return new JSONArray(text);
                } catch (JSONException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Puts value under key (a null value removes the key) and returns json; a null json or key
     * changes nothing.
     */
    public static <T extends JSONObject> T putJsonValueSafe(T json, String key, Object value) {
        if (json != null && key != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // NaN or infinite numbers are dropped
            }
        }
        return json;
    }

    public Json putSafe(String key, Object value) {
        return putJsonValueSafe(this, key, value);
    }

    /**
     * Copies every entry of a JSONObject or a Map into this object.
     */
    public Json putSafe(Object source) {
        if (source instanceof JSONObject) {
            JSONObject json = (JSONObject) source;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putSafe(key, json.opt(key));
            }
        } else if (source instanceof java.util.Map) {
            for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) source).entrySet()) {
                if (entry.getKey() != null) {
                    putSafe(entry.getKey().toString(), entry.getValue());
                }
            }
        }
        return this;
    }

    /**
     * Puts map as a JSON object under key.
     */
    public Json putMapSafe(String key, java.util.Map<String, ?> map) {
        return putSafe(key, map != null ? new JSONObject(map) : null);
    }

    public boolean putValueSafe(String key, Object value) {
        if (key == null) {
            return false;
        }
        putJsonValueSafe(this, key, value);
        return true;
    }

    public Json putArraySafe(String key, Object[] values) {
        if (values == null) {
            return putSafe(key, null);
        }
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        return putSafe(key, array);
    }

    public static String getAsString(JSONObject json, String key, String def) {
        Object value = json != null && key != null ? json.opt(key) : null;
        return value == null || value == JSONObject.NULL ? def : value.toString();
    }

    public static String getString(JSONObject json, String key, String def) {
        return getAsString(json, key, def);
    }

    public static Long getAsLong(JSONObject json, String key, Long def) {
        Object value = json != null && key != null ? json.opt(key) : null;
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static Integer getAsInteger(JSONObject json, String key, Integer def) {
        Long value = getAsLong(json, key, null);
        return value != null ? Integer.valueOf(value.intValue()) : def;
    }

    public final String getAsString(String key, String def) {
        return getAsString(this, key, def);
    }

    public final String getString(String key, String def) {
        return getAsString(this, key, def);
    }

    public final Long getAsLong(String key, Long def) {
        return getAsLong(this, key, def);
    }

    public final Integer getAsInteger(String key, Integer def) {
        return getAsInteger(this, key, def);
    }

    /**
     * Appends the JSON text to buffer (a new one when null) and returns it.
     */
    public final StringBuffer toText(StringBuffer buffer) {
        buffer = buffer != null ? buffer : new StringBuffer();
        return buffer.append(toString());
    }

    public final StringBuilder toText(StringBuilder builder) {
        builder = builder != null ? builder : new StringBuilder();
        return builder.append(toString());
    }
}
