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
}
