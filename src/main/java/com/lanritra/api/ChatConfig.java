/*
 * Chat setup held in a JSON object. Server URL, product id and product key sit at the top level,
 * while the app id and auth key live inside a nested "extra" object. Changing a nested value wraps
 * the current extra in a new JsonEntity, puts the key into it, and stores the result back through
 * setExtra.
 */
package com.lanritra.api;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

import logging.Logger;

public final class ChatConfig extends JsonEntity {
    public ChatConfig() {
        this(null);
    }

    public ChatConfig(JSONObject jObj) {
        super(jObj);
    }

    public final JSONObject getExtra() {
        return optJSONObject("extra");
    }

    public String getAuthKey() {
        return getAsString(getExtra(), "authKey", null);
    }

    /**
     * Uses org.json optString, so a missing "serverURL" gives an empty string rather than null;
     * the product getters behave the same way.
     */
    public String getHttpUrl() {
        return optString("serverURL");
    }

    public String getProductId() {
        return optString("productId");
    }

    public String getProductKey() {
        return optString("productKey");
    }

    public String getSdkAppID() {
        return getAsString(getExtra(), "appId", null);
    }

    public ChatConfig setAuthKey(String authKey) {
        // Rewrites the whole "extra" object, keeping any other keys it already held, such as
        // "appId".
        return setExtra(new JsonEntity(getExtra()).putSafe("authKey", authKey));
    }

    /**
     * A String is parsed with JsonEntity.create and passed through again, and a JSONObject is
     * stored under "extra". Null or any other type is logged, and the config is returned
     * unchanged.
     */
    public ChatConfig setExtra(Object obj) {
        if (obj != null) {
            if (obj instanceof String) {
                return setExtra(JsonEntity.create((String) obj));
            }
            if (obj instanceof JSONObject) {
                return putJsonValueSafe(this, "extra", obj);
            }
        }
        Logger.error("Fail set chat config extra while type not support." + obj);
        return this;
    }

    public ChatConfig setProductId(String productId) {
        return putJsonValueSafe(this, "productId", productId);
    }

    public ChatConfig setProductKey(String productKey) {
        return putJsonValueSafe(this, "productKey", productKey);
    }

    public ChatConfig setSdkAppID(String sdkAppID) {
        return setExtra(new JsonEntity(getExtra()).putSafe("appId", sdkAppID));
    }

    public ChatConfig setServerUrl(String serverUrl) {
        return putJsonValueSafe(this, "serverURL", serverUrl);
    }
}
