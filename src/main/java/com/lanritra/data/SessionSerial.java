/*
 * Converts User and Group sessions to JSON text and back. The unique form keeps only identifying
 * fields (server, login uid, and user id or group id and type), so it can serve as a stable key,
 * while the full form adds display fields. toSession tells the two kinds apart by which keys are
 * present, matching the fields toText writes.
 */
package com.lanritra.data;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;

public final class SessionSerial {

    public String uniqueId(CSDKSession session) {
        return uniqueId(null, session);
    }

    public String uniqueId(String loginUid, CSDKSession session) {
        return toText(loginUid, true, session);
    }

    public String toText(boolean uniqueId, CSDKSession session) {
        return toText(null, uniqueId, session);
    }

    /**
     * A non-empty loginUid replaces the session's own, and any other session type gives null. For
     * example, toText("u1", true, user) yields only serverId, loginUid "u1" and uid, while
     * isUnique false also adds roleId, avatarUrl and roleName.
     */
    public String toText(String loginUid, boolean isUnique, CSDKSession session) {
        if (session == null) {
            return null;
        }

        if (session instanceof User) {
            final User user = (User) session;
            final Json json = new Json()
                    .putSafe("serverId", user.getServerId())
                    .putSafe("loginUid", loginUid != null && loginUid.length() > 0 ? loginUid : user.getLoginUid())
                    .putSafe("uid", user.getUserId());

            if (!isUnique) {
                json
                        .putSafe("roleId", user.getRoleId())
                        .putSafe("avatarUrl", user.getAvatarUrl())
                        .putSafe("roleName", user.getRoleName())
                ;
            }

            return json.toString();
        } else if (session instanceof Group) {
            final Group group = (Group) session;
            final Json json = new Json()
                    .putSafe("serverId", group.getServerId())
                    .putSafe("loginUid", loginUid != null && loginUid.length() > 0? loginUid : group.getLoginUid())
                    .putSafe("groupId", group.getGroupId())
                    .putSafe("groupType", group.getGroupType());

            if (!isUnique) {
                json
                        .putSafe("groupName", group.getTitle())
                        .putSafe("avatarUrl", group.getIconUrl())
                        .putSafe("customId", group.getCustomId())
                ;
            }
            return json.toString();
        } else {
            return null;
        }
    }


    public CSDKSession toSession(String session) {
        return toSession(null, session);
    }

    /**
     * name is the fallback for the group title or role name when the text lacks one. Groups are
     * checked first, so text holding both groupType and uid becomes a Group. Empty text, or text
     * with none of groupType, type, roleId or uid, gives null.
     */
    public CSDKSession toSession(String name, String session) {
        final Json json = session != null && session.length() > 0 ? Json.create(session) : null;
        if (json != null) {
            // A "type" key also marks a group and supplies the group type when groupType is
            // absent.
            if (json.has("groupType") || json.has("type")) {
                return new Group()
                        .setServerId(json.optString("serverId", null))
                        .setGroupId(json.optString("groupId", null))
                        .setLoginUid(json.optString("loginUid", null))
                        .setGroupType(json.optString("groupType", json.optString("type", null)))
                        .setGroupTitle(json.optString("groupName", name))
                        .setIconUrl(json.optString("avatarUrl", null))
                        .setCustomId(json.optString("customId", null))
                        ;
            } else if (json.has("roleId") || json.has("uid")) {
                return new User(json.optString("uid"), null)
                        .setServerId(json.optString("serverId", null))
                        .setRoleId(json.optString("roleId"))
                        .setLoginUid(json.optString("loginUid", null))
                        .setAvatarUrl(json.optString("avatarUrl"))
                        .setRoleName(json.optString("roleName", name))
                        ;
            }
        }
        return null;
    }
}
