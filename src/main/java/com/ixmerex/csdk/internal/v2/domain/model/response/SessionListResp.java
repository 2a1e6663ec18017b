/*
 * Holds a list of SessionItem values; the no-argument constructor leaves the list null until
 * setList is called, and the other stores the given list.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;

import java.util.List;

/**
 * 会话列表响应对象
 */
public class SessionListResp {

    private List<SessionItem> list;

    public SessionListResp() {
    }

    public List<SessionItem> getList() {
        return this.list;
    }

    public void setList(List<SessionItem> list) {
        this.list = list;
    }

    public SessionListResp(List<SessionItem> list) {
        this.list = list;
    }
}
