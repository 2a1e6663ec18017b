/*
 * Wraps a JSON object describing a friend request: the sender address, a nested role object and a
 * token, each read and written under a fixed key. Getters return null when a key or the nested
 * role is missing. The role helpers go through getRole, which builds a new User over the nested
 * object on every call, so the underlying JSON is the only shared state.
 */
package com.lanritra.api;

import com.lanritra.api.user.User;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class AddFriendRequest extends JsonEntity {
    private static final String FROM_ADDRESS = "mFromAddress";
    private static final String ROLE = "mRole";

    public AddFriendRequest() {
        this(null);
    }

    public AddFriendRequest(JSONObject jObject) {
        super(jObject);
    }

    public final String getFromAddress() {
        return getAsString(FROM_ADDRESS, null);
    }

    /**
     * Null when no role object is stored, because getRole then returns null; getRoleName follows
     * the same path.
     */
    public String getRoleId() {
        User user = getRole();
        if (user != null) {
            return user.getRoleId();
        }
        return null;
    }

    public String getRoleName() {
        User user = getRole();
        if (user != null) {
            return user.getRoleName();
        }
        return null;
    }

    public final User getRole() {
        JSONObject jUser = optJSONObject(ROLE);
        if (jUser != null) {
            return new User(jUser);
        }
        return null;
    }

    public final String getToken() {
        return getAsString("actToken", null);
    }

    /**
     * Setters return what putJsonValueSafe gives back for this entity, typed as AddFriendRequest.
     */
    public final AddFriendRequest setFromAddress(String fromAddress) {
        return putJsonValueSafe(this, FROM_ADDRESS, fromAddress);
    }

    public final AddFriendRequest setRole(User role) {
        return putJsonValueSafe(this, ROLE, role);
    }

    public AddFriendRequest setToken(String token) {
        return putJsonValueSafe(this, "actToken", token);
    }
}
