package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

/**
 * A conversation as the current user sees it. Its id is "&lt;session type&gt;:&lt;target id&gt;",
 * e.g. "0:u42" for the private chat with u42 and "1:g7" for group g7. Jackson picks the subclass
 * by the "@type" property, so sessions survive the JSON copies and the local store.
 */
@JsonSubTypes({
        @JsonSubTypes.Type(value = SessionPrivate.class, name = "SessionPrivate"),
        @JsonSubTypes.Type(value = SessionGroup.class, name = "SessionGroup"),
        @JsonSubTypes.Type(value = SessionCustomChannel.class, name = "SessionCustomChannel"),
        @JsonSubTypes.Type(value = SessionUnknown.class, name = "SessionUnknown"),
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
public abstract class Session {

    private static final String SEPARATOR = ":";

    private SessionType sessionType;
    private String sessionId;

    protected Session(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    protected Session(SessionType sessionType, String targetId) {
        this.sessionType = sessionType;
        this.sessionId = encodeSessionId(sessionType, targetId);
    }

    public static String encodeSessionId(SessionType sessionType, String targetId) {
        return sessionType.getType() + SEPARATOR + targetId;
    }

    /**
     * An id without a numeric type before the first ":" decodes as UNKNOWN with the whole id as
     * target.
     */
    public static SessionPair decodeSessionId(String sessionId) {
        if (sessionId != null) {
            int at = sessionId.indexOf(SEPARATOR);
            if (at > 0) {
                try {
                    SessionType type = SessionType.fromInt(Integer.parseInt(sessionId.substring(0, at)));
                    if (type != SessionType.UNKNOWN) {
                        return new SessionPair(type, sessionId.substring(at + 1));
                    }
                } catch (NumberFormatException ignore) {
                    // falls through to UNKNOWN
                }
            }
        }
        return new SessionPair(SessionType.UNKNOWN, sessionId);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    @JsonIgnore
    public String getTargetId() {
        return decodeSessionId(sessionId).getTargetId();
    }

    /**
     * The selector that finds this session again.
     */
    public abstract SessionSelector toSelector();
}
