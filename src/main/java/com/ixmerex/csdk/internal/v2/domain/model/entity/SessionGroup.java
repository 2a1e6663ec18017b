package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

/**
 * Chat in a group or chat room; the session id is fixed by the group id at construction.
 */
public class SessionGroup extends Session {
    private Group group;

    protected SessionGroup() {
        super(SessionType.GROUP);
    }

    public SessionGroup(Group group) {
        super(SessionType.GROUP, group.getGroupId());
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @Override
    public SessionSelector toSelector() {
        return group == null ? new SessionSelectorGroup(null, null)
                : new SessionSelectorGroup(group.getGroupType(), group.getCustomId());
    }
}
