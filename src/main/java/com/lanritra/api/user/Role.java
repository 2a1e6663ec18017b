/*
 * Represents a user's role as JSON entries for role id, uid, version, avatar URL, names, server id
 * and login uid. Chained setters write each entry and getters read them back; apply(User) copies a
 * User's fields in one chain. As a CSDKSession it gives its role name as the title and derives a
 * session id through SessionParser. It is parcelled as a single string.
 */
package com.lanritra.api.user;

import com.lanritra.api.CSDKSession;
import com.lanritra.core.SessionParser;
import com.lanritra.data.Json;

import org.json.JSONObject;

public final class Role extends Json implements CSDKSession {
    private static final String ROLE_ID = "roleId";
    private static final String USER_ID = "uid";
    private static final String VERSION = "version";
    private static final String AVATAR_URL = "avatarUrl";
    private static final String NICK_NAME = "nickName";

    public Role() {
        this(null);
    }

    public Role(JSONObject params) {
        super(params);
    }

    public Role(String userId, String roleId) {
        // No explicit super call, so Json's no-argument constructor runs before uid and roleId are
        // written.
        setUserId(userId).setRoleId(roleId);
    }

    public Role setRoleId(String roleId) {
        return putJsonValueSafe(this, ROLE_ID, roleId);
    }

    public String getSessionId() {
        // A new SessionParser is made on each call, so the id is recomputed from the role's
        // current entries every time.
        return new SessionParser().getSessionId(this);
    }


    public Role setVersion(String version) {
        return putJsonValueSafe(this, VERSION, version);
    }

    public String getVersion(String def) {
        return getString(VERSION, def);
    }

    public Role setAvatarUrl(String avatarUrl) {
        return putJsonValueSafe(this, AVATAR_URL, avatarUrl);
    }

    public Role setLoginUid(String uid) {
        return putJsonValueSafe(this, "loginUid", uid);
    }

    public String getLoginUid() {
        return optString("loginUid", null);
    }

    public Role apply(User user) {
        // A null user leaves every entry unchanged and still returns this role. Otherwise six
        // fields are copied in order: role id, user id, role name, server id, login uid and avatar
        // URL.
        if (null != user) {
            setRoleId(user.getRoleId()).setUserId(user.getUserId()).setRoleName(user.getRoleName())
                    .setServerId(
                    user.getServerId()).setLoginUid(user.getLoginUid()).setAvatarUrl(user.getAvatarUrl());
        }
        return this;
    }

    public Role setUserId(String userId) {
        return putJsonValueSafe(this, USER_ID, userId);
    }

    public Role setRoleName(String string) {
        return putJsonValueSafe(this, "roleName", string);
    }

    @Override
    public CharSequence getTitle() {
        // The title comes from "roleName", not from the separate "nickName" entry.
        return getRoleName();
    }



    /**
     * No setter in this class writes "nickName", so it is only present when supplied in the
     * JSONObject given to the constructor.
     */
    public String getRoleNickName() {
        return optString(NICK_NAME, null);
    }

    public String getRoleName() {
        return optString("roleName", null);
    }

    public String getRoleId() {
        return getString(ROLE_ID, null);
    }

    public String getUserId() {
        return optString(USER_ID, null);
    }

    public Role setServerId(String string) {
        return putJsonValueSafe(this, "serverId", string);
    }

    @Override
    public CharSequence getAvatarUrl() {
        return getAsString(AVATAR_URL, null);
    }

    public String getServerId() {
        return optString("serverId", null);
    }

    // Written as its JSON text, as Group does.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // flags is ignored, and the whole role is carried by the one string from toString.
        dest.writeString(toString());
    }
}
