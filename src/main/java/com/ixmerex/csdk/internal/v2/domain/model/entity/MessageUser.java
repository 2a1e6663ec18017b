package com.ixmerex.csdk.internal.v2.domain.model.entity;

/**
 * A user named inside message content, such as the targets of an AT message.
 */
public class MessageUser implements java.io.Serializable {
    private String uid;
    private String roleName;

    public MessageUser() {
    }

    public MessageUser(String uid, String roleName) {
        this.uid = uid;
        this.roleName = roleName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
