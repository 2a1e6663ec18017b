/*
 * Holder for one Authorization fixed at construction; with no setter, changing it means building a
 * new instance.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;

/**
 * 登录响应对象
 */
public class RoleLoginResp {

    private final Authorization authorization;

    public RoleLoginResp(Authorization authorization) {
        this.authorization = authorization;
    }

    public Authorization getAuthorization() {
        return this.authorization;
    }
}
