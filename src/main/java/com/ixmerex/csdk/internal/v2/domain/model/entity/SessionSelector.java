package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

import java.util.Objects;

/**
 * Names a session by what the app knows (a role, a chat room) rather than by session id. Two
 * selectors are equal when their type and keys are.
 */
public class SessionSelector {
    private final SessionType sessionType;

    public SessionSelector(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o != null && o.getClass() == getClass() && ((SessionSelector) o).sessionType == sessionType;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sessionType);
    }

    /** The selector as one string ("p:server:role", "g:type:id", "c:channel", "u:type"); fromIdString reads it back. */
    public String id() {
        if (this instanceof SessionSelectorPrivate) {
            SessionSelectorPrivate p = (SessionSelectorPrivate) this;
            return "p:" + p.getServerId() + ":" + p.getRoleId();
        }
        if (this instanceof SessionSelectorGroup) {
            SessionSelectorGroup g = (SessionSelectorGroup) this;
            return "g:" + g.getGroupType() + ":" + g.getCustomId();
        }
        if (this instanceof SessionSelectorCustomChannel) {
            return "c:" + ((SessionSelectorCustomChannel) this).getChannelId();
        }
        return "u:" + sessionType;
    }

    public static SessionSelector fromIdString(String id) {
        String[] part = id.split(":", 3);
        switch (part[0]) {
            case "p": return new SessionSelectorPrivate(part[1], part[2]);
            case "g": return new SessionSelectorGroup(part[1], part[2]);
            case "u": return new SessionSelector(SessionType.valueOf(part[1]));
            default: return new SessionSelectorCustomChannel(part[1]);
        }
    }
}
