/*
 * Selects a private session by the pair of server id and role id. Two selectors are equal only
 * when both ids match, with null matching null.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

import java.util.Objects;

/**
 * The private session with the role roleId on server serverId.
 */
public class SessionSelectorPrivate extends SessionSelector {
    private final String serverId;
    private final String roleId;

    public SessionSelectorPrivate(String serverId, String roleId) {
        super(SessionType.PRIVATE);
        this.serverId = serverId;
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    @Override
    public boolean equals(Object o) {
        // The casts are reached only after super.equals has confirmed o has this exact class, so
        // comparing with another selector type returns false.
        return super.equals(o) && Objects.equals(serverId, ((SessionSelectorPrivate) o).serverId)
                && Objects.equals(roleId, ((SessionSelectorPrivate) o).roleId);
    }

    @Override
    public int hashCode() {
        // The session type is left out of the hash because it is PRIVATE for every instance.
        return Objects.hash(serverId, roleId);
    }
}
