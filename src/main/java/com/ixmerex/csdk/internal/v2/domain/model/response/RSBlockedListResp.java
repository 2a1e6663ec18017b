/*
 * Wraps a list of blocked entries; the only constructor takes the list, so every instance starts
 * with one, though null is accepted.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.RSBlocked;

import java.util.List;

/**
 * 获取黑名单列表响应对象
 */
public class RSBlockedListResp {

    /**
     * 被加入黑名单的列表
     */
    private List<RSBlocked> list;

    public RSBlockedListResp(List<RSBlocked> list) {
        this.list = list;
    }

    public List<RSBlocked> getList() {
        return this.list;
    }

    public void setList(List<RSBlocked> list) {
        this.list = list;
    }
}
