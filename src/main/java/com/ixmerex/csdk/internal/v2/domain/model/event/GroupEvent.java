package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;

/**
 * Base of the events about one group; EventManager completes the group before dispatch.
 */
public class GroupEvent extends Event {
    private Group group;

    public GroupEvent(EventType eventType) {
        super(eventType);
    }

    public GroupEvent(EventType eventType, String source, Group group) {
        super(eventType, source);
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
