package com.lanritra.core;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.data.Json;

import org.json.JSONObject;

/**
 * Turns sessions into the session ids the server uses, and back: a user is "u:" and its uid, a
 * group "g:", its type, ':' and its id.
 */
public final class SessionCodec {

    private static final String USER = "u:", GROUP = "g:";

    public String encode(CSDKSession session) {
        return toSessionId(session);
    }

    /**
     * A session as is; a session id or a session's JSON parsed. Null when obj is none of these.
     */
    public CSDKSession encode(Object obj) {
        if (obj instanceof CSDKSession) {
            return (CSDKSession) obj;
        }
        if (obj instanceof String && (((String) obj).startsWith(USER) || ((String) obj).startsWith(GROUP))) {
            return fromSessionId((String) obj);
        }
        return parseSession(obj);
    }

    public String toSessionId(CSDKSession session) {
        if (session instanceof Group) {
            Group group = (Group) session;
            String id = group.getGroupId(), type = group.getGroupType();
            return id != null && id.length() > 0 ? GROUP + (type != null ? type : "") + ":" + id : null;
        }
        if (session instanceof User) {
            String uid = ((User) session).getUserId();
            return uid != null && uid.length() > 0 ? USER + uid : null;
        }
        return null;
    }

    public CSDKSession fromSessionId(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        if (sessionId.startsWith(USER) && sessionId.length() > USER.length()) {
            return new User(new Json().putSafe("uid", sessionId.substring(USER.length())));
        }
        int split = sessionId.startsWith(GROUP) ? sessionId.indexOf(':', GROUP.length()) : -1;
        if (split > 0 && split < sessionId.length() - 1) {
            return new Group(sessionId.substring(split + 1), sessionId.substring(GROUP.length(), split));
        }
        return null;
    }

    /**
     * A session's JSON (object or text): a group when it has a group id, else a user when it has a
     * uid.
     */
    public CSDKSession parseSession(Object obj) {
        if (obj instanceof CSDKSession) {
            return (CSDKSession) obj;
        }
        JSONObject json = Json.create(obj);
        if (json == null) {
            return null;
        }
        if (json.optString("groupId", "").length() > 0) {
            return new Group(json);
        }
        return json.optString("uid", "").length() > 0 ? new User(json) : null;
    }
}
