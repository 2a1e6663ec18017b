/*
 * Wraps a server response JSON object holding a "code" status, a "msg" text, an "op" operation, a
 * "data" payload of any JSON type and a "loginJson" block for the logged-in user. The data readers
 * go through getDataObject and check its type first. Setters return this for chaining.
 */
package com.lanritra.api;

import com.lanritra.api.user.User;
import com.lanritra.data.JsonEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * 服务器返回消息
 */
@SuppressWarnings("WeakerAccess")
public class Response extends JsonEntity {

    private static final String LOGIN = "loginJson";
    private static final String OP = "op";

    public Response() {
        this(null);
    }

    public Response(JSONObject json) {
        super(json);
    }

    public final int getCode() {
        return getCode(Code.CODE_FAIL);
    }

    public final int getCode(int def) {
        return optInt("code", def);
    }

    public final JSONObject getDataJson() {
        Object temp = getDataObject();
        // Returns null both when data is absent and when it holds something other than a
        // JSONObject, such as an array or a string.
        return temp == null || temp instanceof JSONObject == false ? null : (JSONObject) temp;
    }

    public final JSONArray getDataJsonArray() {
        Object temp = getDataObject();
        return temp == null || temp instanceof JSONArray == false ? null : (JSONArray) temp;
    }

    public final String getDataString(String key, String def) {
        JSONObject json = getDataJson();
        return json != null ? json.optString(key, def) : def;
    }

    public final String getDataText() {
        Object data = getDataObject();
        return data == null ? null : data.toString();
    }

    public final Object getDataValue(String key, Object def) {
        JSONObject json = getDataJson();
        // The has check returns the stored value for a present key instead of def, while an absent
        // key or non-object data yields def.
        return json == null || !json.has(key) ? def : json.opt(key);
    }

    public final String getLoginUid() {
        JSONObject json = getLoginUserJson();
        return json != null ? json.optString("uid") : null;
    }

    public final String getMessage() {
        return getMessage(null);
    }

    public final String getMessage(String def) {
        return optString("msg", def);
    }

    public final int getOperation(int def) {
        return optInt(OP, def);
    }

    public final boolean isSucceed() {
        // A missing code is read as Code.CODE_FAIL before comparing.
        return getCode() == Code.CODE_SUCCEED;
    }

    public final Response putData(Object data) {
        putSafe("data", data);
        return this;
    }

    public final Response putDataValue(String key, Object value) {
        JSONObject data = getDataJson();
        // If data is absent or is not a JSONObject, a new empty object is stored as data first,
        // replacing any array or text held there.
        if (data == null) {
            putData(data = new JSONObject());
        }
        try {
            data.put(key, value);
        } catch (JSONException e) {
            Logger.log("Exception put data value." + e + " ");
            e.printStackTrace();
        }
        return this;
    }

    public final Response putLoginUserJson(User role) {
        if (role == null) {
            // A null user removes the login block instead of writing an empty one.
            remove(LOGIN);
        } else {
            // Only uid, roleId and serverId are written; getLoginUid reads the uid back from this
            // block.
            putSafe(LOGIN, new JsonEntity()
                    .putSafe("uid", role.getUserId())
                    .putSafe("roleId", role.getRoleId())
                    .putSafe("serverId", role.getServerId()));
        }
        return this;
    }

    public final Response setCode(int value) {
        return putJsonValueSafe(this, "code", value);
    }

    public final Response setMessage(String value) {
        return putJsonValueSafe(this, "msg", value);
    }

    public final Response setOperation(int value) {
        return putJsonValueSafe(this, OP, value);
    }

    public final Object getDataObject() {
        return opt("data");
    }

    public final JSONObject getLoginUserJson() {
        return optJSONObject(LOGIN);
    }

}
