/*
 * Builds login credentials from a JSONObject through apply, reading "uid" and "key" as nullable
 * strings.
 */
package com.lanritra.api;

import com.lanritra.data.JsonObject;

import org.json.JSONObject;

public final class Authentication implements JsonObject {
    private String uid;
    private String key;
    private Object accepts;

    public String getUid() {
        return uid;
    }

    public String getKey() {
        return key;
    }

    public Object getAccepts() {
        return accepts;
    }

    @Override
    public boolean apply(Object o) {
        if (null != o && o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            uid = jsonObject.optString("uid", null);
            key = jsonObject.optString("key", null);
            // Succeeds if either value is present. For example, {"uid":"a"} returns true with key
            // left null.
            return null != uid || null != key;
        }
        return false;
    }


    public String toString() {
        // Only uid is printed; key is left out of the text.
        return "Authentication" + "uid" + "=" + uid;
    }
}
