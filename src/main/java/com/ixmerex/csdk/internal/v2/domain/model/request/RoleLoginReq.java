/*
 * A mutable login request for a game role. It carries a server id, a role id, a role name, an
 * avatar URL and a string map of extras. You can build it with the no-argument constructor and
 * setters, or with the three-argument constructor.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

import java.util.Map;

/**
 * Login as a game role: server and role ids, the role's name, and optional avatar and extra.
 */
public class RoleLoginReq {
    private String serverId;
    private String roleId;
    private String roleName;
    private String avatarUrl;
    private Map<String, String> extra;

    public RoleLoginReq() {
    }

    /**
     * Sets the three role fields only. avatarUrl and extra stay null until their setters are
     * called.
     */
    public RoleLoginReq(String serverId, String roleId, String roleName) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
