/*
 * Holds the role, server, avatar, gender, friendship version and free-form extra fields of an
 * authentication request as keys of a JSON object. Each setter stores one key through
 * putJsonValueSafe and returns this, so calls can be chained. The extra field is the only one with
 * logic: every setExtra overload funnels into setExtraValue, which turns a Map into a JSON entity
 * and then combines it with any extra already stored instead of simply writing over it.
 */
package com.lanritra.api.core;

import com.lanritra.api.Label;
import com.lanritra.data.JsonEntity;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class AuthRequest extends JsonEntity implements Label {

    /**
     * Accepts only a Map or a JSONObject; null and any other value leave the stored extra
     * untouched and return this, so no overload can clear it. The do/while(false) runs a single
     * pass, since both branches return.
     */
    private AuthRequest setExtraValue(Object value) {
        if (value != null) {
            do {
                if (value instanceof Map<?, ?>) {
                    final Map<?, ?> _value = (Map<?, ?>) value;
                    final Set<?> keys = _value.keySet();
                    // Null keys are skipped and other keys are converted with toString, so a Map
                    // with the Integer key 7 stores its value under "7".
                    final JsonEntity _extra = keys != null ? new JsonEntity() : null;
                    if (_extra != null) {
                        for (Object key : keys) {
                            if (key != null) {
                                _extra.putSafe(key instanceof String ? (String) key : key.toString(), _value.get(key));
                            }
                        }
                    }
                    // Recurses with the built entity, which is a JSONObject, so the second branch
                    // does the storing; a null entity ends as a no-op.
                    return setExtraValue(_extra);
                }
                if (value instanceof JSONObject) {
                    final JSONObject _value = (JSONObject) value;
                    final JSONObject extra = getExtra();
                    // If an extra is already stored, a copy built from the incoming object is
                    // combined with it through putSafe before being written back; otherwise the
                    // incoming object is stored as is.
                    return putJsonValueSafe(this, "extra", extra != null ? new JsonEntity(_value).putSafe(extra) : _value);
                }
            } while (false);
        }
        return this;
    }

    public AuthRequest setExtra(String value) {
        // An empty or null string becomes null, which setExtraValue ignores.
        return setExtraValue(value != null && value.length() > 0 ? JsonEntity.create(value) : null);
    }

    public AuthRequest setExtra(String name, Object value) {
        // Wraps a single name/value pair; an empty or null name changes nothing.
        return setExtraValue(name != null && name.length() > 0 ? new JsonEntity().putSafe(name, value) : null);
    }

    public AuthRequest setExtra(Map<String, Object> value) {
        return setExtraValue(value);
    }

    public String getAvatarUrl() {
        return getAsString("avatarUrl", null);
    }

    public JSONObject getExtra() {
        return optJSONObject("extra");
    }

    public long getFriendshipVersion() {
        // Stored under the short key "fsv"; optLong gives 0 when it is absent.
        return optLong("fsv");
    }

    public int getGender() {
        return optInt("gender");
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

    public AuthRequest setAvatarUrl(String value) {
        return putJsonValueSafe(this, "avatarUrl", value);
    }

    public AuthRequest setFriendshipVersion(long value) {
        return putJsonValueSafe(this, "fsv", value);
    }

    public AuthRequest setGender(int value) {
        return putJsonValueSafe(this, "gender", value);
    }

    public AuthRequest setRoleId(String value) {
        return putJsonValueSafe(this, "roleId", value);
    }

    public AuthRequest setRoleName(String value) {
        return putJsonValueSafe(this, "roleName", value);
    }

    public AuthRequest setServerId(String value) {
        return putJsonValueSafe(this, "serverId", value);
    }
}
