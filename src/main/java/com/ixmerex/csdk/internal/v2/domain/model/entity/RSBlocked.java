package com.ixmerex.csdk.internal.v2.domain.model.entity;

/**
 * One entry of the blocked list: the user and when they were blocked.
 */
public class RSBlocked {
    private final User user;
    private final long blockedTime;

    public RSBlocked(User user, long blockedTime) {
        this.user = user;
        this.blockedTime = blockedTime;
    }

    public User getUser() {
        return user;
    }

    public long getBlockedTime() {
        return blockedTime;
    }
}
