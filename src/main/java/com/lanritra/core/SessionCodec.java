package com.lanritra.core;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.data.Json;

import org.json.JSONObject;

/**
 * Turns sessions into the session ids the server uses, and back, in the form Conversation reads
 * ("<sessionType>:<id>"): a user is "0:" and its uid, a group "1:", its id, ':' and its type.
 */
public final class SessionCodec {

    private static final String USER = "0:", GROUP = "1:";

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
        CSDKSession session = obj instanceof String ? fromSessionId((String) obj) : null;
        return session != null ? session : parseSession(obj);
    }

    public String toSessionId(CSDKSession session) {
        if (session instanceof Group) {
            Group group = (Group) session;
            String id = group.getGroupId(), type = group.getGroupType();
            return id != null && id.length() > 0 ? GROUP + id + (type != null && type.length() > 0 ? ":" + type : "") : null;
        }
        if (session instanceof User) {
            String uid = ((User) session).getUserId();
            return uid != null && uid.length() > 0 ? USER + uid : null;
        }
        return null;
    }

    public CSDKSession fromSessionId(String sessionId) {
        String[] parts = sessionId != null ? sessionId.split(":") : new String[0];
        if (parts.length < 2 || parts[1].length() <= 0) {
            return null;
        }
        if (sessionId.startsWith(USER)) {
            return new User(new Json().putSafe("uid", parts[1]));
        }
        if (sessionId.startsWith(GROUP)) {
            return new Group(parts[1], parts.length > 2 ? parts[2] : null);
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
