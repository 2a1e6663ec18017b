/*
 * Serializable holder for the identity a client logs in with: game, server, role, player UID, and
 * API token. It is a mutable bean. The full constructor sets all five fields, while the
 * no-argument one leaves them null for the setters to fill.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import java.io.Serializable;

public class Authorization implements Serializable {

    /**
     * 游戏 ID
     */
    private String productId;
    /**
     * 区服 ID
     */
    private String serverId;
    /**
     * 玩家的游戏角色 ID
     */
    private String roleId;
    /**
     * 玩家唯一ID
     */
    private String uid;
    /**
     * 认证 Token
     */
    private String apiToken;

    public Authorization() {
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUid() {
        return uid;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The argument order is productId, serverId, roleId, uid, apiToken. All five are Strings, so a
     * swapped pair still compiles without complaint.
     */
    public Authorization(String productId, String serverId, String roleId, String uid, String apiToken) {
        this.productId = productId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.uid = uid;
        this.apiToken = apiToken;
    }
}
