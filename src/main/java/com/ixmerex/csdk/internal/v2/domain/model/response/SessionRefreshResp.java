/*
 * One mutable SessionItem list: null after the no-argument constructor, otherwise the reference
 * passed in, with no copy made.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;

import java.util.List;

/**
 * 会话列表刷新响应对象
 */
public class SessionRefreshResp {

    private List<SessionItem> list;

    public SessionRefreshResp() {
    }

    public List<SessionItem> getList() {
        return this.list;
    }

    public void setList(List<SessionItem> list) {
        this.list = list;
    }

    public SessionRefreshResp(List<SessionItem> list) {
        this.list = list;
    }
}
