/*
 * A GroupEvent of type GROUP_CREATED that also carries the user who created the group. Only the
 * full constructor sets that user, and there is no setter for it.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;

/**
 * A group was created by user.
 */
public class GroupCreatedEvent extends GroupEvent {
    public static final EventType EVENT_TYPE = EventType.GROUP_CREATED;

    private User user;

    /**
     * Leaves group and user null.
     */
    public GroupCreatedEvent() {
        super(EVENT_TYPE);
    }

    public GroupCreatedEvent(String source, Group group, User user) {
        super(EVENT_TYPE, source, group);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
