package com.lanritra.data;

import org.json.JSONObject;

/**
 * Base of the SDK's data objects (users, groups, messages, responses): a Json built from the
 * server's object.
 */
public class JsonEntity extends Json {

    public JsonEntity() {
        super();
    }

    public JsonEntity(String text) throws org.json.JSONException {
        super(text);
    }

    public JsonEntity(JSONObject json) {
        super(json);
    }

    /**
     * A JsonEntity from a JSONObject or JSON text; null when obj is neither.
     */
    public static JsonEntity create(Object obj) {
        if (obj instanceof JsonEntity) {
            return (JsonEntity) obj;
        }
        Json json = Json.create(obj);
        return json != null ? new JsonEntity(json) : null;
    }
}
