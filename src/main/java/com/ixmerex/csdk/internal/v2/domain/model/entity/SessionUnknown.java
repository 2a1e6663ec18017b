package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

/**
 * A session of a type this SDK does not know; it keeps only its id.
 */
public class SessionUnknown extends Session {

    protected SessionUnknown() {
        super(SessionType.UNKNOWN);
    }

    public SessionUnknown(String sessionId) {
        super(SessionType.UNKNOWN);
        setSessionId(sessionId);
    }

    @Override
    public SessionSelector toSelector() {
        return new SessionSelector(SessionType.UNKNOWN);
    }
}
