/*
 * Wraps one SessionItem; the constructor requires it and the setter can replace it later, and
 * neither rejects null.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;

/**
 * 创建会话响应对象
 */
public class SessionCreateResp {

    private SessionItem session;

    public SessionCreateResp(SessionItem session) {
        this.session = session;
    }

    public SessionItem getSession() {
        return this.session;
    }

    public void setSession(SessionItem session) {
        this.session = session;
    }
}
