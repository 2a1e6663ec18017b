package com.ixmerex.csdk.internal.v2.domain.model.response;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;

import java.util.List;

/**
 * Holds the groups and chat rooms the user has joined.
 */
public class UserGroupListResp {
    private List<Group> list;

    public UserGroupListResp(List<Group> list) {
        this.list = list;
    }

    public List<Group> getList() {
        return this.list;
    }

    public void setList(List<Group> list) {
        this.list = list;
    }
}
