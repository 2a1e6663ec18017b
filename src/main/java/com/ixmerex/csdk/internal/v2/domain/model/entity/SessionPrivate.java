package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

/**
 * One-to-one chat with user; the session id is fixed by the user's uid at construction.
 */
public class SessionPrivate extends Session {
    private User user;

    protected SessionPrivate() {
        super(SessionType.PRIVATE);
    }

    public SessionPrivate(User user) {
        super(SessionType.PRIVATE, user.getUid());
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public SessionSelector toSelector() {
        return user == null ? new SessionSelectorPrivate(null, null)
                : new SessionSelectorPrivate(user.getServerId(), user.getRoleId());
    }
}
