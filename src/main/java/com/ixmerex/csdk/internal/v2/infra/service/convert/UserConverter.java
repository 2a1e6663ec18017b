/*
 * Builds domain User objects from four API shapes: message users, sessions, simple users and full
 * users. Each method creates a fresh User and copies fields across, mapping avatarUrl to iconUrl
 * and the integer gender through Gender.fromInt.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.api.v2.dto.message.model.MessageSession;
import com.ixmerex.csdk.api.v2.dto.message.model.MessageUser;
import com.ixmerex.csdk.api.v2.dto.message.model.SessionKey;
import com.ixmerex.csdk.api.v2.dto.user.model.UserSimple;
import com.ixmerex.csdk.internal.v2.domain.enums.Gender;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;

import java.util.HashMap;

public class UserConverter {
    public static User fromMessageUser(MessageUser user) {
        var u = new User();
        u.setUid(user.getUid());
        u.setServerId(user.getServerId());
        u.setRoleId(user.getRoleId());
        u.setRoleName(user.getRoleName());
        u.setGender(Gender.fromInt(user.getGender()));
        u.setIconUrl(user.getAvatarUrl());
        return u;
    }

    /**
     * Identity comes from two places: server id and role id from the session key, with its target
     * id used as role id, and uid from the target id decoded out of the session id. Gender is
     * never set here, which is why callers holding a message sender may replace this user.
     */
    public static User fromSession(SessionKey sessionKey, MessageSession session) {
        var u = new User();
        u.setServerId(sessionKey.getServerId());
        u.setRoleId(sessionKey.getTargetId());
        var parsed = Session.decodeSessionId(session.getSessionId());
        u.setUid(parsed.getTargetId());
        u.setRoleName(session.getTitle());
        u.setIconUrl(session.getPictureUrl());
        return u;
    }

    public static User fromUserSimpleV2(UserSimple simple) {
        var u = new User();
        u.setUid(simple.getUid());
        u.setServerId(simple.getServerId());
        u.setRoleId(simple.getRoleId());
        u.setRoleName(simple.getRoleName());
        u.setGender(Gender.fromInt(simple.getGender()));
        u.setIconUrl(simple.getAvatarUrl());
        return u;
    }

    public static User fromUserV2(com.ixmerex.csdk.api.v2.dto.user.model.User user) {
        var u = new User();
        u.setUid(user.getBase().getUid());
        u.setServerId(user.getBase().getServerId());
        u.setRoleId(user.getBase().getRoleId());
        u.setRoleName(user.getBase().getRoleName());
        u.setGender(Gender.fromInt(user.getBase().getGender()));
        u.setIconUrl(user.getBase().getAvatarUrl());
        // Copied into a new HashMap so the User holds its own mutable map, detached from the
        // protobuf message.
        var extra = new HashMap<>(user.getProfile().getExtraMap());
        u.setExtra(extra);
        return u;
    }
}
