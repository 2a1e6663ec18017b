package com.lanritra.api.user;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * The third-party account (type, name, id, avatar) a user is bound to.
 */
public final class Third extends JsonEntity {

    public Third(JSONObject json) {
        super(json);
    }

    public Third(String type, String name, String id) {
        super((JSONObject) null);
        putSafe("thirdType", type).putSafe("thirdName", name).putSafe("thirdId", id);
    }

    public Third setThirdAvatar(String avatar) {
        return putJsonValueSafe(this, "thirdAvatar", avatar);
    }
}
