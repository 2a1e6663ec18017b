package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

/**
 * The two parts of a session id: the session type and the target (peer uid, group id or channel
 * id).
 */
public class SessionPair {
    private final SessionType sessionType;
    private final String targetId;

    public SessionPair(SessionType sessionType, String targetId) {
        this.sessionType = sessionType;
        this.targetId = targetId;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public String getTargetId() {
        return targetId;
    }
}
