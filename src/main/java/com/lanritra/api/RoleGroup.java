/*
 * Pairs a role, kept as a User under "role", with its group, kept as a Group under "group", inside
 * one JSON object.
 */
package com.lanritra.api;

import com.lanritra.api.user.User;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * 角色组件 - 角色与家族的关系
 */
@SuppressWarnings("WeakerAccess")
public final class RoleGroup extends JsonEntity {

    private static final String GROUP = "group";
    private static final String ROLE = "role";

    public RoleGroup() {
        this(null);
    }

    public RoleGroup(JSONObject data) {
        super(data);
    }

    public Group getGroup() {
        JSONObject json = optJSONObject(GROUP);
        // Each call wraps the nested object in a new Group; null comes back when optJSONObject
        // finds no object under the key.
        return json != null ? new Group(json) : null;
    }

    public User getRole() {
        JSONObject json = optJSONObject(ROLE);
        return json != null ? new User(json) : null;
    }

    public RoleGroup setGroup(Group value) {
        return putJsonValueSafe(this, GROUP, value);
    }

    public RoleGroup setRole(User value) {
        return putJsonValueSafe(this, ROLE, value);
    }
}
