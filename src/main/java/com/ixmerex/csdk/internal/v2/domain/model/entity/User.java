/*
 * A serializable, fully mutable record of an IM user: its uid, the game role's server id, role id
 * and name, an icon URL, a gender and a string map of extras. Only isInCompleted is computed
 * rather than stored. It is marked @JsonIgnore, so JSON never carries it and it is worked out
 * again from gender and roleId each time.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ixmerex.csdk.internal.v2.domain.enums.Gender;

import java.io.Serializable;
import java.util.Map;

/**
 * An IM user (a game role). A user built from a session id and title alone has no gender and
 * counts as incomplete, to be looked up by uid.
 */
public class User implements Serializable {
    private String uid;
    private String serverId;
    private String roleId;
    private String roleName;
    private String iconUrl;
    private Gender gender;
    private Map<String, String> extra;

    public User() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    @JsonIgnore
    public boolean isInCompleted() {
        // A user counts as incomplete if any one of these fails. For example, roleId "" with a
        // gender set is incomplete, and so is roleId "r1" with a null gender.
        return this.gender == null || this.roleId == null || this.roleId.isEmpty();
    }
}
