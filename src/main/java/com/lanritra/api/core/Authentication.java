/*
 * Holds the credentials and identity of an authenticated session as a JSON object: product id and
 * key, device id, platform, token, uid, role, server and the authenticated user under "data". The
 * two apply overloads copy selected fields in from a ChatConfig and from an AuthRequest. Every
 * setter returns this, as apply does, so calls chain.
 */
package com.lanritra.api.core;

import com.lanritra.api.ChatConfig;
import com.lanritra.api.user.User;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Authentication extends JsonEntity {

    public Authentication apply(ChatConfig config) {
        if (config != null) {
            // Copies only the product id and key; a null config leaves the object unchanged.
            setProductId(config.getProductId()).setProductKey(config.getProductKey());
        }
        return this;
    }

    public User getAuthUser() {
        JSONObject data = optJSONObject("data");
        // Builds a new User from the nested "data" object on each call; returns null when that key
        // is missing or does not hold an object.
        return data != null ? new User(data) : null;
    }

    public Authentication apply(AuthRequest authRequest) {
        if (authRequest != null) {
            // Takes only the role id, role name and server id from the request; its avatar,
            // gender, friendship version and extra are not copied.
            setRoleId(authRequest.getRoleId()).setRoleName(authRequest.getRoleName()).setServerId(authRequest.getServerId());
        }
        return this;
    }

    public Authentication(JSONObject json) {
        super(json);
    }

    public String getDeviceNumber() {
        return getAsString("deviceId", null);
    }

    public int getPlatform() {
        // Read from the key "plat"; 0 when absent.
        return optInt("plat");
    }

    public String getProductId() {
        return getAsString("productId", null);
    }

    public String getProductKey() {
        return getAsString("productKey", null);
    }

    public String getRoleId() {
        return getAsString("roleId", null);
    }

    public String getRoleName() {
        return getAsString("roleName", null);
    }

    public String getServerId() {
        return getAsString("serverId", null);
    }

    public String getToken() {
        return getAsString("token", null);
    }

    public String getUid() {
        return getAsString("uid", null);
    }

    public Authentication makePublic() {
        // Builds a new Authentication from this object's own JSON through the JSONObject
        // constructor.
        return new Authentication(this);
    }

    public final StringBuffer print(StringBuffer buf, boolean simplify) {
        return null;
    }

    public Authentication setAuthUser(User data) {
        // Stored under "data", the same key that getAuthUser reads.
        return putJsonValueSafe(this, "data", data);
    }

    public Authentication setDeviceNumber(String value) {
        return putJsonValueSafe(this, "deviceId", value);
    }

    public Authentication setPlatform(int platform) {
        return putJsonValueSafe(this, "plat", platform);
    }

    public Authentication setProductId(String value) {
        return putJsonValueSafe(this, "productId", value);
    }

    public Authentication setProductKey(String value) {
        return putJsonValueSafe(this, "productKey", value);
    }

    public Authentication setRoleId(String value) {
        return putJsonValueSafe(this, "roleId", value);
    }

    public Authentication setRoleName(String value) {
        return putJsonValueSafe(this, "roleName", value);
    }

    public Authentication setServerId(String value) {
        return putJsonValueSafe(this, "serverId", value);
    }
}
